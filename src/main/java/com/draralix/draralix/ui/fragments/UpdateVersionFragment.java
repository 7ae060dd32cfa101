/*
 * The forced flag is read from the fragment's arguments under UpdateVersionActivity's intent key,
 * so the host must put it there; if it is absent the prompt can be skipped. A single click handler
 * serves both buttons, choosing by view id.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.PreferencesConstants;
import com.draralix.draralix.domain.utils.ShareUtils;
import com.draralix.draralix.ui.activities.UpdateVersionActivity;

/**
 * Update prompt hosted by UpdateVersionActivity. "Update" opens the app's store page. Unless the
 * update is forced, "skip" records the time (BaseResultAdapter then stays quiet for five days)
 * and closes the prompt.
 */
public class UpdateVersionFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.update_version_update_btn)
    Button btnUpdate;
    @InjectView(R.id.update_version_skip_btn)
    Button btnSkip;

    public UpdateVersionFragment() {
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_update_version;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnUpdate.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        // getArguments() must not be null here, so the fragment must always be given a bundle,
        // even an empty one.
        boolean isForce = getArguments().getBoolean(UpdateVersionActivity.KEY_INTENT_IS_UPDATE_FORCE, false);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        btnSkip.setVisibility(isForce ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_version_update_btn:
                // The store address is built from the running package name. The prompt is not
                // closed, so it is still shown when the user comes back.
                ShareUtils.openWeb(getActivity(), "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                break;
            case R.id.update_version_skip_btn:
                // commit writes at once, before finish. The value is in milliseconds, so a
                // five-day quiet period ends 432,000,000 ms after it.
                getActivity().getSharedPreferences(PreferencesConstants.PREFS, Context.MODE_PRIVATE).edit()
                        .putLong(PreferencesConstants.PREF_LAST_UPDATE_SKIP_TIMESTAMP, System.currentTimeMillis())
                        .commit();
                // Finishes the host activity, not just the fragment.
                getActivity().finish();
                break;
        }
    }
}
