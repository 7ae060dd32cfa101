/*
 * Binds fourteen views from the activity's layout to the matching fields of NewPayAccountActivity.
 * inject looks up each id through the ButterKnife Finder in the given source and casts the result
 * to the field's declared type. reset sets the same fourteen fields back to null. The quoted field
 * name passed with each lookup is used in the error message when that view cannot be found.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedAutoComplete;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class NewPayAccountActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which fails instead of returning null when an id
   * is absent from the source. A layout missing any of these ids therefore stops injection at that
   * view, and later fields stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final NewPayAccountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    // The cast is unchecked until run time, so a view of a different class under this id throws
    // ClassCastException.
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
    // The state field is an autocomplete widget rather than a plain edit text, because the
    // activity later attaches the list of state names to it as an adapter.
    target.newPayAccountState = (TypefacedAutoComplete) view;
    view = finder.findRequiredView(source, R.id.new_pay_account_zip, "field 'newPayAccountZip'");
    target.newPayAccountZip = (TypefacedEditText) view;
    view = finder.findRequiredView(source, R.id.radioGroupACHPayment, "field 'radioGroupAchPayment'");
    // The activity listens to this group to switch the email and phone fields between Venmo and
    // bank entry.
    target.radioGroupAchPayment = (RadioGroup) view;
  }

  /**
   * Clears exactly the fields that inject set. After this call those fields are null, so the
   * activity must not use them until inject runs again.
   */
  public static void reset(NewPayAccountActivity target) {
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
