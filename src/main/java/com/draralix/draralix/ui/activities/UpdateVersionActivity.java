/*
 * Hosts the update-version screen: the static getIntent builds the launch intent with a force
 * flag, onCreate copies that flag into the arguments of an UpdateVersionFragment added to
 * R.id.version_container, and onKeyDown keeps the key handling from reaching the base class.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.draralix.draralix.R;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.fragments.UpdateVersionFragment;

import java.util.ArrayList;
import java.util.List;

public class UpdateVersionActivity extends BaseActivity {

    public static String KEY_INTENT_IS_UPDATE_FORCE = "KEY_INTENT_IS_UPDATE_FORCE";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity Context, such as an
     * application context.
     */
    public static Intent getIntent(Context context, boolean isForce) {
        Intent intent = new Intent(context, UpdateVersionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_INTENT_IS_UPDATE_FORCE, isForce);
        return intent;
    }

    private boolean blockBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);

        UpdateVersionFragment updateVersionFragment = new UpdateVersionFragment();
        Bundle bundle = new Bundle();
        // If the extra is absent, the fragment receives false, meaning a non-forced update.
        bundle.putBoolean(KEY_INTENT_IS_UPDATE_FORCE, getIntent().getBooleanExtra(KEY_INTENT_IS_UPDATE_FORCE, false));
        updateVersionFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.version_container,
                        updateVersionFragment)
                .commit();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new ArrayList<Object>();
        result.add(new MainModule());
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false and every other key returns true, so no key event is passed on to the
        // super implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else
            return true;
    }
}
