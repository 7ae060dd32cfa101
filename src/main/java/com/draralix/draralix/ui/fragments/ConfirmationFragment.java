/*
 * Shows the address a validation email was sent to and lets the user resend that email or change
 * the address. The address arrives in the arguments from newInstance and survives recreation
 * through onSaveInstanceState and onCreate. It is replaced when the change-of-email screen reports
 * back through onActivityResult. onActivityCreated writes the address into the bound views and
 * wires both click handlers; the resend handler calls the web service and keeps the button
 * disabled until a callback returns.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.ui.activities.TutorialActivity;
import com.draralix.draralix.ui.widgets.CustomToast;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen showing the address a validation email went to, with a resend button and a link to
 * change that address.
 */
public class ConfirmationFragment extends BaseFragment {
    /**
     * The current address, used both for display and as the resend request's parameter; set in
     * onCreate and replaced by the change screen.
     */
    private String email;
    @Inject
    WebServices webServices;

    @InjectView(R.id.confirm_email)
    TextView txtEmail;
    @InjectView(R.id.change_email)
    TextView txtChangeEmail;
    @InjectView(R.id.resend_btn)
    Button resend_btn;

    /**
     * Key shared by the arguments bundle and the saved instance state.
     */
    public static final String BUNDLE_EMAIL = "BUNDLE_EMAIL" ;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_confirmation;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public static ConfirmationFragment newInstance(String email) {

        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_EMAIL,email);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving email here lets onCreate restore a changed address after recreation instead of
        // the original argument.
        outState.putString(BUNDLE_EMAIL,email);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null state means a first creation, so the address comes from newInstance's arguments;
        // otherwise the saved value wins, since it may have been changed since.
        if (savedInstanceState==null) {
            email = getArguments().getString(BUNDLE_EMAIL);
        } else {
            email = savedInstanceState.getString(BUNDLE_EMAIL);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Read under the change screen's own key, not this class's BUNDLE_EMAIL.
        email = data.getStringExtra(ChangeEmail.BUNDLE_EMAIL);
        // Shown at once when the change is confirmed while this screen is already back in view.
        if (txtEmail != null) txtEmail.setText(email);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the address chosen in onCreate or by a later change.
        txtEmail.setText(email);

        txtChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the change-of-email screen over this one; it pops itself after a change and
                // hands the new address back through onActivityResult.
                ChangeEmail changeEmail = ChangeEmail.newInstance(email);
                changeEmail.setTargetFragment(ConfirmationFragment.this, 0);
                // replace uses this fragment's own container id, and addToBackStack lets back
                // return to this screen.
                getFragmentManager().beginTransaction().replace(getId(), changeEmail).addToBackStack(null).commit();
            }
        });

        resend_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled before the request so repeated taps do not send several emails while
                // one is pending; both callbacks enable it again.
                view.setEnabled(false);
                webServices.ApiInterface().resend_validation_email(email, new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                        view.setEnabled(true);
                        // Status is compared with the text true; any other status, null included,
                        // shows the server's error instead.
                        if ("true".equals(booleanBaseResult.getStatus())) {
                            CustomToast.show("Email resend successfully.");
                            // After a successful resend this screen is popped off the back stack,
                            // unless the user has already left it.
                            if (isAdded())
                                getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            CustomToast.show(booleanBaseResult.getError());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        view.setEnabled(true);
                        // getString needs an attached fragment, and the user may have left.
                        if (isAdded())
                            CustomToast.show(getString(R.string.error_conection));
                    }
                });
            }
        });
    }

}
