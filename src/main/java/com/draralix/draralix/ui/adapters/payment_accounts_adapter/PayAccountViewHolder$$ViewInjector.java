/*
 * Looks up the five required views of a payment account row inside source and stores each one in
 * the matching field of the holder; reset clears those same fields to null.
 */
package com.draralix.draralix.ui.adapters.payment_accounts_adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class PayAccountViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayAccountViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so every one
    // of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.pay_account_txt, "field 'payAccountTxt'");
    target.payAccountTxt = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.paid_account_edit_btn, "field 'paidAccountEditBtn'");
    target.paidAccountEditBtn = (TypefacedButton) view;
    view = finder.findRequiredView(source, R.id.paid_account_btn_delete, "field 'paidAccountBtnDelete'");
    target.paidAccountBtnDelete = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.imagevenmo_1, "field 'imagevenmo'");
    target.imagevenmo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imagePay, "field 'imagePay'");
    target.imagePay = (ImageView) view;
  }

  /**
   * Drops the view references so a detached row layout is no longer held by the holder.
   */
  public static void reset(PayAccountViewHolder target) {
    target.payAccountTxt = null;
    target.paidAccountEditBtn = null;
    target.paidAccountBtnDelete = null;
    target.imagevenmo = null;
    target.imagePay = null;
  }
}
