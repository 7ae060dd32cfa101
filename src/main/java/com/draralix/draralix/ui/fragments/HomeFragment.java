/*
 * Shows the home screen: a three-column grid of categories, taken from saved preferences or
 * fetched through the presenter, plus a search bar that slides in and out from the action bar's
 * search item. The presenter reports back through the HomePresenter.View callbacks, which fill the
 * shared categories and products lists that the two adapters read. onCreate reads the zip code
 * argument and logs a screen view, and onActivityCreated then wires the presenter, adapters and
 * listeners before any data is requested. Taps on a category or product hand off to the main
 * activity or to the product screen.
 */
package com.draralix.draralix.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.domain.utils.ConverterDpToPx;
import com.draralix.draralix.domain.utils.KeyboardHandling;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.ProductActivity;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItem;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItemViewHolder;
import com.draralix.draralix.ui.presenters.HomePresenter;
import com.draralix.draralix.ui.widgets.SoftKeyboardController;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomePresenter.View{

    /**
     * Argument key under which newInstance stores the zip code and from which onCreate reads it
     * back.
     */
    public static final String EXTRA_ZIP_CODE = "EXTRA_ZIP_CODE";


    @InjectView(R.id.home_frag_recycler_categories)
    RecyclerView recyclerCategories;
    /**
     * Both adapters wrap the live lists below, so adding to categories or products and then
     * notifying the adapter is how new data reaches the screen.
     */
    BaseRecyclerAdapter<HomeItem, HomeItemViewHolder> mAdapterCategories;
    BaseRecyclerAdapter<HomeItem, HomeItemViewHolder> mAdapterProducts;
    @Inject
    HomePresenter presenter;
    List<HomeItem> categories = new ArrayList<>();
    List<HomeItem> products = new ArrayList<>();
    /**
     * Null until set from the arguments in onCreate or, failing that, from the saved zip code in
     * searchItems.
     */
    String zipCode = null;

    // Search
    @InjectView(R.id.home_frag_search_cancel_btn) Button btnCancelSearch;
    @InjectView(R.id.home_frag_search_et) EditText etFragSearch;
    @InjectView(R.id.home_frag_search_layout) View layoutSearch;

    @Inject
    DraralixPreferences preferencesDraralix;


    /**
     * The zip code goes in the argument bundle rather than a field, so it survives the system
     * recreating the fragment through its no-argument constructor.
     */
    public static HomeFragment newInstance(String zipCode){
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ZIP_CODE, zipCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor needed by the system when recreating the fragment and by the
     * injection adapter's get.
     */
    public HomeFragment(){}

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCancelSearch.setOnClickListener(this);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are absent when the fragment is built with the plain constructor, which leaves
        // zipCode null for searchItems to fill in.
        if(getArguments() != null) zipCode = (String) getArguments().get(EXTRA_ZIP_CODE);

        // Analytics screen view
        ApplicationDraralix application = (ApplicationDraralix) getActivity().getApplication();
        Tracker t = application.getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Home Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view must be registered before updateCategories, because presenter.getCategories
        // reports back through onCategoriesReceived on this fragment.
        presenter.setView(this);

        // Three columns, so nine categories lay out as three rows of three.
        recyclerCategories.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerCategories.setVerticalScrollBarEnabled(true);
        recyclerCategories.setItemAnimator(new DefaultItemAnimator());
        // Both adapters are built before updateCategories runs, since onCategoriesReceived calls
        // notifyDataSetChanged on mAdapterCategories.
        mAdapterCategories = new BaseRecyclerAdapter<>(categories, new HomeItemViewHolder.Factory(listenerCategories, getActivity()));
        mAdapterProducts = new BaseRecyclerAdapter<>(products, new HomeItemViewHolder.Factory(listenerProducts, getActivity()));
        recyclerCategories.addItemDecoration(
                new DividerItemDecoration(new ColorDrawable(getResources().getColor(R.color.white_transparent))));
        // Set the adapter
        recyclerCategories.setAdapter(mAdapterCategories);
        updateCategories();
        searchItems();


        etFragSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event unconsumed so the EditText still applies its default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SoftKeyboardController.hideKeyboard(getActivity(), textView);
                    search();
                }
                return false;
            }
        });

    }

    private void search(){
        // Sends the raw text, which may be empty, to the main activity; the cast requires the
        // fragment to be hosted by DraralixMainActivity.
        String lookFor = etFragSearch.getText().toString();
        ((DraralixMainActivity)getActivity()).openSearch(lookFor);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from an earlier inflation from stacking up with those of
        // menu_main.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Show ActionBar
        ((DraralixMainActivity)getActivity()).getSupportActionBar().show();
        ((DraralixMainActivity)getActivity()).setActionBarSearch(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The result still comes from the superclass, so this fragment never marks the
                // event as consumed itself.
                showOrHideSearchBar();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

/*// --------------------------------------------------------------------------
//                             PRODUCTS
// --------------------------------------------------------------------------*/
    private void searchItems(){
        showOrHideProgressBarProducts(true);
        // A zip code passed as an argument wins; the saved one is used only when none was given.
        if(zipCode == null) zipCode = preferencesDraralix.getZipCode();
    }

    private void showOrHideProgressBarProducts(boolean show){

    }

/*// --------------------------------------------------------------------------
//                             CATEGORIES
// --------------------------------------------------------------------------*/
    private void updateCategories(){
        // Once categories are saved they come from preferences, replacing those a recreated view
        // still holds. Otherwise the presenter fetches them, and onCategoriesReceived stores them
        // for next time.
        if(!preferencesDraralix.areSavedCategories()){
            presenter.getCategories();
        }else{
            categories.clear();
            categories.addAll(preferencesDraralix.getCategories());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button has this fragment as its click listener, set in onViewCreated.
        switch(view.getId()){
            case R.id.home_frag_search_cancel_btn:
                hideSearchBar();
                break;
        }
    }

    // ------------------------------------------------------------------------------------------------------
//                                               View implementation
// ------------------------------------------------------------------------------------------------------
    @Override
    public void onError(String messageError) {
        showOrHideProgressBarProducts(false);
    }

    @Override
    public void onCategoriesReceived(List<Category> categories) {
        // Appends rather than replaces, then saves the received list so later calls to
        // updateCategories take the preference path.
        this.categories.addAll(categories);
        mAdapterCategories.notifyDataSetChanged();
        preferencesDraralix.setCategories(categories);
    }

    @Override
    public void onProductsReceived(List<Product> products, long total) {
        showOrHideProgressBarProducts(false);

        // Like categories, products accumulate, each call adding to what earlier calls delivered.
        this.products.addAll(products);
        mAdapterProducts.notifyDataSetChanged();

        if(products != null && products.size() == 0){

        }


    }


    // ------------------------------------------------------------------------------------------------------
//                                               EventsClickListeners
// ------------------------------------------------------------------------------------------------------
    EventsClickListener listenerCategories = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {
            // Every category but the last opens a search filtered by that category's name; the
            // last position, e.g. 5 in a list of six, opens an unfiltered search. Either way the
            // tapped position and the list are first stored in preferences.
            if(position < categories.size()-1){
                preferencesDraralix.setPreferencesFromCategory(position, categories);
                ((DraralixMainActivity) getActivity()).openSearchForCategory(categories.get(position).getHomeItemName());
            }else{
                preferencesDraralix.setPreferencesFromCategory(position, categories);
                ((DraralixMainActivity) getActivity()).openSearch();
            }
        }
        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view) {}
    };


    EventsClickListener listenerProducts = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {
            // The cast requires every item in products to be a Product, as onProductsReceived
            // fills the list with Product objects.
            ProductActivity.launch(getActivity(), (Product) products.get(position), false, view);
        }
        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view) {}
    };


    // -----------------------------------------------------------------
