/*
 * Shows a title, subtitle and body text passed in at creation, with a close button that pops the
 * fragment off the back stack and then tells the hosting activity, if it implements
 * InfoFragmentCallback. The strings travel in the argument bundle, are read in onCreate and are
 * set on the views in onActivityCreated, once the views are bound.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class InfoFragment extends BaseFragment{

    public static final String KEY_TEXT = "KEY_TEXT";
    public static final String KEY_SUBTITLE = "KEY_SUBTITLE";
    private static final String KEY_TITLE = "KEY_TITLE";

    @InjectView(R.id.title) TypefacedTextView tvTitle;
    @InjectView(R.id.subtitle) TypefacedTextView tvSubtitle;
    @InjectView(R.id.text) TypefacedTextView tvText;
    @InjectView(R.id.close_btn) ImageButton btnClose;

    private String title;
    private String subtitle;
    private String text;

    /**
     * Holds the host activity only between onAttach and onDetach, and only when it implements the
     * interface; otherwise it stays null.
     */
    private InfoFragmentCallback callback;

    public  InfoFragment(){}
    public static InfoFragment newInstance(String title, String subtitle, String text){
        InfoFragment fInfo = new InfoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUBTITLE, subtitle);
        args.putString(KEY_TEXT, text);
        fInfo.setArguments(args);
        return fInfo;
    }
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an argument bundle, which newInstance always sets; a missing key simply yields
        // null text.
        title = getArguments().getString(KEY_TITLE);
        subtitle = getArguments().getString(KEY_SUBTITLE);
        text = getArguments().getString(KEY_TEXT);

        // Analytics screen view
        ApplicationDraralix application = (ApplicationDraralix) getActivity().getApplication();
        Tracker t = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Info Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
        tvText.setText(text);

        // Listeners
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back stack is popped first and the callback told afterwards; the call is
                // skipped when the host does not implement InfoFragmentCallback.
                getFragmentManager().popBackStack();
                if(callback != null)
                    callback.onCloseFragment();
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof InfoFragmentCallback)
            callback = (InfoFragmentCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from holding on to, or calling into,
        // the old activity.
        callback= null;
    }

    public interface InfoFragmentCallback{
        public void onCloseFragment();
    }
}
