/*
 * newInstance stores the photo URL list and a starting index as arguments. Once the view exists,
 * onViewCreated gives the pager an ImagePagerAdapter over that list and then moves it to the
 * index.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.adapters.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen photo viewer: one zoomable page per photo URL, opened on the given photo. Back
 * closes it.
 */
public class VisorPhotosFragment extends BaseFragment {

    public static final String BUNDLE_PHOTOS = "BUNDLE_PHOTOS";
    public static final String BUNDLE_CURRENT = "BUNDLE_CURRENT";

    @InjectView(R.id.visor_photos_pager)
    ViewPager pager;

    public static VisorPhotosFragment newInstance(ArrayList<String> photoUrls, int currentIndex) {
        VisorPhotosFragment fragment = new VisorPhotosFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(BUNDLE_PHOTOS, photoUrls);
        args.putInt(BUNDLE_CURRENT, currentIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_visor_photos;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null callback gives zoomable PhotoView pages.
        pager.setAdapter(new ImagePagerAdapter(getActivity(), getArguments().getStringArrayList(BUNDLE_PHOTOS), null));
        // Runs after setAdapter because the move needs the page count. ViewPager clamps the index,
        // so asking for 7 with three photos shows the third.
        pager.setCurrentItem(getArguments().getInt(BUNDLE_CURRENT));
    }
}
