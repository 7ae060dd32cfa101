/*
 * Like BaseFragment, a host that is not a BaseActivity makes attaching throw ClassCastException,
 * and subclasses overriding onAttach must call super to keep their @Inject fields set.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.draralix.draralix.ui.activities.BaseActivity;

/**
 * Base of the app's dialogs: injected from its host activity's graph when attached.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((BaseActivity) activity).inject(this);
    }
}
