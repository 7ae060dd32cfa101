/*
 * Binds CameraActivity's layout views to its fields and wires up its click handlers. inject looks
 * up each of six views by id in source and casts it to the field's type. Five of them also get a
 * debouncing click listener that calls the matching activity method. reset clears the same six
 * fields.
 */
package com.draralix.draralix.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draralix.draralix.R;

public class CameraActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.activities.CameraActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every one of
    // these six views must exist in the layout.
    view = finder.findRequiredView(source, R.id.flash_btn, "field 'btnFlash' and method 'onClickFlash'");
    target.btnFlash = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFlash();
        }
      });
    view = finder.findRequiredView(source, R.id.close_btn, "field 'btnClose' and method 'onClickClose'");
    target.btnClose = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClose();
        }
      });
    // The preview frame only gets its field; it has no click handler.
    view = finder.findRequiredView(source, R.id.camera_preview, "field 'cameraPreview'");
    target.cameraPreview = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.gallery_iv, "field 'ivGallery' and method 'openGallery'");
    target.ivGallery = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openGallery();
        }
      });
    view = finder.findRequiredView(source, R.id.capture_btn, "field 'btnCapture' and method 'snapIt'");
    target.btnCapture = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // snapIt is the only handler here that receives the clicked view.
          target.snapIt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.change_camera_btn, "field 'btnChangeCamera' and method 'changeCamera'");
    target.btnChangeCamera = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeCamera();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set. The click listeners stay attached to the views.
   */
  public static void reset(com.draralix.draralix.ui.activities.CameraActivity target) {
    target.btnFlash = null;
    target.btnClose = null;
    target.cameraPreview = null;
    target.ivGallery = null;
    target.btnCapture = null;
    target.btnChangeCamera = null;
  }
}
