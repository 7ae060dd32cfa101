/*
 * Binds the list, the rating text and the top area of the profile layout to
 * ProfileOtherProductFragment fields by id; top_layout is kept as a plain View without a cast. A
 * missing id fails with the field's name, and reset nulls all three fields.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class ProfileOtherProductFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.ProfileOtherProductFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ratings_rating_transactions, "field 'rating'");
    target.rating = (TextView) view;
    view = finder.findRequiredView(source, R.id.top, "field 'top_layout'");
    target.top_layout = view;
  }

  public static void reset(ProfileOtherProductFragment target) {
    target.recycler = null;
    target.rating = null;
    target.top_layout = null;
  }
}
