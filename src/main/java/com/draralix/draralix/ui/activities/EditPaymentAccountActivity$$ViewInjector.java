/*
 * Binds the payment-form views of EditPaymentAccountActivity to its fields and clears them again.
 * inject looks up each of the fourteen ids in source through the Finder and casts each view to the
 * field's declared type. findRequiredView fails when an id is absent, and the quoted field name
 * goes into that error. reset sets the same fields back to null, so the activity holds no view
 * references once its layout is gone.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class EditPaymentAccountActivity$$ViewInjector {
  /**
   * source is what the Finder searches, here the activity itself through ButterKnife.inject(this),
   * so the layout must already be set with setContentView; a view whose class differs from the
   * cast type throws ClassCastException at this point.
   */
  public static void inject(ButterKnife.Finder finder, final com.draralix.draralix.ui.activities.EditPaymentAccountActivity target, Object source) {
    // One View local is reused for every lookup; each result is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.pay_label, "field 'payLabel'");
    target.payLabel = (TypefacedTextView) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_name, "field 'newPayAccountName'");
    target.newPayAccountName = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_last_name, "field 'newPayAccountLastName'");
    target.newPayAccountLastName = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_phone, "field 'newPayAccountPhone'");
    target.newPayAccountPhone = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_email, "field 'newPayAccountEmail'");
    target.newPayAccountEmail = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_birth, "field 'newPayAccountBirth'");
    target.newPayAccountBirth = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_user_data, "field 'newPayAccountUserData'");
    target.newPayAccountUserData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_street, "field 'newPayAccountStreet'");
    target.newPayAccountStreet = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_city, "field 'newPayAccountCity'");
    target.newPayAccountCity = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_state, "field 'newPayAccountState'");
    target.newPayAccountState = (Spinner) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_zip, "field 'newPayAccountZip'");
    target.newPayAccountZip = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.radioGroupACHPayment, "field 'radioGroupAchPayment'");
    target.radioGroupAchPayment = (RadioGroup) view;
  }

  /**
   * Must null exactly the fields that inject sets; a field added to one method and not the other
   * would either stay unbound or keep a stale view.
   */
  public static void reset(com.draralix.draralix.ui.activities.EditPaymentAccountActivity target) {
    target.actionBarTitle = null;
    target.toolbar = null;
    target.payLabel = null;
    target.newPayAccountName = null;
    target.newPayAccountLastName = null;
    target.newPayAccountPhone = null;
    target.newPayAccountEmail = null;
    target.newPayAccountBirth = null;
    target.newPayAccountUserData = null;
    target.newPayAccountStreet = null;
    target.newPayAccountCity = null;
    target.newPayAccountState = null;
    target.newPayAccountZip = null;
    target.radioGroupAchPayment = null;
  }
}
