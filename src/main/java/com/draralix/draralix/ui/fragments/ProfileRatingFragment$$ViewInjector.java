/*
 * Binds the two views that ProfileRatingFragment needs from its layout. inject finds each id
 * through the ButterKnife finder, which fails when a required view is missing, and casts the view
 * to the field's type. reset sets both fields back to null.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class ProfileRatingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.ProfileRatingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ratings_rating_transactions, "field 'rating'");
    target.rating = (TextView) view;
  }

  /**
   * After reset, both fields are null, so the fragment must not touch recycler or rating again
   * until inject runs.
   */
  public static void reset(com.draralix.draralix.ui.fragments.ProfileRatingFragment target) {
    target.recycler = null;
    target.rating = null;
  }
}