//                  ANIMACIONES
// -----------------------------------------------------------------
    private void showOrHideSearchBar(){
        // GONE is the only hidden state; any other visibility, INVISIBLE included, counts as shown
        // and leads to a hide.
        if (layoutSearch.getVisibility() == View.GONE) {
            showSearchBar();
        } else {
            hideSearchBar();
        }
    }

    private void showSearchBar(){
        layoutSearch.setVisibility(View.VISIBLE);

        ObjectAnimator anim = new ObjectAnimator();
        anim.setTarget(layoutSearch);
        anim.setProperty(View.TRANSLATION_Y);
        // With a single value the animation runs translationY from its current value to 0,
        // bringing the bar back from the offset hideSearchBar left it at.
        anim.setFloatValues(0);
        anim.setDuration(200);
        anim.start();
    }

    private void hideSearchBar(){
        // Slide the search bar up and hide it when done
        KeyboardHandling.hideKeyboard(getActivity(), etFragSearch);
        // The bar stays visible while it slides so the movement shows; it becomes GONE only when
        // the animation ends.
        layoutSearch.setVisibility(View.VISIBLE);

        ObjectAnimator anim = new ObjectAnimator();
        anim.setTarget(layoutSearch);
        anim.setProperty(View.TRANSLATION_Y);
        // Slides the bar upward by the converted 100dp offset, the position showSearchBar later
        // animates back from.
        anim.setFloatValues(-ConverterDpToPx.convertDpToPx(getActivity(), 100));
        anim.setDuration(200);
        anim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                // Until this runs the bar is still VISIBLE, so a search tap during the 200ms slide
                // hides it again instead of showing it.
                layoutSearch.setVisibility(View.GONE);
            }
            @Override public void onAnimationCancel(Animator animator) {}
            @Override public void onAnimationRepeat(Animator animator) {}
        });
        anim.start();
    }
}
