/*
 * Shows a form for a person's name, birth date, address and either Venmo email and phone or bank
 * account and routing numbers, and hands it to AddPaymentAccountPresenter when the save menu item
 * is chosen. onCreate binds the views and starts in Venmo mode. A radio group then swaps
 * paymentType, the hints and the input type, and a background task loads US state names from a
 * JSON asset into the state autocomplete. The birth date comes from a DatePickerDialog that opens
 * when its field gains focus, with the chosen date kept in the shared calendar field. The
 * presenter reports back through onError or onCreatedOk; on success the screen returns RESULT_OK
 * and closes.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.api_model.ZipCodesResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter;
import com.draralix.draralix.ui.presenters.GetZipCodePresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedAutoComplete;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPayAccountActivity extends DraralixBaseActivity implements AddPaymentAccountPresenter.View, View.OnFocusChangeListener,AdapterView.OnItemClickListener{

    /**
     * Set by the inject adapter's injectMembers; onCreate registers this activity as its view
     * before any save can reach it.
     */
    @Inject
    AddPaymentAccountPresenter presenter;

    @Inject
    GetZipCodePresenter zipCodePresenter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.action_bar_title)
    TypefacedTextView actionBarTitle;

    @InjectView(R.id.pay_label)
    TypefacedTextView payLabel;

    //new pay account
    @InjectView(R.id.new_pay_account_name)
    TypefacedEditText newPayAccountName;

    @InjectView(R.id.new_pay_account_last_name)
    TypefacedEditText newPayAccountLastName;

    @InjectView(R.id.new_pay_account_phone)
    TypefacedEditText newPayAccountPhone;

    @InjectView(R.id.new_pay_account_email)
    TypefacedEditText newPayAccountEmail;

    @InjectView(R.id.new_pay_account_birth)
    TypefacedEditText newPayAccountBirth;

    @InjectView(R.id.new_pay_account_user_data)
    LinearLayout newPayAccountUserData;

    @InjectView(R.id.new_pay_account_street)
    TypefacedEditText newPayAccountStreet;

    @InjectView(R.id.new_pay_account_city)
    TypefacedEditText newPayAccountCity;

    @InjectView(R.id.new_pay_account_state)
    TypefacedAutoComplete newPayAccountState;

    @InjectView(R.id.new_pay_account_zip)
    TypefacedEditText newPayAccountZip;

    @InjectView(R.id.radioGroupACHPayment)
    RadioGroup radioGroupAchPayment;

    /**
     * Built in onPostExecute over the zips list, so it is null until the state load finishes.
     */
    ArrayAdapter<String> zipCodesResultArrayAdapter;

    /**
     * Replaced in onCreate and by the radio listener with a string resource value, and compared
     * with equals in onOptionsItemSelected to pick the save branch.
     */
    private String paymentType = "braintree_bank";

    private Tracker t;

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_account);

        // Obtain the shared Tracker instance.
        ApplicationDraralix application = (ApplicationDraralix) getApplication();
        t = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);

        t.setScreenName("NewPayAccount Activity");
        t.send(new HitBuilders.AppViewBuilder().build());
        // Must come after setContentView and before any @InjectView field is used; actionBarTitle
        // on the next line would otherwise still be null.
        ButterKnife.inject(this);

        actionBarTitle.setText("New Account");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        injectViews();

        //DEFAULT

        paymentType = getString(R.string.type_venmo_cell);
        // The same hint and input-type settings as the venmo branch of the radio listener, so the
        // form matches Venmo mode before any radio change.
        newPayAccountEmail.setHint("VENMO EMAIL");
        newPayAccountEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        newPayAccountPhone.setHint("VENMO PHONE #");

        // Only the birth field registers this listener, so the birth date is entered only through
        // the date picker.
        newPayAccountBirth.setOnFocusChangeListener(this);
        zipCodePresenter.setView(this);

        presenter.setView(this);

        radioGroupAchPayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Both fields are cleared on every switch, so text typed in one mode is not
                // carried over and sent in the other.
                newPayAccountEmail.setText("");
                newPayAccountPhone.setText("");

                if (checkedId == R.id.venmo) {
                    paymentType = getString(R.string.type_venmo_cell);
                    newPayAccountEmail.setHint("VENMO EMAIL");
                    newPayAccountEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    newPayAccountPhone.setHint("VENMO PHONE #");

                }

                // The two checks are separate ifs; a checked id other than venmo or bank leaves
                // paymentType and the hints unchanged.
                if (checkedId == R.id.bank) {
                    paymentType = getString(R.string.type_bank);
                    newPayAccountEmail.setHint("BANK ACCOUNT #");
                    // The email field is reused for the account number, so its keyboard is
                    // switched to digits only.
                    newPayAccountEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
                    newPayAccountPhone.setHint("ROUTING #");

                 }
            }
        });

        //AutoComplete States
        newPayAccountState.setThreshold(1);
        // Runs in the background and returns at once; the state suggestions appear only after
        // onPostExecute sets the adapter.
        readAsssetZips();

    }

    /**
     * Shared by the picker listener, which writes the chosen date, and onFocusChange, which reads
     * it. The dialog therefore reopens at the last picked date, or at today's date before any
     * pick.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so no offset is needed.
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    private void updateLabel() {

        // For example, 7 March 1990 is shown as 1990/03/07. Save strips the slashes and sends
        // 19900307.
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        newPayAccountBirth.setText(sdf.format(calendar.getTime()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_pay_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id){

            case android.R.id.home:

                // No result is set before finishing, so the caller receives the default cancelled
                // result.
                finish();

                return true;

            case (R.id.pay_account_save):

                // The Venmo branch does no validation. It sends the phone text both fifth and
                // eleventh, empty strings in the last two slots, and the birth date without
                // slashes.
                if(paymentType.equals(getString(R.string.type_venmo_cell)))
                    presenter.addPaymentAccount(getString(R.string.type_venmo_cell),
                            newPayAccountName.getText().toString(),
                            newPayAccountLastName.getText().toString(),
                            newPayAccountEmail.getText().toString(),
                            newPayAccountPhone.getText().toString(),
                            newPayAccountBirth.getText().toString().replace("/",""),
                            newPayAccountStreet.getText().toString(),
                            newPayAccountCity.getText().toString(),
                            newPayAccountState.getText().toString(),
                            newPayAccountZip.getText().toString(),
                            newPayAccountPhone.getText().toString(), "", "");



                // The else below binds to this inner emptiness check. Only in bank mode, a blank
                // account or routing number shows the toast instead of saving. When both are
                // filled, it sends userManagement's email in place of field text, the account
                // number twelfth, and the routing number fifth, eleventh and thirteenth.
                if(paymentType.equals(getString(R.string.type_bank)))
                    if (!newPayAccountEmail.getText().toString().isEmpty() && !newPayAccountPhone.getText().toString().isEmpty())

                    presenter.addPaymentAccount(getString(R.string.type_bank),
                            newPayAccountName.getText().toString(),
                            newPayAccountLastName.getText().toString(),
                            userManagement.getEmail(),
                            newPayAccountPhone.getText().toString(),
                            newPayAccountBirth.getText().toString().replace("/",""),
                            newPayAccountStreet.getText().toString(),
                            newPayAccountCity.getText().toString(),
                            newPayAccountState.getText().toString(),
                            newPayAccountZip.getText().toString(),
                            newPayAccountPhone.getText().toString(),
                            newPayAccountEmail.getText().toString(), newPayAccountPhone.getText().toString());

                    else CustomToast.show("Bank Account Number & Routing Number should not be empty.");


                // Returns true whether or not a request was sent; its outcome arrives later
                // through onError or onCreatedOk.
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(String messageError) {
        // Only shows the message; the form stays open with its contents, so the user can retry.
        CustomToast.show(messageError);
    }

    @Override
    public void onCreatedOk() {
        CustomToast.show(getString(R.string.account_add_ok));
        // The success toast is shown before the activity closes.
        returnResultOK();
    }

    @Override
    public void onZipCodesFound(List<ZipCodesResult> results) {

    }

    private void returnResultOK() {
        // The result must be set before finish for the caller to receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Losing focus does nothing, and the switch handles only the birth field, the one view
        // given this listener.
        if (hasFocus) {

            switch (v.getId()) {

                case (R.id.new_pay_account_birth):

                    // Opens at the calendar's current values; a pick flows back through the date
                    // listener into calendar and updateLabel.
                    new DatePickerDialog(this, date, calendar
                            .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();

                    break;

            }

        }

    }

    ////////////////////////// STATE AutoComplete
    ArrayList<String> zips = new ArrayList<String>();

    /**
     * Reads the whole asset, collects the "state" value of every array element, and removes
     * duplicates on a background thread. onPostExecute then attaches the result on the main
     * thread.
     */
    public void readAsssetZips() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // Clearing first keeps a repeated call from appending a second copy of every
                // state.
                zips.clear();

                StringBuilder buf = new StringBuilder();

                try {
                    InputStream json = getAssets().open("all_us_zips.json");

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            json, "UTF-8"));

                    String str;

                    while ((str = in.readLine()) != null) {

                        // Lines are joined without separators, so the parser sees the whole file
                        // as one string.
                        buf.append(str);

                    }

                    in.close();

                    JSONArray array = new JSONArray(buf.toString());

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);

                        // getString throws JSONException if an element lacks "state". That ends
                        // the loop and skips the duplicate removal, leaving only the names read so
                        // far.
                        zips.add(object.getString("state"));

                    }

                    //REMOVE DUPLICATES
                    Set<String> hs = new HashSet<String>();
                    // Routing through a HashSet drops duplicates but loses order. For example, CA,
                    // CA, NY become two names in an unspecified order.
                    hs.addAll(zips);
                    zips.clear();
                    zips.addAll(hs);

                } catch (IOException e) {
                    // On either failure the list keeps whatever was already added, possibly
                    // nothing, and onPostExecute still builds the adapter from it.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                super.onPostExecute(aVoid);

                // The adapter is given the zips list itself, and each row uses the item_state_zip
                // layout with its text_tv view.
                zipCodesResultArrayAdapter =
                        new ArrayAdapter<String>(getBaseContext(), R.layout.item_state_zip, R.id.text_tv, zips);

                newPayAccountState.setAdapter(zipCodesResultArrayAdapter);

            }
        }.execute();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }
}
