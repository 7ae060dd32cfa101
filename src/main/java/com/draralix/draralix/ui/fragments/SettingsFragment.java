/*
 * Settings screen that shows the signed-in user's picture, name and college, with rows that open
 * profile detail, free credit, payout, support and about screens. onCreate notes whether any
 * arguments were passed and sends an analytics hit. onActivityCreated registers the fragment with
 * the injected SettingsPresenter and asks it for the user. The answer comes back through
 * onUserReceived, onGetUserError or onError. Only onUserReceived stores the user, draws the fields
 * and attaches the click listeners, so the rows do nothing until a user has loaded. The open_venmo
 * flag carries a pending request to open GetPaidActivity until the next successful load.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.User;
import com.draralix.draralix.ui.activities.AboutActivity;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.FreeCreditActivity;
import com.draralix.draralix.ui.activities.GetPaidActivity;
import com.draralix.draralix.ui.activities.ProfileDetailActivity;
import com.draralix.draralix.ui.activities.SupportActivity;
import com.draralix.draralix.ui.presenters.SettingsPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements View.OnClickListener,SettingsPresenter.View {

    @Inject
    SettingsPresenter presenter;

    @InjectView(R.id.profile_main_layout_profile)
    LinearLayout profileMainLayoutProfile;
    @InjectView(R.id.profile_main_layout_get_free_credit)
    RelativeLayout profileMainLayoutGetFreeCredit;
    @InjectView(R.id.profile_main_layout_getpaid)
    RelativeLayout profileMainLayoutGetpaid;
    @InjectView(R.id.profile_main_layout_support)
    RelativeLayout profileMainLayoutSupport;
    @InjectView(R.id.profile_main_layout_about)
    RelativeLayout profileMainLayoutAbout;
    @InjectView(R.id.settings_profile_image)
    ImageView settingsProfileImage;
    @InjectView(R.id.settings_profile_name)
    TypefacedTextView settingsProfileName;
    @InjectView(R.id.settings_profile_college)
    TypefacedTextView settingsProfileCollege;
    @InjectView(R.id.settings_profile_account)
    TypefacedTextView settingsProfileAccount;

    //actionbar
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;


    public static final String USER_KEY = "USER_KEY";
    /**
     * Static, so every SettingsFragment instance shares the last user received. onClick can read
     * it safely because the listeners are only attached after it is assigned.
     */
    public static User user;
    @InjectView(R.id.fragment_setting_container)
    ScrollView container;
    @InjectView(R.id.fragment_setting_progress)
    ProgressBar pb_progress;
    @InjectView(R.id.fragment_setting_loading)
    TypefacedTextView tv_loading;
    /**
     * When true, the next user load that arrives while the fragment is added opens GetPaidActivity
     * and clears the flag.
     */
    boolean open_venmo=false;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_settings_profile;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is registered before getUser so that the presenter's result has a fragment to
        // report to.
        presenter.setView(this);
        presenter.getUser();
        setActionBar();

    }

    private void setActionBar(){
        // The toolbar's first child must be a TypefacedTextView, or this cast throws a
        // ClassCastException.
        TypefacedTextView tv = (TypefacedTextView) toolbar.getChildAt(0);
        tv.setText("SETTINGS");
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the loading text's space in the layout, so the spinner and the text can
        // swap without shifting the container.
        container.setVisibility(View.VISIBLE);
        tv_loading.setVisibility(View.INVISIBLE);
        pb_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Any non-null arguments bundle, whatever it holds, makes the first successful user load
        // open the payout screen.
        if(this.getArguments()!=null){
            open_venmo=true;
        }

        //Start tracking screen
        Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Settings Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before the superclass call, so this fragment adds no menu items. The
        // casts below need the host activity to be a DraralixMainActivity.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);

        ((DraralixMainActivity)getActivity()).getSupportActionBar().hide();
        ((DraralixMainActivity)getActivity()).setActionBarSearch(false);

    }

    private void paintFields(){

        // TextUtils.isEmpty also covers null; with no picture, the image view keeps whatever it
        // already shows.
        if(!TextUtils.isEmpty(user.getPicture())){
            ImageLoader.getInstance().displayImage(user.getPicture_350(), settingsProfileImage);
        }

        settingsProfileName.setText(user.getName());

        // GONE rather than INVISIBLE, so a user without a college leaves no empty row.
        if(!TextUtils.isEmpty(user.getCollege())){
            settingsProfileCollege.setText(user.getCollege());
            settingsProfileCollege.setVisibility(View.VISIBLE);
        }else
            settingsProfileCollege.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.profile_main_layout_profile:
                Intent intentP= new Intent(getActivity(), ProfileDetailActivity.class);
                // Request code 10 is matched in onActivityResult to reload the user after the
                // profile screen closes.
                startActivityForResult(intentP,10);
                break;
            case R.id.profile_main_layout_get_free_credit:
                Intent i= FreeCreditActivity.getIntent(getActivity());
                // The credit screen gets the amount, expiry and referral code from the static
                // user, which is set before any listener exists.
                i.putExtra("credit_amount",user.getCredit());
                i.putExtra("credit_expiry",user.getCreditExpiry());
                i.putExtra("referral_code",user.getReferralCode());

                startActivity(i);
                break;
            case R.id.profile_main_layout_getpaid:
                // the payout screen opens once the user is reloaded
                open_venmo = true;
                // If this reload fails, the error callbacks leave open_venmo set, so a later
                // successful load still opens the payout screen.
                presenter.getUser();
                break;
            case R.id.profile_main_layout_support:
                Intent intentS1= new Intent(getActivity(), SupportActivity.class);
                startActivity(intentS1);
                break;
            case R.id.profile_main_layout_about:
                Intent intentA= new Intent(getActivity(), AboutActivity.class);
                startActivity(intentA);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the profile screen reloads the user; a cancelled edit keeps the
        // data already shown.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            presenter.getUser();
        }
    }

    @Override
    public void onError(String error) {
        // View updates are skipped once the fragment has left the screen (another tab replaced it).
        if(isAdded()){
            CustomToast.show(error);

            pb_progress.setVisibility(View.INVISIBLE);
            tv_loading.setText(error);
            tv_loading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetUserError(String messageError) {
        // Unlike onError, the toast appears here even when the fragment has left the screen.
        CustomToast.show(messageError);
        if(isAdded()){
            pb_progress.setVisibility(View.INVISIBLE);
            tv_loading.setText(messageError);
            tv_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserReceived(User user) {
        // When the fragment is not added, the user is dropped and open_venmo stays set for the
        // next load.
        if (isAdded()){
            tv_loading.setVisibility(View.INVISIBLE);
            pb_progress.setVisibility(View.INVISIBLE);
            container.setVisibility(View.VISIBLE);
            // This writes the static field, so the new user replaces the one seen by every
            // instance.
            this.user = user;
            paintFields();
            setListeners();
            // The flag is cleared only after the payout screen starts, so one request opens it
            // once.
            if(open_venmo){
                Intent intentB = new Intent(getActivity(), GetPaidActivity.class);
                startActivity(intentB);
                open_venmo=false;
            }
        }

    }

    /**
     * This runs on each successful load; setOnClickListener replaces the earlier listener, so
     * repeated calls do not stack handlers.
     */
    private void setListeners(){
        profileMainLayoutProfile.setOnClickListener(this);
        profileMainLayoutGetpaid.setOnClickListener(this);
        profileMainLayoutSupport.setOnClickListener(this);
        profileMainLayoutAbout.setOnClickListener(this);
        profileMainLayoutGetFreeCredit.setOnClickListener(this);
    }

}
