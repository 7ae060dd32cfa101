/*
 * Shows another user's profile: a header with picture, name, join date and college, plus a
 * two-page pager for ratings and products that is switched by two buttons. onCreate binds the
 * views, wires the buttons and the page listener, selects ratings, then asks ProductPresenter to
 * load the user whose id is in INTENT_PROFILE. onProductReceived stores that user in the static
 * field, builds the pager adapter whose fragments read the field, and paints the header. Button
 * selection and the current page are kept in step in both directions: clicks move the pager, and
 * page changes reselect the buttons.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.fragments.ProfileOtherProductFragment;
import com.draralix.draralix.ui.fragments.ProfileRatingFragment;
import com.draralix.draralix.ui.presenters.ProductPresenter;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Show profile of other users
 *
 */
public class ProfileActivity extends DraralixBaseActivity implements  View.OnClickListener,ProductPresenter.View{

    /**
     * Intent extra key holding the id string of the user to show.
     */
    public static final String INTENT_PROFILE = "INTENT_PROFILE";
    ////////// MEMBERS ///////////
    @Inject ProductPresenter presenter;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.profile_frag_image_iv) ImageView ivImage;
    @InjectView(R.id.profile_frag_name_tv) TypefacedTextView tvName;
    @InjectView(R.id.profile_location_tv) TypefacedTextView tvLocation;
    @InjectView(R.id.profile_frag_date_tv) TypefacedTextView tvDate;
    @InjectView(R.id.profile_frag_ratings_btn) Button btnRatings;
    @InjectView(R.id.profile_frag_products_btn) Button btnProducts;
    @InjectView(R.id.profile_frag_view_pager) ViewPager viewPager;
    @InjectView(R.id.container) FrameLayout container;
    /**
     * Null until onProductReceived, so the pager has no pages before the user has loaded.
     */
    private ProfileAdapter mAdapter;

    /**
     * Static, so shared by every ProfileActivity instance. The pager fragments are built from
     * user, and onCreate loads the id of INTENT_PROFILE.
     */
    private static User user;

    /**
     * Analytics tracker from the application; it sends one screen-view hit in onCreate.
     */
    private Tracker t;



    ///////// METHODS ///////////
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        t = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Seller Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The same transition name is passed in launch, so the caller's view animates into this
        // image.
        ViewCompat.setTransitionName(ivImage, "image1");

        btnProducts.setOnClickListener(this);
        btnRatings.setOnClickListener(this);

        // Keeps button selection in step when the user swipes instead of tapping.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {          }
            @Override
            public void onPageSelected(int position) {
                // Page 0 is ratings; any other page counts as products.
                if(position==0) enableButtonRatings();
                else enableButtonProducts();
            }
            @Override
            public void onPageScrollStateChanged(int state) {           }
        });

        // Ratings is selected before any data arrives, so the screen opens on the first tab.
        showRatings();

        // The view is attached before getUser so the presenter can call back into
        // onProductReceived or onError.
        presenter.setView(this);
        presenter.setFromUser(false);
        // The id travels in the intent, so a recreated screen loads the same profile again.
        presenter.getUser(getIntent().getStringExtra(INTENT_PROFILE));
    }


    private void paintProfile(){
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(user.getPicture(), ivImage);
        // If name is null, the first and last names are joined with a space; for example, "X" and
        // "Y" become "X Y".
        tvName.setText(user.getName() != null ? user.getName() : user.getFirst_name() + " " + user.getLast_name());
        tvDate.setText(user.getMember_since());
        tvLocation.setText(user.getCollege());
    }



    //////** MENU **//////

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //////////// OTHER METHODS //////////

    @Override protected List<Object> getModules() {
        List<Object> objects = new ArrayList<>();
        objects.add(new MainModule());
        return objects;
    }

    /**
     * Only the id is passed; the full user is loaded again by the presenter in onCreate.
     */
    public static Intent getIntent(Context context, String user_id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(INTENT_PROFILE, user_id);
        return intent;
    }

    ///////// PRESENTER CALLBACKS /////////////
    @Override
    public void showResult(String title, String subtitle, String text) {

    }

    /**
     * The static user must be set before the adapter is created, because getItem reads it when it
     * builds each fragment.
     */
    @Override
    public void onProductReceived(Product product, User user) {
        ProfileActivity.user = user;
        mAdapter = new ProfileAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        paintProfile();

    }

    @Override
    public void onError(String error) {     }

    public static void launch(Activity activity, User user, View transitionView){
        // The scene transition pairs transitionView with ivImage through the shared name "image1".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,transitionView,"image1");
        Intent intent = ProfileActivity.getIntent(activity, user.getId_user());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }


    ///////// ONCLICK EVENTS ////////////
    @Override
    public void onClick(View view) {
        // Dispatches on the view id, since this one listener serves both buttons.
        switch (view.getId()){
            case R.id.profile_frag_ratings_btn:
                showRatings();
                break;
            case R.id.profile_frag_products_btn:
                showProducts();
                break;
            default:
                break;
        }
    }

    /**
     * Selects the button first, then moves the pager, which also fires onPageSelected and
     * reselects the same button.
     */
    private void showRatings(){
        enableButtonRatings();
        viewPager.setCurrentItem(0);
    }

    private void enableButtonRatings(){
        deselectButtons();
        btnRatings.setSelected(true);
    }

    /**
     * Clearing both buttons first leaves exactly one of them selected after either enable method.
     */
    private void deselectButtons(){
        btnProducts.setSelected(false);
        btnRatings.setSelected(false);
    }

    private void enableButtonProducts(){
        deselectButtons();
        btnProducts.setSelected(true);
    }

    private void showProducts(){
        enableButtonProducts();
        viewPager.setCurrentItem(1);
    }


    /**
     * Pages are fixed at two: ratings at position 0 and products at position 1.
     */
    private class ProfileAdapter extends FragmentPagerAdapter {
        public ProfileAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment ;
                switch (position){
                    case 0:
                        fragment = ProfileRatingFragment.newInstance(user);
                        break;
                    case 1:
                        fragment = ProfileOtherProductFragment.newInstance(user);
                        break;
                    // Any other position falls back to the ratings fragment; with getCount at 2
                    // this branch is not reached.
                    default:
                        fragment = ProfileRatingFragment.newInstance(user);
                        break;
                }

            return fragment;
        }
    }
}
