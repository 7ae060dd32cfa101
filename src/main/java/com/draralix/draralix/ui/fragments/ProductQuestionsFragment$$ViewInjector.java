/*
 * Binds the submit button and the question list container to ProductQuestionsFragment fields by
 * layout id, failing with a message naming the field if an id is missing. reset nulls both fields
 * again.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;

public class ProductQuestionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.fragments.ProductQuestionsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prod_quest_submit, "field 'btnSubmit'");
    target.btnSubmit = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.layout_questions, "field 'layoutQuestions'");
    target.layoutQuestions = (LinearLayout) view;
  }

  public static void reset(ProductQuestionsFragment target) {
    target.btnSubmit = null;
    target.layoutQuestions = null;
  }
}
