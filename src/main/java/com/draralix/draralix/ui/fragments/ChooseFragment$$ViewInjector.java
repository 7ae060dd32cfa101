/*
 * Finds the required RecyclerView with id recycler in source and assigns it to ChooseFragment's
 * recycler field; reset clears that field to null.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class ChooseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
  }

  public static void reset(ChooseFragment target) {
    target.recycler = null;
  }
}
