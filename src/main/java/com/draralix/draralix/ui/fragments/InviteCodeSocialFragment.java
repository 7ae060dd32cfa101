/*
 * One button sends the typed text, trimmed, to TutorialActivity.shootFacebookEmail together with
 * LEVEL_INVITE_CODE, and the host decides what follows. Any other host type makes the click throw
 * ClassCastException.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.activities.TutorialActivity;

/**
 * Shown when the server does not know the Facebook user yet: takes an optional invite code and
 * sends the social login again at the next level, asking for an e-mail first if the profile has none.
 */
public class InviteCodeSocialFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The first social login goes at level "0"; the one carrying the invite code at this level.
     */
    public static final String LEVEL_INVITE_CODE = "1";

    @InjectView(R.id.invite_code_social_code_et)
    EditText etCode;
    @InjectView(R.id.invite_code_social_send_btn)
    Button btnSend;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them from saved
     * state.
     */
    public InviteCodeSocialFragment() {
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_invite_code_social;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button exists here because BaseFragment bound it in onCreateView.
        btnSend.setOnClickListener(this);
    }

    /**
     * Trimming turns " AB12 " into "AB12" before it is passed on.
     */
    @Override
    public void onClick(View view) {
        // Like the sign-up form, the code is not checked and may be sent empty.
        ((TutorialActivity) getActivity()).shootFacebookEmail(LEVEL_INVITE_CODE, etCode.getText().toString().trim());
    }
}
