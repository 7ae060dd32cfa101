/*
 * ButterKnife view binding for SearchFragment. inject finds each view by id in source through the
 * Finder, casts it to the field's type and assigns it. reset sets every one of those fields back
 * to null, dropping the fragment's view references, for example once its view is destroyed. inject
 * needs a source whose hierarchy holds the ids; a view of the wrong class fails at the cast.
 */
package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class SearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // missing, so a layout without any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.recycler_search_results, "field 'recyclerSearchResults'");
    target.recyclerSearchResults = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.num_results_search, "field 'numResultsTv'");
    target.numResultsTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.zip_code_search, "field 'zipCodeTv'");
    target.zipCodeTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'layoutSearch'");
    // Fields declared as plain View take the found view without a cast.
    target.layoutSearch = view;
    view = finder.findRequiredView(source, R.id.filterClose, "field 'filterClose'");
    target.filterClose = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearLayoutZipCode'");
    target.linearLayoutZipCode = view;
    view = finder.findRequiredView(source, R.id.filters_layout, "field 'linearLayoutFilters'");
    target.linearLayoutFilters = view;
    view = finder.findRequiredView(source, R.id.filter_search_type, "field 'linearLayoutShape'");
    target.linearLayoutShape = view;
    view = finder.findRequiredView(source, R.id.filters_header_clear, "field 'filtersClearAll'");
    target.filtersClearAll = (TypefacedTextView) view;
    // The zip editor is optional: if the layout lacks it, the field is set to null rather than
    // raising an error.
    view = finder.findOptionalView(source, R.id.frag_search_et);
    target.editTextSearchZip = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.linear_filter, "field 'linearSearch'");
    target.linearSearch = view;
    view = finder.findRequiredView(source, R.id.filter_search, "field 'filterSearch'");
    target.filterSearch = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusMsg'");
    target.statusMsg = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.filtersExpendable, "field 'filtersExpendable'");
    target.filtersExpendable = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.filter_search_arrow, "field 'imgArrow'");
    target.imgArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.filter_search_squares, "field 'imgSquares'");
    target.imgSquares = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  /**
   * Nulls the same seventeen fields that inject set, the optional zip editor included.
   */
  public static void reset(SearchFragment target) {
    target.recyclerSearchResults = null;
    target.numResultsTv = null;
    target.zipCodeTv = null;
    target.layoutSearch = null;
    target.filterClose = null;
    target.linearLayoutZipCode = null;
    target.linearLayoutFilters = null;
    target.linearLayoutShape = null;
    target.filtersClearAll = null;
    target.editTextSearchZip = null;
    target.linearSearch = null;
    target.filterSearch = null;
    target.statusMsg = null;
    target.filtersExpendable = null;
    target.imgArrow = null;
    target.imgSquares = null;
    target.progressBar = null;
  }
}
