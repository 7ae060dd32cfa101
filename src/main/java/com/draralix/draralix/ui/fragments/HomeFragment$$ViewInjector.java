/*
 * Looks up each annotated view of the home screen in the inflated layout, casts it to its field's
 * type and stores it on the fragment; reset nulls the same four fields again.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class HomeFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source)
  {
    View view;
    // findRequiredView fails when the id is absent from the layout and names the field in its
    // message, so every view below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.home_frag_recycler_categories, "field 'recyclerCategories'");
    target.recyclerCategories = (RecyclerView)view;

    // Search
    view = finder.findRequiredView(source, R.id.home_frag_search_cancel_btn, "field 'btnCancelSearch'");
    target.btnCancelSearch = (Button)view;

    view = finder.findRequiredView(source, R.id.home_frag_search_et, "field 'etFragSearch'");
    target.etFragSearch = (EditText)view;

    view = finder.findRequiredView(source, R.id.home_frag_search_layout, "field 'layoutSearch'");
    target.layoutSearch = view;
  }

  public static void reset(HomeFragment target)
  {
    target.recyclerCategories = null;

    // Search
    target.btnCancelSearch = null;
    target.etFragSearch = null;
    target.layoutSearch = null;

  }
}
