/*
 * Butter Knife binder for CreateProductActivity: inject finds each of the screen's views by id
 * within source, casts it to the field's type and stores it on the target, and reset nulls every
 * field. Every view is required, so a layout missing any of these ids makes inject throw, naming
 * the field.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class CreateProductActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreateProductActivity target, Object source) {
    View view;
    // The cast throws a ClassCastException if the layout uses another view type for this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.create_product_images, "field 'imagesLayout'");
    target.imagesLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.create_product_title, "field 'titleEt'");
    target.titleEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.create_product_description, "field 'descriptionEt'");
    target.descriptionEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.create_product_price, "field 'priceEt'");
    target.priceEt = (EditText) view;
    // The category, duration and zip rows are text views that the activity uses as buttons opening
    // choosers.
    view = finder.findRequiredView(source, R.id.create_product_category, "field 'categoryTv'");
    target.categoryTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.create_product_duration, "field 'durationTv'");
    target.durationTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.create_product_zip, "field 'zipTv'");
    target.zipTv = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.create_product_publish, "field 'publishBtn'");
    target.publishBtn = (Button) view;
    // Bound even for a new product, where onCreate hides the button rather than leaving it
    // unbound.
    view = finder.findRequiredView(source, R.id.create_product_delete, "field 'deleteBtn'");
    target.deleteBtn = (Button) view;
  }

  /**
   * After reset any later use of these fields, such as a late callback touching zipTv, meets null.
   */
  public static void reset(CreateProductActivity target) {
    target.toolbar = null;
    target.actionBarTitle = null;
    target.imagesLayout = null;
    target.titleEt = null;
    target.descriptionEt = null;
    target.priceEt = null;
    target.categoryTv = null;
    target.durationTv = null;
    target.zipTv = null;
    target.publishBtn = null;
    target.deleteBtn = null;
  }
}
