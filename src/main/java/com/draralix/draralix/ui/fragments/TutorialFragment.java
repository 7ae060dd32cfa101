/*
 * newInstance packs a layout id, title, text and image id into the arguments. onCreateView
 * inflates that layout and fills three views from them, so a page rebuilt by the fragment manager
 * looks the same. Every layout passed in must contain the title, name and image ids, or
 * findViewById returns null and the chained call throws.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralix.draralix.R;

/**
 * One tutorial page: the given layout with its title, text and picture. The page needs no
 * injection, so it is a plain support Fragment.
 */
public class TutorialFragment extends Fragment {

    /**
     * Private keys, since only newInstance and onCreateView read or write them.
     */
    private static final String BUNDLE_LAYOUT = "BUNDLE_LAYOUT";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_CONTENT = "BUNDLE_CONTENT";
    private static final String BUNDLE_IMAGE = "BUNDLE_IMAGE";

    /**
     * Implemented by the activity that hosts the pages.
     */
    public interface TutorialFragmentInterface {
    }

    public static TutorialFragment newInstance(int position, int layoutResId, String title, String content, int imageResId) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_LAYOUT, layoutResId);
        args.putString(BUNDLE_TITLE, title);
        args.putString(BUNDLE_CONTENT, content);
        args.putInt(BUNDLE_IMAGE, imageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The layout comes from the arguments, so pages can differ in design as long as they share
        // the three view ids.
        View view = inflater.inflate(args.getInt(BUNDLE_LAYOUT), container, false);
        ((TextView) view.findViewById(R.id.tutorial_fragment_title_tv)).setText(args.getString(BUNDLE_TITLE));
        ((TextView) view.findViewById(R.id.tutorial_fragment_name_tv)).setText(args.getString(BUNDLE_CONTENT));
        ((ImageView) view.findViewById(R.id.tutorial_fragment_image_img)).setImageResource(args.getInt(BUNDLE_IMAGE));
        return view;
    }
}
