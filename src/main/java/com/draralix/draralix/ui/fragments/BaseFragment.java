/*
 * Sets the order subclasses depend on: injected fields are ready from onCreate on, and view fields
 * are usable only from onViewCreated until onDestroyView. After onDestroyView the view fields are
 * null again, and the progress helpers forward to the host's dialog.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralix.draralix.ui.activities.BaseActivity;
import com.draralix.draralix.ui.activities.DraralixBaseActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. It is injected from its host activity's graph when attached (so
 * before onCreate), inflates getFragmentLayout() and binds its views with ButterKnife.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException when the host is not a BaseActivity, so every
        // fragment of this type must be attached to one.
        super.onAttach(activity);
        ((BaseActivity) activity).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves adding the returned view to the container to the fragment manager.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so a fragment kept on the back stack
        // holds no old views; they read null until the next onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Layout resource id inflated by onCreateView; it is asked for again each time the view is
     * re-created.
     */
    protected abstract int getFragmentLayout();

    /**
     * Shows the host's progress dialog, when the host is a DraralixBaseActivity.
     */
    public void showProgress() {
        // Any other host gets no progress UI. A detached fragment, whose getActivity() is null,
        // fails the instanceof test, so both methods then do nothing.
        if (getActivity() instanceof DraralixBaseActivity) {
            ((DraralixBaseActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof DraralixBaseActivity) {
            ((DraralixBaseActivity) getActivity()).hideProgress();
        }
    }
}
