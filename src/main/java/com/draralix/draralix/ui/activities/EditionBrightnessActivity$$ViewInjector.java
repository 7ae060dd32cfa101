/*
 * Binds the image view, the back and next buttons and the brightness seek bar of
 * EditionBrightnessActivity by id, casting each to its field type. findRequiredView fails on a
 * missing id and puts the quoted field name in its message. reset nulls the four fields, so no
 * view is kept after teardown.
 */
package com.draralix.draralix.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class EditionBrightnessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.activities.EditionBrightnessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (GPUImageView) view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
    target.nextBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.seekbarBrightness, "field 'seekbarBrightness'");
    target.seekbarBrightness = (SeekBar) view;
  }

  public static void reset(com.draralix.draralix.ui.activities.EditionBrightnessActivity target) {
    target.image = null;
    target.backBtn = null;
    target.nextBtn = null;
    target.seekbarBrightness = null;
  }
}
