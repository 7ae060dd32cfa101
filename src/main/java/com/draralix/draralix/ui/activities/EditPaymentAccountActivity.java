/*
 * Screen for entering a payout account, either Venmo or bank, and handing it to
 * AddPaymentAccountPresenter. onCreate binds the views, registers the activity as the view of both
 * presenters and asks GetZipCodePresenter for zip codes. Results come back through
 * onZipCodesFound, and choosing a state in the spinner copies the matching zip code into the zip
 * field. The radio group switches paymentType and relabels the email and phone fields, and the
 * save menu item reads the form according to that type. The presenter answers through onError or
 * onCreatedOk, and onCreatedOk ends the activity with RESULT_OK.
 */
package com.draralix.draralix.ui.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.api_model.ZipCodesResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter;
import com.draralix.draralix.ui.presenters.GetZipCodePresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class EditPaymentAccountActivity extends DraralixBaseActivity implements AddPaymentAccountPresenter.View,
        View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {

    @Inject AddPaymentAccountPresenter presenter;
    @InjectView(R.id.action_bar_title) TypefacedTextView actionBarTitle;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.pay_label) TypefacedTextView payLabel;
    @InjectView(R.id.new_pay_account_name) TypefacedEditText newPayAccountName;
    @InjectView(R.id.new_pay_account_last_name) TypefacedEditText newPayAccountLastName;
    @InjectView(R.id.new_pay_account_phone) TypefacedEditText newPayAccountPhone;
    @InjectView(R.id.new_pay_account_email) TypefacedEditText newPayAccountEmail;
    @InjectView(R.id.new_pay_account_birth) TypefacedEditText newPayAccountBirth;
    @InjectView(R.id.new_pay_account_user_data) LinearLayout newPayAccountUserData;
    @InjectView(R.id.new_pay_account_street) TypefacedEditText newPayAccountStreet;
    @InjectView(R.id.new_pay_account_city) TypefacedEditText newPayAccountCity;
    @InjectView(R.id.new_pay_account_state) Spinner newPayAccountState;
    @InjectView(R.id.new_pay_account_zip) TypefacedEditText newPayAccountZip;
    @InjectView(R.id.radioGroupACHPayment) RadioGroup radioGroupAchPayment;

    @Inject GetZipCodePresenter zipCodePresenter;

    /**
     * Set only in onZipCodesFound; onItemSelected looks up zip codes here by spinner position.
     */
    ArrayAdapter<ZipCodesResult> zipCodesResultArrayAdapter;
    /**
     * Holds the chosen birth date; it starts at the current time and is also the date the picker
     * opens on.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Replaced with a resource string when a radio button is checked. onOptionsItemSelected
     * compares it with R.string.type_venmo_cell and R.string.type_bank, so until a button is
     * checked, a save sends nothing unless this initial text equals one of them.
     */
    private String paymentType = "braintree_bank";
    private Tracker tracker;

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // monthOfYear arrives zero-based, the same scheme Calendar.MONTH uses, so it is stored
            // unchanged.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel();
        }

    };

    /**
     * MainModule is the only module handed to the base activity for building its object graph.
     */
    @Override protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_account);
        // A screen view hit is sent on every onCreate, including when the activity is recreated.
        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("EditPayment Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        // Must come after setContentView and before any view field is touched; the fields stay
        // null until this runs.
        ButterKnife.inject(this);
        actionBarTitle.setText(getString(R.string.new_account_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        injectViews();
        newPayAccountBirth.setOnFocusChangeListener(this);
        // Both presenters get their view before the zip-code request starts, so the reply to
        // getZipCodesInteractor has a view to call back.
        zipCodePresenter.setView(this);
        presenter.setView(this);
        zipCodePresenter.getZipCodesInteractor();
        newPayAccountState.setOnItemSelectedListener(this);
        radioGroupAchPayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The two checks are separate ifs on distinct ids, and any other id leaves
                // paymentType and the hints unchanged. In Venmo mode the email field takes email
                // text. In bank mode it and the phone field carry the account and routing numbers,
                // with numeric input on the first.
                if (checkedId == R.id.venmo) {
                    paymentType = getString(R.string.type_venmo_cell);
                    newPayAccountEmail.setHint("VENMO EMAIL");
                    newPayAccountEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    newPayAccountPhone.setHint("VENMO PHONE #");
                }
                if (checkedId == R.id.bank) {
                    paymentType = getString(R.string.type_bank);
                    newPayAccountEmail.setHint("BANK ACCOUNT #");
                    newPayAccountEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
                    newPayAccountPhone.setHint("ROUTING #");
                }

            }
        });

    }

    /**
     * Formats with a fixed US locale so the digits and separators do not depend on the device; 3
     * February 2001 becomes 2001/02/03.
     */
    private void updateLabel() {
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        newPayAccountBirth.setText(sdf.format(calendar.getTime()));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_pay_account, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled;
        switch (id) {
            case android.R.id.home:
                finish();
                handled = true;
                break;

            case R.id.pay_account_save:
                // The Venmo branch has no empty-field check. The birth date loses its slashes, so
                // 2001/02/03 is sent as 20010203, and the phone text appears twice among the
                // arguments.
                if (paymentType.equals(getString(R.string.type_venmo_cell))) {
                    presenter.addPaymentAccount(getString(R.string.type_venmo_cell), newPayAccountName.getText().toString(),
                            newPayAccountLastName.getText().toString(),
                            newPayAccountEmail.getText().toString(), newPayAccountPhone.getText().toString(),
                            newPayAccountBirth.getText().toString().replace("/", "")
                            , newPayAccountStreet.getText().toString(),
                            newPayAccountCity.getText().toString(),
                            newPayAccountState.getSelectedItem().toString(),
                            newPayAccountZip.getText().toString(), newPayAccountPhone.getText().toString(),
                            "",
                            "");
                }
                if (paymentType.equals(getString(R.string.type_bank))) {
                    // Only the bank branch validates, and it checks only the two fields relabeled
                    // as account and routing number; every other field may be empty.
                    if (newPayAccountEmail.getText().toString().isEmpty() || newPayAccountPhone.getText().toString().isEmpty()) {
                        CustomToast.show("Bank Account Number & Routing Number should not be empty.");
                    } else {
                        // Unlike the Venmo call, the email argument comes from userManagement
                        // rather than the form, since in this mode the email field holds the
                        // account number. That field and the phone field, the routing number, are
                        // passed again as the last two arguments.
                        presenter.addPaymentAccount(getString(R.string.type_bank), newPayAccountName.getText().toString(),
                                newPayAccountLastName.getText().toString(),
                                userManagement.getEmail(), newPayAccountPhone.getText().toString(),
                                newPayAccountBirth.getText().toString().replace("/", "")
                                , newPayAccountStreet.getText().toString(),
                                newPayAccountCity.getText().toString(),
                                newPayAccountState.getSelectedItem().toString(),
                                newPayAccountZip.getText().toString(), newPayAccountPhone.getText().toString(),
                                newPayAccountEmail.getText().toString(),
                                newPayAccountPhone.getText().toString());
                    }
                }
                // Save counts as handled even when validation fails or when paymentType matches
                // neither type.
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override public void onError(String messageError) {
        CustomToast.show(messageError);
    }

    /**
     * Success closes the screen with RESULT_OK and no data, so the caller learns only that an
     * account was added.
     */
    @Override public void onCreatedOk() {
        CustomToast.show(getString(R.string.account_add_ok));
        returnResultOK();
    }

    @Override public void onZipCodesFound(List<ZipCodesResult> results) {
        // Only the adapter is built here; it uses item_simple_text rows that show each result
        // through its toString in text_tv.
        zipCodesResultArrayAdapter = new ArrayAdapter<>(getBaseContext(),
                R.layout.item_simple_text, R.id.text_tv, results);
    }

    private void returnResultOK() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only on gaining focus. The picker opens on the last chosen date, or on today before
        // any choice, and reopens each time the field is focused again.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.new_pay_account_birth:
                    new DatePickerDialog(this, date, calendar
                            .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                    break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The zip code is taken from the adapter at the spinner's position, so the spinner's
        // entries must be in the same order as the zip-code results.
        newPayAccountZip.setText(zipCodesResultArrayAdapter.getItem(position).getZip_code());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // not in use
    }
}
