/*
 * Binds ItemImage's plus icon, image, info container, two text views and delete icon to views
 * found by id, and nulls all six in reset.
 */
package com.draralix.draralix.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class ItemImage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.widgets.ItemImage target, Object source) {
    View view;
    // Each id must exist in source, or the lookup fails with an error naming the field. Each cast
    // needs the layout's view to match the field type.
    view = finder.findRequiredView(source, R.id.plus_img, "field 'plusImg'");
    target.plusImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_pic_tv, "field 'tvAddPic'");
    target.tvAddPic = (com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.max_et, "field 'tvMax'");
    target.tvMax = (com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.delete_img, "field 'delete'");
    target.delete = (android.widget.ImageView) view;
  }

  /**
   * Drops the references to the inflated views.
   */
  public static void reset(com.draralix.draralix.ui.widgets.ItemImage target) {
    target.plusImg = null;
    target.image = null;
    target.infoLayout = null;
    target.tvAddPic = null;
    target.tvMax = null;
    target.delete = null;
  }
}
