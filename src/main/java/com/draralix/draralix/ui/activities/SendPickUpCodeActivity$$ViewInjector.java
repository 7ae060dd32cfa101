/*
 * Looks up the close button and pick-up code field of SendPickUpCodeActivity through ButterKnife's
 * Finder and casts each into its field; reset sets both back to null.
 */
package com.draralix.draralix.ui.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;

public class SendPickUpCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SendPickUpCodeActivity target, Object source) {
    View view;
    // No listeners are attached here; the activity wires both views itself in onCreate.
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.closeBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pick_up_code_et, "field 'pickUpCodeEt'");
    target.pickUpCodeEt = (TypefacedEditText) view;
  }

  public static void reset(SendPickUpCodeActivity target) {
    target.closeBtn = null;
    target.pickUpCodeEt = null;
  }
}
