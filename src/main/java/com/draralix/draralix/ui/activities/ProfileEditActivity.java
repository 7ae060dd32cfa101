/*
 * Shows an editable form prefilled from a User passed in the launching Intent and hands the edited
 * values back to the caller as a result. onCreate attaches the layout, sends a screen view to the
 * analytics tracker, binds the views, reads the User, sets up the toolbar and then fills the
 * fields. The user extra and the view binding must therefore exist before paintFields runs. The
 * save menu item packs the edited text into result extras and finishes, the home item finishes
 * without setting a result, and tapping the picture only shows a toast.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileEditActivity extends DraralixBaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the caller must put a serializable User; onCreate casts it without a
     * null check.
     */
    public static final String INTENT_USER = "INTENT_USER";

    @Inject
    WebServices webServices;
    @Inject
    UserManagement userManagement;

    @InjectView(R.id.toolbar)
    Toolbar toolbarGray;
    @InjectView(R.id.action_bar_title)
    TypefacedTextView toolbarGrayTitle;

    @InjectView(R.id.profile_edit_image)
    ImageView profileEditImage;
    @InjectView(R.id.profile_edit_txt_name)
    TypefacedEditText profileEditTxtName;
    @InjectView(R.id.profile_edit_txt_surname)
    TypefacedEditText profileEditTxtSurname;
    @InjectView(R.id.profile_edit_edtxt_email)
    TypefacedEditText profileEditEdtxtEmail;
    @InjectView(R.id.profile_edit_edtxt_mobile)
    TypefacedEditText profileEditEdtxtMobile;
    @InjectView(R.id.profile_edit_edtxt_password)
    TypefacedEditText profileEditEdtxtPassword;
    @InjectView(R.id.profile_edit_edtxt_college)
    TypefacedEditText profileEditEdtxtCollege;
    @InjectView(R.id.profile_edit_edtxt_username)
    TypefacedEditText profileEditEdtxtUsername;

    Tracker t;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        t = ((ApplicationDraralix) getApplication()).getTracker(
                ApplicationDraralix.TrackerName.APP_TRACKER);

        t.setScreenName("EditProfile Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Must run after setContentView so the view ids can be found, and before any view field
        // below is touched.
        ButterKnife.inject(this);

        // paintFields dereferences user, so an intent without this extra ends in a
        // NullPointerException.
        user = (User) getIntent().getSerializableExtra(INTENT_USER);

        toolbarGrayTitle.setText("EDIT PROFILE");
        setSupportActionBar(toolbarGray);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        injectViews();

        paintFields();
        profileEditImage.setOnClickListener(this);
    }

    private void paintFields() {

        // The image load is skipped for a null or empty picture URL, so the view keeps whatever
        // the layout gave it.
        if (!TextUtils.isEmpty(user.getPicture())) {
            ImageLoader.getInstance().displayImage(user.getPicture(), profileEditImage);
        }
        profileEditTxtName.setText(user.getFirst_name());

        profileEditTxtSurname.setText(user.getLast_name());
        profileEditEdtxtEmail.setText(user.getEmail());
        profileEditEdtxtMobile.setText(user.getTelephone());
        profileEditEdtxtCollege.setText(user.getCollege());
        profileEditEdtxtUsername.setText(user.getUsername());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                res = true;
                break;
            case R.id.profile_edit_save:
                // Returns RESULT_OK with five string extras: username, fname, lname, phone and
                // college. The email and password fields are shown on screen but are not included.
                setResult(RESULT_OK, new Intent().putExtra("username", profileEditEdtxtUsername.getText().toString())
                        .putExtra("fname", profileEditTxtName.getText().toString()).putExtra("lname", profileEditTxtSurname.getText().toString())
                        .putExtra("phone", profileEditEdtxtMobile.getText().toString()).putExtra("college", profileEditEdtxtCollege.getText().toString()));
                finish();
                res = true;
                break;
            default:
                // Other items, such as any added by the base class, go to the parent handler.
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    @Override
    protected List<Object> getModules() {
        // Supplies a single new MainModule instance as this activity's module list.
        List<Object> modules = new ArrayList<Object>();
        modules.add(new MainModule());
        return modules;
    }

    @Override
    public void onClick(final View v) {
        // Only the profile image registers this listener, in onCreate; a tap shows the chose_img
        // string as a toast and changes nothing else.
        switch (v.getId()) {
            case R.id.profile_edit_image:
                CustomToast.build(this);
                CustomToast.show(getString(R.string.chose_img));
                break;
        }
    }

}
