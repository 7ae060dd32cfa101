/*
 * Shows the invite screen: a back button that pops the fragment off the back stack and three
 * social icons that each open a web address taken from string resources. onViewCreated registers
 * the fragment as the click listener for all four views and logs a screen view, and onClick
 * dispatches on the view id.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.ShareUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class InviteCodeFragment extends BaseFragment implements View.OnClickListener{

    @InjectView(R.id.invite_code_frag_back_btn) ImageButton btnBack;
    @InjectView(R.id.invite_code_frag_twitter_btn) ImageView btnTwitter;
    @InjectView(R.id.invite_code_frag_facebook_btn) ImageView btnFacebook;
    @InjectView(R.id.invite_code_frag_instagr_btn) ImageView btnInstagram;

    public InviteCodeFragment(){}
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_invite_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners
        btnBack.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnInstagram.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);

        // Analytics screen view
        ApplicationDraralix application = (ApplicationDraralix) getActivity().getApplication();
        Tracker t = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("InviteCode Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onClick(View view) {
        // Any id not listed here is ignored.
        switch(view.getId()){
            case R.id.invite_code_frag_twitter_btn:
                openWeb(getString(R.string.twitter));
                break;
            case R.id.invite_code_frag_facebook_btn:
                openWeb(getString(R.string.url_facebook));
                break;
            case R.id.invite_code_frag_instagr_btn:
                openWeb(getString(R.string.url_insta));
                break;
            case R.id.invite_code_frag_back_btn:
                getFragmentManager().popBackStack();
                break;
        }
    }

    private void openWeb(String url){
        // Uses getActivity, so it must only run while the fragment is attached, as it is when
        // handling a click.
        ShareUtils.openWeb(getActivity(), url);
    }
}
