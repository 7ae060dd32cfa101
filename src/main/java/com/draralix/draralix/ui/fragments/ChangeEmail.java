/*
 * Lets the user replace the account's registered email. The current address comes in through the
 * arguments of newInstance and survives recreation through the saved state. The button or the
 * keyboard's Go action validates the trimmed input and passes it to sendEmail, which calls the
 * changeRegisterEmail web service with the old and new addresses. On success the new address
 * becomes current, is returned to the target fragment as a RESULT_OK intent under BUNDLE_EMAIL,
 * and the screen pops itself off the back stack.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.interactors.LogUserInteractor;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.domain.utils.EmailValidator;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangeEmail extends BaseFragment implements View.OnClickListener {

    public static final String BUNDLE_EMAIL = "BUNDLE_EMAIL";

    @Inject
    WebServices webServices;

    @Inject
    LogUserInteractor logUserInteractor;

    @Inject
    UserManagement userManagement;

    @InjectView(R.id.email_address)
    EditText edtEmail;
    @InjectView(R.id.change_email_btn)
    Button change_email_btn;


    /**
     * The address currently registered; it is sent as the old address and replaced only after the
     * server confirms a change.
     */
    private String email;

    private Handler handler = new Handler();

    private boolean checked = false;
    private boolean checking = false;
    /**
     * True while a request is in flight; extra taps during that time are ignored, and both
     * callbacks clear it.
     */
    private boolean sendingEmail = false;

    @Override
    protected int getFragmentLayout() {
        return R.layout.change_email;
    }

    public static ChangeEmail newInstance(String email) {
        ChangeEmail fragment = new ChangeEmail();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_EMAIL, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, because after a successful change the saved value
        // is the new address while the arguments still hold the old one.
        if (savedInstanceState == null)
            email = getArguments().getString(BUNDLE_EMAIL);
        else
            email = savedInstanceState.getString(BUNDLE_EMAIL);

        // Reports one screen view for this fragment to the app's analytics tracker each time it is
        // created.
        Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("ChangeEmail Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        change_email_btn.setOnClickListener(this);

        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Go action so the keyboard does not handle it
                // further; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The same checks as the button's.
                    onClick(change_email_btn);
                    return true;
                }
                return false;
            }
        });
    }

    private void sendEmail(final String newEmail) {
        if (sendingEmail) return;

        if (TextUtils.isEmpty(newEmail)) {
            CustomToast.show(getString(R.string.error_mail_valid));
        } else {
            sendingEmail = true;

            // Arguments go in the order old address, new address.
            webServices.ApiInterface().changeRegisterEmail(email,newEmail, new Callback<BaseResult<Boolean>>() {
                @Override
                public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                    sendingEmail = false;

                    // Success needs both the status string "true" and a true result; anything else
                    // shows the server's error text.
                    if ("true".equals(booleanBaseResult.getStatus()) && booleanBaseResult.getResult()) {
                        email = newEmail;
                        // Hands the new address back to the confirmation page that opened this one.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(BUNDLE_EMAIL, newEmail));

                        // The user may have left this screen before the reply; getString and the
                        // pop need it attached.
                        if (isAdded()) {
                            CustomToast.show(getString(R.string.email_changed_successfully));
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        CustomToast.show(booleanBaseResult.getError());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Clearing the flag lets the user retry after a network failure.
                    sendingEmail = false;

                    if (isAdded())
                        CustomToast.show(getString(R.string.error_conection));
                }
            });
        }
    }

   @Override
    public void onPause() {
        super.onPause();
    }

    private void showError(String error) {
        CustomToast.show(error);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.change_email_btn:
                // Emptiness and format are checked on the trimmed text, and the trimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
                    showError(getString(R.string.error_email_empty));
                } else if (!(new EmailValidator().validate(edtEmail.getText().toString().trim()))) {
                    showError(getString(R.string.error_mail_valid));
                }else{
                    sendEmail(edtEmail.getText().toString().trim());
                }


                break;
        }
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the possibly updated address so onCreate restores it instead of the original
        // argument.
        outState.putString(BUNDLE_EMAIL, email);

        super.onSaveInstanceState(outState);
    }
}
