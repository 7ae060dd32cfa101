/*
 * newInstance stores a login level and a referral code as arguments. A click on send trims the
 * typed e-mail and shows an error toast if it is empty or malformed. A valid address is handed,
 * with both stored arguments, to TutorialActivity.shootLoginRequest, so the host must be a
 * TutorialActivity.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.EmailValidator;
import com.draralix.draralix.ui.activities.TutorialActivity;
import com.draralix.draralix.ui.widgets.CustomToast;

/**
 * Asks for the e-mail a Facebook profile did not give, then sends the social login again with it.
 */
public class FacebookEmailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys read back in onClick; arguments survive re-creation of the fragment, where
     * plain fields would not.
     */
    public static final String BUNDLE_LEVEL = "BUNDLE_LEVEL";
    public static final String BUNDLE_REFER_CODE = "BUNDLE_REFER_CODE";

    @InjectView(R.id.facebook_email_frag_email_et)
    EditText etEmail;
    @InjectView(R.id.facebook_email_frag_send_btn)
    Button btnSend;

    /**
     * level and referCode go into the bundle as given, null included.
     */
    public static FacebookEmailFragment newInstance(String level, String referCode) {
        FacebookEmailFragment fragment = new FacebookEmailFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_LEVEL, level);
        args.putString(BUNDLE_REFER_CODE, referCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_facebook_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are already bound here, because BaseFragment.onCreateView injected them.
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String email = etEmail.getText().toString().trim();
        // The same checks as the e-mail sign-up form.
        if (TextUtils.isEmpty(email))
            CustomToast.show(getString(R.string.error_email_empty));
        else if (!new EmailValidator().validate(email))
            CustomToast.show(getString(R.string.error_mail_valid));
        else
            ((TutorialActivity) getActivity()).shootLoginRequest(getArguments().getString(BUNDLE_LEVEL), getArguments().getString(BUNDLE_REFER_CODE), email);
    }
}
