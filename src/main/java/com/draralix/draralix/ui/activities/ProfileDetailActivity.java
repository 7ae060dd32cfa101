/*
 * Shows the current user's profile. Its data comes from the user stored on SettingsFragment and
 * its saves go through EditUserPresenter. onCreate fills the views once and wires the edit and
 * sign-out buttons. The edit flow runs ProfileEditActivity for a result, turns the returned extras
 * into an editUser call, and on success ends this screen with RESULT_OK. The displayed fields are
 * not refreshed here after an edit, because the screen closes instead.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.fragments.SettingsFragment;
import com.draralix.draralix.ui.fragments.dialogs.SignOutFragmentDialog;
import com.draralix.draralix.ui.presenters.EditUserPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the user loaded by the settings screen. Edit opens ProfileEditActivity, whose saved fields
 * are sent here through EditUserPresenter; the screen then closes with RESULT_OK so settings
 * reloads. Sign out opens SignOutFragmentDialog.
 */
public class ProfileDetailActivity extends DraralixBaseActivity implements EditUserPresenter.View {

    /**
     * This is the request code matched in onActivityResult to recognise the edit screen's result.
     */
    static final int REQUEST_EDIT = 11;

    @Inject
    EditUserPresenter presenter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.action_bar_title)
    TypefacedTextView actionBarTitle;
    @InjectView(R.id.profile_detail_image)
    ImageView image;
    @InjectView(R.id.profile_detail_name)
    TypefacedTextView nameTv;
    @InjectView(R.id.profile_detail_username)
    TypefacedTextView usernameTv;
    @InjectView(R.id.profile_detail_email)
    TypefacedTextView emailTv;
    @InjectView(R.id.profile_detail_college)
    TypefacedTextView collegeTv;
    @InjectView(R.id.profile_detail_edit_btn)
    Button editBtn;
    @InjectView(R.id.profile_detail_sign_out_btn)
    Button signOutBtn;

    /**
     * This holds the same object as SettingsFragment.user. It is also the source of the major and
     * graduation values sent on save.
     */
    User user;
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);

        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("ProfileDetail Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // The fields are null until this call, so it must come before any view is used.
        ButterKnife.inject(this);
        actionBarTitle.setText("PROFILE");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The view is registered here so that onEditOk and onEditError can reach this screen once
        // editUser is called.
        presenter.setView(this);
        // Settings opens this screen only after it has received the user.
        user = SettingsFragment.user;
        // With no picture, the image view keeps whatever its layout defines.
        if (!TextUtils.isEmpty(user.getPicture())) {
            ImageLoader.getInstance().displayImage(user.getPicture_350(), image);
        }
        nameTv.setText(user.getName());
        usernameTv.setText(user.getUsername());
        emailTv.setText(user.getEmail());
        collegeTv.setText(user.getCollege());

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProfileDetailActivity.this, ProfileEditActivity.class);
                // The user is handed to the edit screen as the INTENT_USER extra.
                i.putExtra(ProfileEditActivity.INTENT_USER, user);
                startActivityForResult(i, REQUEST_EDIT);
            }
        });
        signOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-out dialog is shown under the tag "signout"; whatever it does happens
                // in that dialog.
                new SignOutFragmentDialog().show(getSupportFragmentManager(), "signout");
            }
        });
    }

    /**
     * ProfileEditActivity returns the edited fields as String extras; major and graduation are not
     * on its form, so the loaded values are sent again. No picture is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data check skips results that carry no Intent, since the extras below are read from
        // it.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra yields null for that argument. The argument order is the
            // presenter's, not the order of the extras.
            presenter.editUser(null, data.getStringExtra("username"), data.getStringExtra("fname"),
                    data.getStringExtra("lname"), data.getStringExtra("phone"), user.getMajor(),
                    user.getGraduating(), data.getStringExtra("college"));
        }
    }

    @Override
    public void onEditOk() {
        // setResult must come before finish so that the opener receives RESULT_OK and reloads.
        CustomToast.showRight("Profile updated", R.drawable.check_mark_white);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEditError(String typeError) {
        CustomToast.show(typeError);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without setting a result, so the opener sees RESULT_CANCELED and
        // does not reload.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected List<Object> getModules() {
        // This is the module list handed to the base activity; MainModule is the only one.
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }
}
