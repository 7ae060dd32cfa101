package com.draralix.draralix.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.fragments.dialogs.OpenWebFragmentDialog;
import com.draralix.draralix.ui.fragments.dialogs.ProgressFragmentDialog;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the logged user's session, a blocking progress dialog, the
 * "open this page?" dialog, and, while the screen is in front, the update-version prompt that
 * BaseResultAdapter broadcasts when the server reports a newer version.
 */
public abstract class DraralixBaseActivity extends BaseActivity {

    @Inject
    protected UserManagement userManagement;

    private ProgressFragmentDialog progressDialog;

    /**
     * Opens the update screen; the broadcast's extra says whether the update is forced.
     */
    private final BroadcastReceiver updateVersionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(UpdateVersionActivity.getIntent(context,
                    intent.getBooleanExtra(UpdateVersionActivity.KEY_INTENT_IS_UPDATE_FORCE, false)));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(updateVersionReceiver, new IntentFilter(getString(R.string.update_ation)));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(updateVersionReceiver);
        super.onPause();
    }

    /**
     * Shows one ProgressFragmentDialog; a second call while it is shown does nothing.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressFragmentDialog.newInstance();
            progressDialog.show(getSupportFragmentManager(), ProgressFragmentDialog.TAG);
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // Answers often arrive from the network after the state was saved.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /**
     * Asks whether to open url. The answer goes to this activity when it implements
     * OpenWebFragmentDialog.Callback.
     */
    public void showDialog(String title, String message, String url) {
        OpenWebFragmentDialog.newInstance(title, message, url)
                .show(getSupportFragmentManager(), OpenWebFragmentDialog.TAG);
    }

    /**
     * Binds this activity's views (ButterKnife) in the current content view.
     */
    protected void injectViews() {
        ButterKnife.inject(this);
    }

    /**
     * Identifies the logged user in the analytics hits sent from now on.
     */
    public void sendMixpanelIdenty(String userId) {
        ((ApplicationDraralix) getApplication())
                .getTracker(ApplicationDraralix.TrackerName.APP_TRACKER)
                .set("&uid", userId);
    }
}
