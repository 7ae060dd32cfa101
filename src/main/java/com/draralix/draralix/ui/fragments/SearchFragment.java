/*
 * Shows product search results for a zip code, a product name and a set of category filters, with
 * a slide-in filter panel, an inline zip editor and paged loading. Queries go through searchItems
 * to SearchPresenter, whose callbacks onProductsReceived, onCategoriesReceived and onError update
 * shared state: productsFilteredExpired accumulates pages, searchResults backs the list adapters,
 * and categoriesToPass holds the checked categories sent as a comma-separated id string. The zip
 * comes from preferences, from the device location through GetZipCodeTask, or from the user, and
 * CheckZipCodeTask must accept it before a zip search runs. Paging state (page_no, isFirstRequest,
 * isLoadingMore, totalProduct) is reset to page one before each new search and advanced by
 * scrolling. onActivityCreated must run before any search, since it gives the presenter its view
 * and creates the adapters.
 */
package com.draralix.draralix.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.asynctask.CheckZipCodeTask;
import com.draralix.draralix.domain.asynctask.GetZipCodeTask;
import com.draralix.draralix.domain.location.LocationHelper;
import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.domain.storage.PreferencesConstants;
import com.draralix.draralix.domain.utils.ConverterDpToPx;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.FilterToAdd;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.ProductActivity;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.ExpandableFilterListAdapter;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItem;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItemExtended;
import com.draralix.draralix.ui.adapters.home_adapter.model.SearchGridItemViewHolder;
import com.draralix.draralix.ui.adapters.home_adapter.model.SearchVerticalItemViewHolder;
import com.draralix.draralix.ui.presenters.SearchPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.SoftKeyboardController;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the filter adapter's CleanerListener, which reports
 * per-group clear state and asks for the Done button or a full clear.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, SearchPresenter.View, ExpandableFilterListAdapter.CleanerListener {

    /**
     * Argument key for a category name; onCreate reads it only when no product name string was
     * given, and prepareListData pre-checks the category filter with that name.
     */
    public static final String KEY_CATEGORY = "KEY_CATEGORY";
    /**
     * Argument key for the product name searched for.
     */
    private static final String KEY_SEARCHFIELD = "KEY_SEARCHFIELD";
    /**
     * Number of price sort rows built in prepareListData, one for low and one for high.
     */
    private static final int NUM_PRICE = 2;
    /**
     * Categories from the last load, whether from the presenter or preferences, after
     * addNewCategories has dropped the final entry.
     */
    private List<Category> categoriesResults;
    /**
     * Checked categories keyed by name; their ids form the category parameter of each search.
     */
    private Map<String, Category> categoriesToPass;
    /**
     * Every received category keyed by name, used to find the category behind a checked filter
     * row.
     */
    private Map<String, Category> categoriesStored;
    /**
     * Holds the most recent zip-from-location task started by getZipCode.
     */
    GetZipCodeTask getZipCodeTask;

    @Inject
    SearchPresenter presenter;
    @Inject
    DraralixPreferences preferencesDraralix;

    @InjectView(R.id.recycler_search_results)
    RecyclerView recyclerSearchResults;
    @InjectView(R.id.num_results_search)
    TypefacedTextView numResultsTv;
    @InjectView(R.id.zip_code_search)
    TypefacedTextView zipCodeTv;
    @InjectView(R.id.search_layout)
    View layoutSearch;
    @InjectView(R.id.filterClose)
    TypefacedButton filterClose;
    @InjectView(R.id.linear_search)
    View linearLayoutZipCode;
    @InjectView(R.id.filters_layout)
    View linearLayoutFilters;
    @InjectView(R.id.filter_search_type)
    View linearLayoutShape;
    @InjectView(R.id.filters_header_clear)
    TypefacedTextView filtersClearAll;
    @Optional
    @InjectView(R.id.frag_search_et)
    TypefacedEditText editTextSearchZip;

    @InjectView(R.id.linear_filter)
    View linearSearch;
    @InjectView(R.id.filter_search)
    TypefacedTextView filterSearch;
    @InjectView(R.id.status_tv)
    TypefacedTextView statusMsg;


    @InjectView(R.id.filtersExpendable)
    ExpandableListView filtersExpendable;
    @InjectView(R.id.filter_search_arrow)
    ImageView imgArrow;
    @InjectView(R.id.filter_search_squares)
    ImageView imgSquares;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Vertical list adapter; the data observer set up in onActivityCreated is registered on the
     * first instance.
     */
    private BaseRecyclerAdapter<HomeItemExtended, SearchVerticalItemViewHolder> mAdapterSearch;
    /**
     * Grid adapter created by setView; it shares searchResults with the vertical adapter, so a
     * data change must notify both.
     */
    private BaseRecyclerAdapter<HomeItemExtended, SearchGridItemViewHolder> mAdapterSearchGrid;

    private String searchForZip;
    private String searchForCategory;
    private String searchForNameProduct;
    /**
     * Rows shown by both adapters; after each response they are replaced with the full
     * productsFilteredExpired list.
     */
    private List<HomeItemExtended> searchResults;

    /**
     * True while a page request is in flight, which stops processOnMore from sending another;
     * cleared by onProductsReceived and by any data change event on mAdapterSearch.
     */
    protected boolean isLoadingMore;
    /**
     * When true the next products response replaces the accumulated list; when false it is
     * appended as a further page.
     */
    protected boolean isFirstRequest = true;

    /**
     * Builds a fragment that searches by product name.
     */
    public static Fragment newInstance(String lookFor) {
        Fragment frag = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCHFIELD, lookFor);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Builds a fragment that searches by category name, with an empty product name.
     */
    public static Fragment newInstanceForCategorySearch(String lookFor) {
        Fragment frag = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CATEGORY, lookFor);
        frag.setArguments(args);
        return frag;
    }


    /**
     * The int goes under the same key as the product name, and onCreate reads that key only with
     * getString.
     */
    public static Fragment newInstance(int lookFor) {
        Fragment frag = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SEARCHFIELD, lookFor);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Products from every page loaded so far for the current search, kept in arrival order unless
     * a price sort reorders them.
     */
    List<Product> productsFilteredExpired = new ArrayList<>();
    /**
     * Total match count from the last response; -1 means none has arrived yet, which lets
     * processOnMore request a page without a known limit.
     */
    long totalProduct = -1;
    /**
     * The page counter of this fragment's search. Each new search resets it to "1".
     */
    private String page_no = "1";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_search;
    }


    /**
     * Routes clicks on the zip label, filter toggle, layout toggle and Done button to onClick; the
     * remaining listeners are set in onActivityCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zipCodeTv.setOnClickListener(this);
        linearSearch.setOnClickListener(this);
        linearLayoutShape.setOnClickListener(this);
        filterClose.setOnClickListener(this);
    }

    /**
     * Layout kinds that getLastVisibleItemPosition caches to choose its cast.
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Creates the shared collections before any view or callback uses them, and takes the search
     * terms from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        searchResults = new ArrayList<>();
        categoriesResults = new ArrayList<>();
        categoriesToPass = new HashMap<>();
        categoriesStored = new HashMap<>();
        showClearFilters = new HashMap<>();

        // A string product name takes priority; without one, the name becomes empty and the
        // category argument, which may also be absent, is used instead.
        if (getArguments() != null) {
            searchForNameProduct = getArguments().getString(KEY_SEARCHFIELD);
            if (searchForNameProduct == null) {
                searchForNameProduct = "";
                searchForCategory = getArguments().getString(KEY_CATEGORY);
            }
        } else {
            searchForNameProduct = "";
            searchForCategory = "";
        }
        // Starts from the stored zip; the location lookup or the user may replace it later.
        searchForZip = preferencesDraralix.getZipCode();

        // Reports a screen view for this screen to the app's analytics tracker.
        Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Search Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Page size assumed for paging: it is both the distance from the end that triggers loading and
     * the divisor that turns a loaded row count into the next page number.
     */
    private long RECORD_PER_PAGE = 8L;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before the superclass adds its items, then shows the action bar with its
        // product search field.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        ((DraralixMainActivity) getActivity()).getSupportActionBar().show();
        ((DraralixMainActivity) getActivity()).setActionBarSearch(true);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter needs this view before any request, including those started later in this
        // method.
        presenter.setView(this);
        // Starts as a vertical list; setView swaps in grid layouts when the layout icon is tapped.
        recyclerSearchResults.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerSearchResults.setItemAnimator(new DefaultItemAnimator());
        mAdapterSearch = new BaseRecyclerAdapter<>(searchResults,
                new SearchVerticalItemViewHolder.Factory(listenerSearchResults, getActivity()));
        recyclerSearchResults.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        recyclerSearchResults.setAdapter(mAdapterSearch);
        // On first use the layout preference is set to the default shape so that setIcon and
        // setView have a state to cycle from.
        if (!preferencesDraralix.isShapePredefined()) {
            preferencesDraralix.setAdapter(PreferencesConstants.DEFAULT_SHAPE);
            setIcon();
        }

        // Every scroll step checks whether the next page is needed.
        recyclerSearchResults.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                processOnMore();
            }
        });

        // A touch on the root view closes an open filter panel or zip editor, and is consumed only
        // if something was closed.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return hideLayoutsIfTouchOutside();
            }
        });

        ((DraralixMainActivity) getActivity()).getActionBarSearch().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // The search key in the action bar starts a fresh product-name search from page one.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardController.hideKeyboard(getActivity(), v);
                    isFirstRequest = true;
                    page_no = "1";
                    performSearch(v, false);
                    handled = true;
                }
                return handled;
            }
        });

        // The search key in the zip editor resets paging, closes the editor and validates the zip
        // before anything is searched.
        editTextSearchZip.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardController.hideKeyboard(getActivity(), v);
                    isFirstRequest = true;
                    page_no = "1";
                    hideSearchBar();

                    checkZip(v);
                    handled = true;
                }
                return handled;
            }
        });

        ((DraralixMainActivity) getActivity()).getActionBarSearch().setOnClickListener(new View.OnClickListener() {
            // Tapping the action bar search field closes any open panel.
            @Override
            public void onClick(View view) {
                hideLayoutsIfTouchOutside();

            }
        });

        // The click acts only when a filter adapter from an earlier view of this fragment still
        // exists; on first creation listAdapter is null and clearFilters does nothing.
        filtersClearAll.setOnClickListener(this);
        filtersClearAll.performClick();

        // Fills the labels and loads the categories, which builds the filter panel.
        setContents();
        // Any change to the list's data ends the loading-more state, so the next scroll may
        // request another page.
        mAdapterSearch.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                update();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                update();
            }

            private void update() {
                isLoadingMore = false;
            }
        });

        // Once a position is known its zip is looked up; with no position the stored zip is kept.
        locationHelper = new LocationHelper(getActivity(), new LocationHelper.Callback() {
            @Override
            public void onPositionSetted(Location location) {
                if (location == null) {
                    searchForZip = preferencesDraralix.getZipCode();
                } else
                    getZipCode(location);
            }

            @Override
            public void onErrorConnectingGooglePlayServices(int errorCode) {

            }

        });
        // With location services off, the search starts here with the stored zip; otherwise it
        // follows the location callback through checkZip.
        if(!locationHelper.checkLocationEnabled()){
            setContentsSub();
        }
        locationHelper.onStart();
    }

    /**
     * Turns a location into a zip with a task. On success or failure alike, the resulting zip is
     * put in both zip views, validated by checkZip and, if accepted, searched from page one.
     */
    private void getZipCode(Location location) {
        getZipCodeTask = new GetZipCodeTask(new GetZipCodeTask.ZipRecieve() {
            @Override
            public void onZipRecieved(String ZipCode) {
                hideProgress();
                Log.e("onZipRecieved", ZipCode);
                searchForZip = ZipCode;
                // The view may be gone by the time the lookup ends; then nothing is shown.
                if (getView() == null) return;
                // The view updates are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isFirstRequest = true;
                        page_no = "1";
                        hideSearchBar();
                        if (zipCodeTv != null){
                            zipCodeTv.setText(searchForZip);
                            editTextSearchZip.setText(searchForZip);
                        }

                        checkZip(zipCodeTv);
                    }
                });
            }

            @Override
            public void onZipError(String ZipError) {
                hideProgress();
                // On failure the stored zip is used instead.
                searchForZip = preferencesDraralix.getZipCode();
                Log.e("onZipError", ZipError);
                if (getView() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isFirstRequest = true;
                        page_no = "1";
                        hideSearchBar();
                        if (zipCodeTv != null){
                            zipCodeTv.setText(searchForZip);
                            editTextSearchZip.setText(searchForZip);
                        }

                        checkZip(zipCodeTv);
                    }
                });
            }
        }, getActivity());
        getZipCodeTask.execute(location);

    }



    /**
     * Requests the next page when the last visible row is within RECORD_PER_PAGE rows of the end
     * and no request is running. Example: with 16 rows loaded and row 10 last visible, 16 - 10 = 6
     * is at most 8, so page_no becomes 16 / 8 + 1 = 3. Nothing more is requested once the loaded
     * count reaches totalProduct.
     */
    private void processOnMore() {
        RecyclerView.LayoutManager layoutManager = recyclerSearchResults.getLayoutManager();
        int lastVisibleItem = getLastVisibleItemPosition(layoutManager);
        int currentTotalItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (((totalItemCount - lastVisibleItem) <= RECORD_PER_PAGE || ((totalItemCount - lastVisibleItem == 0) && (totalItemCount > currentTotalItemCount))) && !isLoadingMore) {
            // Set before the request so that further scroll events do not send duplicates.
            isLoadingMore = true;
            if (totalProduct == -1 || (totalItemCount < totalProduct)) {
                try {
                    page_no = String.valueOf((totalItemCount / RECORD_PER_PAGE) + 1);
                } catch (Exception e) {
                    page_no = "1";
                    e.printStackTrace();
                }
                showOrHideProgress(true);
                isFirstRequest = false;
                // isFirstRequest false makes the response append. The category string is rebuilt
                // from the current checks, and passing false to searchItems hides the spinner
                // again so the list stays visible while the page loads.
                searchItems(searchForZip, searchForNameProduct, addCategoriesToSearch(), page_no, false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The helper exists only after onActivityCreated, so each lifecycle forward checks for
        // null.
        if(locationHelper != null)locationHelper.onStart();
    }

    @Override
    public void onStop() {
        if(locationHelper != null)locationHelper.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(locationHelper != null)locationHelper.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        if(locationHelper != null)locationHelper.onPause();
    }

    /**
     * Set on the first call to getLastVisibleItemPosition and never reset.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * GridLayoutManager extends LinearLayoutManager, so the first instanceof also matches grids,
     * and the cached LINEAR cast keeps working after setView swaps managers. Returns -1 when no
     * row is visible.
     */
    private int getLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisibleItemPosition = -1;
        // This code supports only LinearLayout and GridLayout for now

        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");

            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            default:
        }

        return lastVisibleItemPosition;

    }


    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Validates the zip in v with CheckZipCodeTask. An accepted zip runs a zip search from v's
     * text; a rejected one clears the results and the field.
     */
    private void checkZip(TextView v) {
        CheckZipCodeTask checkZipCodeTask = new CheckZipCodeTask(new CheckZipCodeTask.ZipRecieve() {
            @Override
            public void onZipRecievedMatched(boolean success) {
                showOrHideProgress(false);
                if (success) {
                    performSearch(v, true);
                } else {
                    numResultsTv.setText("Products near ");
                    searchResults.clear();
                    productsFilteredExpired.clear();
                    totalProduct = 0;
                    mAdapterSearch.notifyDataSetChanged();
                    statusMsg.setVisibility(View.VISIBLE);
                    // On a mismatch the results, their paging and the field are cleared, so the
                    // rejected zip is not reused and the empty list asks for no next page.
                    v.setText("");
                    if (isAdded())
                        showError(getString(R.string.zip_code_not_from_nyc));
                }
            }

            @Override
            public void onZipError(String Error) {
                showOrHideProgress(false);
                if (isAdded())
                    showError(Error);
            }
        }, getActivity());

        numResultsTv.setText("Products near ");
        statusMsg.setVisibility(View.INVISIBLE);
        // Empty text starts no check. Otherwise the text is mirrored into both zip views and
        // parsed as an integer for the check.
        if (v.getText().length() > 0) {
            showOrHideProgress(true);
            zipCodeTv.setText(v.getText().toString());
            editTextSearchZip.setText(v.getText().toString());
            checkZipCodeTask.execute(Integer.valueOf(v.getText().toString()));
        }


    }

    /**
     * Closes whichever of the filter panel and zip editor is open, and returns true if either was,
     * so that callers can treat the tap as used.
     */
    private boolean hideLayoutsIfTouchOutside() {
        boolean shouldHide = false;
        if (linearLayoutFilters.getVisibility() == View.VISIBLE) {
            hideFilters();
            shouldHide = true;
        }

        if (layoutSearch.getVisibility() == View.VISIBLE) {
            hideSearchBar();
            shouldHide = true;
        }
        return shouldHide;
    }

    /**
     * For a zip search, empty text clears the results and stops; otherwise the text replaces the
     * zip or the product name, and the other term is kept.
     */
    private void performSearch(TextView v, boolean isZip) {
        showOrHideProgress(true);
        String venueToSearch = v.getText().toString();
        if (isZip) {
            if (venueToSearch.isEmpty()) {
                clearInfo();
                return;
            }
            searchForZip = venueToSearch;
        } else {
            searchForNameProduct = venueToSearch;
        }

        // Sends the current page_no, which callers reset to 1 first, and the category string from
        // categoriesToPass as it stands, without re-reading the filter checks.
        searchItems(searchForZip, searchForNameProduct, retrieveStringOfIDCategories(), page_no, true);
    }

    /**
     * true shows the spinner and hides both the list and the status message; false hides the
     * spinner and shows the list, leaving the status message to addNewValuesOfProduct.
     */
    private void showOrHideProgress(boolean showProgress) {
        if (showProgress) {
            statusMsg.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            recyclerSearchResults.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerSearchResults.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in onActivityCreated and null before that.
     */
    LocationHelper locationHelper;



    /**
     * Empties only the shown rows; productsFilteredExpired keeps its pages.
     */
    private void clearInfo() {
        searchResults.clear();
        mAdapterSearch.notifyDataSetChanged();
        setTexts();
    }

    /**
     * Fills the labels and loads or requests the categories; no search is started here.
     */
    private void setContents() {
        setTexts();
        updateCategories();
        if (preferencesDraralix.areFilterSavedCategories()) {
            retrieveStringOfIDCategories();
        }
    }

    /**
     * Works like setContents but also starts a search, which runs only if the filter adapter
     * already exists, as it does when categories were read from preferences.
     */
    private void setContentsSub() {
        setTexts();
        updateCategories();


        String idsCategory = "";
        if (preferencesDraralix.areFilterSavedCategories()) {
            idsCategory = retrieveStringOfIDCategories();
        }
        if(listAdapter!=null){
            searchItems(searchForZip, searchForNameProduct, idsCategory, page_no, true);
        }
    }

    /**
     * Does nothing once detached. With a known zip it fills both zip views; with none and an empty
     * zip editor it shows an error and returns before the product name and filter label are set.
     */
    private void setTexts() {
        if (!isDetached()) {
            if (searchForZip != null && !searchForZip.isEmpty()) {
                if (zipCodeTv != null){
                    zipCodeTv.setText(searchForZip);
                    editTextSearchZip.setText(searchForZip);
                }

            } else {
                if (TextUtils.isEmpty(editTextSearchZip.getText().toString().trim())) {
                    showError(getString(R.string.error_no_zip_code));
                    return;
                }

            }

            if (!TextUtils.isEmpty(searchForNameProduct)) {
                ((DraralixMainActivity) getActivity()).getActionBarSearch().setText(searchForNameProduct);
                ((DraralixMainActivity) getActivity()).getActionBarSearch().setSelection(((DraralixMainActivity) getActivity()).getActionBarSearch().getText().length());
            }


            if (numResultsTv != null && mAdapterSearch != null)
                numResultsTv.setText("Products near ");

            // The label is the filter string alone when no category is checked, and has the count
            // added in parentheses otherwise; for example, three checked categories add " (3)".
            if (listDataChildContent != null && listDataChildContent.get("Category") != null) {
                if (categoriesToPass != null) {
                    String size = getString(R.string.filter) + " (" + categoriesToPass.size() + ")";
                    filterSearch.setText(size);

                    if (categoriesToPass.size() < 1) {
                        String fil = getString(R.string.filter);
                        filterSearch.setText(fil);
                    }
                }


            }
        }

    }

    /**
     * Empty strings become null so the presenter leaves those terms out. The boolean shows the
     * spinner when true and hides it when false; the field with the same name is not touched.
     */
    private void searchItems(String zipCode, String venue, String idCategories, String page_no, boolean isFirstRequest) {
        showOrHideProgress(isFirstRequest);
        String ids = idCategories.length() == 0 ? null : idCategories;
        String vn = venue.length() == 0 ? null : venue;
        presenter.getItems(zipCode, vn, ids, page_no);
    }

    /**
     * Routes taps: the zip label toggles the editor, the layout icon updates its icon and then
     * cycles the layout, the filter header toggles the panel, clear-all resets the filters, and
     * Done closes the panel and applies the choices.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zip_code_search:
                showOrHideSearchBar();
                break;
            case R.id.filter_search_type:
                setIcon();
                setView();
                break;
            case R.id.linear_filter:
                showOrHideFilters();
                break;
            case R.id.filters_header_clear:
                // isFromDone makes the next hideFilters apply the cleared state with a new search,
                // instead of restoring the snapshot.
                if (listDataChildContent != null)
                    isFromDone = true;
                clearFilters();
                break;
            case R.id.filterClose:
                isFromDone = true;
                hideFilters();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only once the filter adapter exists. It unchecks every row, hides the clear-all action,
     * forgets the per-group clear flags and resets the saved filter preferences.
     */
    private void clearFilters() {
        if (listAdapter != null && listAdapter instanceof ExpandableFilterListAdapter) {
            ((ExpandableFilterListAdapter) listAdapter).cleanAllFilters();
            filtersClearAll.setVisibility(View.GONE);
            showClearFilters.clear();
            clearAllFilter();
        }
    }


    private void clearAllFilter() {
        List<HomeItem> item = new ArrayList<>();
        // Categories that came from the server to this screen are not saved, and none are read.
        if (preferencesDraralix.areSavedCategories())
            item.addAll(preferencesDraralix.getCategories());
        // Passes -1 together with the saved categories, or an empty list when none are saved.
        preferencesDraralix.setPreferencesFromCategory(-1, item);
    }


    /**
     * Clears the filters through the clear-all click before the views go, so the filters and their
     * saved preferences are reset each time the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (listAdapter != null && listAdapter instanceof ExpandableFilterListAdapter) {
            filtersClearAll.performClick();
        }
        super.onDestroyView();
        Log.e("onDetach", "call");


    }

    /**
     * Shows the icon of the layout the next tap will switch to: default shows the square icon,
     * square shows the grid icon, and grid shows the default icon. Does nothing until a shape is
     * stored.
     */
    private void setIcon() {
        if (preferencesDraralix.isShapePredefined()) {
            switch (preferencesDraralix.getAdapter()) {
                case PreferencesConstants.DEFAULT_SHAPE:
                    imgSquares.setImageResource(R.drawable.filter_square);
                    break;
                case PreferencesConstants.SHAPE_SQUARE:
                    imgSquares.setImageResource(R.drawable.filter_grid);
                    break;
                case PreferencesConstants.SHAPE_GRID:
                    imgSquares.setImageResource(R.drawable.filter_default);
                    break;
            }
        }
    }

    /**
     * Cycles the layout and stores the next state: default becomes a one-column grid stored as
     * square, square becomes a two-column grid stored as grid, and grid returns to the vertical
     * list stored as default. Each switch builds a new adapter over the same searchResults.
     */
    private void setView() {
        if (preferencesDraralix.isShapePredefined()) {
            switch (preferencesDraralix.getAdapter()) {
                case PreferencesConstants.DEFAULT_SHAPE:
                    recyclerSearchResults.setLayoutManager(new GridLayoutManager(getActivity(), 1));

                    mAdapterSearchGrid = new BaseRecyclerAdapter<>(searchResults,
                            new SearchGridItemViewHolder.Factory(listenerSearchResults, getActivity()));
                    recyclerSearchResults.setAdapter(mAdapterSearchGrid);
                    preferencesDraralix.setAdapter(PreferencesConstants.SHAPE_SQUARE);
                    break;
                case PreferencesConstants.SHAPE_SQUARE:
                    recyclerSearchResults.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                    mAdapterSearchGrid = new BaseRecyclerAdapter<>(searchResults,
                            new SearchGridItemViewHolder.Factory(listenerSearchResults, getActivity()));
                    recyclerSearchResults.setAdapter(mAdapterSearchGrid);
                    preferencesDraralix.setAdapter(PreferencesConstants.SHAPE_GRID);
                    break;
                case PreferencesConstants.SHAPE_GRID:
                    recyclerSearchResults.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                    mAdapterSearch = new BaseRecyclerAdapter<>(searchResults,
                            new SearchVerticalItemViewHolder.Factory(listenerSearchResults, getActivity()));
                    recyclerSearchResults.setAdapter(mAdapterSearch);

                    preferencesDraralix.setAdapter(PreferencesConstants.DEFAULT_SHAPE);
                    break;
            }
        }
    }

    @Override
    public void onError(Error error, String messageError) {
        // Skipped once the fragment has left the screen, its views then being gone.
        if (isAdded()) {
            clearInfo();
            showOrHideProgress(false);
        }

    }

    /**
     * A first-page response replaces the accumulated products, and later pages are appended to
     * them; then the whole list is shown. Example: after pages 1 and 2 of 8 products each, the
     * list holds 16 rows, and totalProduct limits further paging.
     */
    @Override
    public void onProductsReceived(List<Product> products, long totalProduct) {
        if (!isDetached()) {
            if (isFirstRequest)
                productsFilteredExpired.clear();
            for (Product p : products) {
                productsFilteredExpired.add(p);
            }
            // An exception while displaying is printed, and any steps after the failing one are
            // skipped, isLoadingMore among them.
            try {
                addNewValuesOfProduct(productsFilteredExpired);
                showOrHideProgress(false);
                isLoadingMore = false;
                this.totalProduct = totalProduct;
                setTexts();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses a decimal int and gives 0 for text that is not one; for example, "12" gives 12 and
     * "12a" gives 0.
     */
    private int getNumberFromString(String number) {
        int numberValue = 0;
        try {
            numberValue = Integer.parseInt(number);
        } catch (NumberFormatException nfe) {
            nfe.getStackTrace();
        }
        return numberValue;
    }


    /**
     * Presenter callback for the category request sent by updateCategories.
     */
    @Override
    public void onCategoriesReceived(List<Category> result) {

        addNewCategories(result);
    }


    /**
     * Rebuilds the filter data from scratch. The last element of result is removed from the
     * caller's list, the rest are indexed by name in categoriesStored, and prepareListData builds
     * the groups and the adapter.
     */
    private void addNewCategories(List<Category> result) {
        listDataHeader = new ArrayList<>();
        listDataChildContent = new HashMap<>();
        categoriesResults.clear();
        result.remove(result.size() - 1);
        categoriesResults.addAll(result);
        //set map of categories
        if (categoriesResults.size() > 0) {
            for (Category cat : categoriesResults) {
                categoriesStored.put(cat.getName(), cat);
            }
        }
        prepareListData(result);

        // Same label rule as in setTexts, applied once the groups exist.
        if (listDataChildContent != null && listDataChildContent.get("Category") != null) {
            if (categoriesToPass != null) {
                String size = getString(R.string.filter) + " (" + categoriesToPass.size() + ")";
                filterSearch.setText(size);
                if (categoriesToPass.size() < 1) {
                    String fil = getString(R.string.filter);
                    filterSearch.setText(fil);
                }
            }

        }

    }

    /**
     * Replaces the shown list with result. The status message is shown only when result is empty.
     */
    private void addNewValuesOfProduct(List<Product> result) {
        searchResults.clear();

        // A checked Low sorts prices ascending; otherwise a checked High sorts ascending and then
        // reverses the list. Low wins if both are checked, and the sort reorders the passed list
        // in place.
        if (listDataChildContent != null) {
            if (listDataChildContent.size() > 0) {
                List<FilterToAdd> filtersStored = listDataChildContent.get("Price");
                if (filtersStored != null) {
                    if (filtersStored.size() > 0) {
                        if (filtersStored.get(PreferencesConstants.LOW).isChecked()) {
                            orderLowToHigh(result);
                        } else if (filtersStored.get(PreferencesConstants.HIGH).isChecked()) {
                            orderLowToHigh(result);
                            Collections.reverse(result);
                        }
                    }
                }
            }

        }

        searchResults.addAll(result);

        if (result.size() == 0) {

            statusMsg.setVisibility(View.VISIBLE);
        } else {
            statusMsg.setVisibility(View.GONE);
        }

        // Both adapters share searchResults, so each one is told to redraw.
        mAdapterSearch.notifyDataSetChanged();
        if (mAdapterSearchGrid != null) mAdapterSearchGrid.notifyDataSetChanged();
    }

    /**
     * Sorts by price parsed as a double, so "9.5" comes before "10", where a text comparison would
     * put it after.
     */
    private void orderLowToHigh(List<Product> result) {
        Collections.sort(result, new Comparator<HomeItemExtended>() {
            @Override
            public int compare(HomeItemExtended o1, HomeItemExtended o2) {
                double first = Double.parseDouble(o1.getHomeItemPrice());
                double second = Double.parseDouble(o2.getHomeItemPrice());
                return Double.compare(first, second);
            }

        });

    }

    /**
     * A tap on a row first closes any open panel. Only when nothing was open does it open the
     * product screen for the Product at that position in searchResults.
     */
    EventsClickListener listenerSearchResults = new EventsClickListener() {
        @Override
        public void onItemClickListener(View v, int pos) {

            if (!hideLayoutsIfTouchOutside()) {
                Product item = (Product) searchResults.get(pos);
                startActivity(ProductActivity.getIntent(getActivity(), item, false));
            }

        }

        @Override
        public void onItemSubViewClickListener(int pos, int subviewId, View v) {
        }

    };

    private void showOrHideFilters() {
        if (linearLayoutFilters.getVisibility() == View.GONE) {
            showFilters();
        } else {
            hideFilters();
        }
    }

    /**
     * Slides the panel 1000 dp across over half a second and hides it when the slide ends. Closing
     * without Done restores the snapshot from showFilters. Closing through Done or clear restarts
     * the search from page one with the checked categories and updates the label.
     */
    private void hideFilters() {
        if (linearLayoutFilters.getVisibility() == View.GONE) return;
        linearLayoutFilters.setVisibility(View.VISIBLE);
        ObjectAnimator animX = new ObjectAnimator();
        animX.setTarget(linearLayoutFilters);
        animX.setDuration(500);
        animX.setProperty(View.TRANSLATION_X);
        animX.setFloatValues(ConverterDpToPx.convertDpToPx(getActivity(), 1000));
        animX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                linearLayoutFilters.setVisibility(View.GONE);
                filterSearch.setTextColor(Color.BLACK);
                imgArrow.setImageResource(R.drawable.filter_arrow_black);
                if (!isFromDone) {
                    // No snapshot was taken when the panel opened before the categories came.
                    if (listDataChildContentLast != null) {
                        listDataChildContent.clear();
                        listDataChildContent.putAll(listDataChildContentLast);
                        ((ExpandableFilterListAdapter) listAdapter).notifyDataSetChanged();
                    }
                    isFromDone = false;
                } else {
                    isFromDone = false;
                    filterSearch.setTextColor(Color.BLACK);
                    imgArrow.setImageResource(R.drawable.filter_arrow_black);

                    // With no filter groups built, the search is not rerun.
                    if (listDataChildContent.size() > 0) {
                        page_no = "1";
                        isFirstRequest = true;
                        searchItems(searchForZip, searchForNameProduct, addCategoriesToSearch(), page_no, true);
                        if (listDataChildContent != null && listDataChildContent.get("Category") != null) {
                            if (categoriesToPass != null) {
                                String size = getString(R.string.filter) + " (" + categoriesToPass.size() + ")";
                                filterSearch.setText(size);

                                if (categoriesToPass.size() < 1) {
                                    String fil = getString(R.string.filter);
                                    filterSearch.setText(fil);
                                }
                            }


                        }

                    }
                }


            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        animX.start();
    }

    /**
     * Syncs categoriesToPass with the current checks, then joins the ids of the selected
     * categories.
     */
    private String addCategoriesToSearch() {
        filterByCategoriesSelectedByUser();
        return retrieveStringOfIDCategories();
    }

    /**
     * Adds each checked category row to categoriesToPass and removes each unchecked one; a checked
     * name not found in categoriesStored is skipped. Needs listDataChildContent, which
     * addNewCategories creates.
     */
    private void filterByCategoriesSelectedByUser() {
        List<FilterToAdd> filtersToAdd = listDataChildContent.get("Category");
        if (filtersToAdd != null) {
            if (filtersToAdd.size() > 0) {
                for (int i = 0; i < filtersToAdd.size(); i++) {
                    FilterToAdd filter = filtersToAdd.get(i);
                    String key = filter.getFilterName();
                    if (filter.isChecked()) {
                        filter.setChecked(true);
                        if (categoriesStored.containsKey(key)) {
                            if (!categoriesToPass.containsKey(key)) {
                                categoriesToPass.put(key, categoriesStored.get(key));
                            }
                        }

                    } else {
                        if (!filter.isChecked())
                            if (categoriesToPass.containsKey(key)) {
                                categoriesToPass.remove(key);
                            }
                    }
                }

            }
        }


    }

    /**
     * Joins the ids in categoriesToPass with commas; for example, ids 3 and 7 give "3,7" or "7,3",
     * since HashMap order is not defined. Returns an empty string when nothing is selected.
     */
    private String retrieveStringOfIDCategories() {
        String stringOfCategory = "";
        if (categoriesToPass != null) {
            if (categoriesToPass.size() > 0) {
                Iterator it = categoriesToPass.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Category> pair = (Map.Entry) it.next();
                    if (pair.getKey() != null) {
                        if (!stringOfCategory.isEmpty()) {
                            stringOfCategory = stringOfCategory + ",";
                        }
                        stringOfCategory = stringOfCategory + pair.getValue().getId_category();
                    }

                }
            }
        }


        return stringOfCategory;
    }

    /**
     * Closes the zip editor, then copies every filter row into listDataChildContentLast as new
     * objects, so that edits made in the panel leave the copy unchanged. It then slides the panel
     * in over one second; the Done button stays hidden until the adapter calls needTocheckDone.
     */
    private void showFilters() {
        hideSearchBar();
        if (listDataChildContent != null) {
            listDataChildContentLast = new HashMap<>();
            for (String value : listDataChildContent.keySet()) {
                List<FilterToAdd> temp = new ArrayList<>();
                for (FilterToAdd filterToAdd : listDataChildContent.get(value)) {
                    temp.add(new FilterToAdd(filterToAdd.getFilterName(), filterToAdd.isChecked()));
                }
                listDataChildContentLast.put(value, temp);
            }
        }

        linearLayoutFilters.setVisibility(View.VISIBLE);
        filterSearch.setTextColor(getResources().getColor(R.color.green));
        imgArrow.setImageResource(R.drawable.filter_arrow_green);
        ObjectAnimator animX = new ObjectAnimator();
        animX.setTarget(linearLayoutFilters);
        animX.setDuration(1000);
        animX.setProperty(View.TRANSLATION_X);
        // Animates translationX to 0, the panel's resting position, which hideFilters moves it
        // away from.
        animX.setFloatValues(ConverterDpToPx.convertDpToPx(getActivity(), 0));
        animX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                filterClose.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animX.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);

    }

    /**
     * Nothing happens when the layout has no zip editor.
     */
    private void showOrHideSearchBar() {
        if (editTextSearchZip != null)
            if (editTextSearchZip.getVisibility() == View.GONE) {
                showSearchBar();
            } else {
                hideSearchBar();
            }
    }

    /**
     * Closes the filter panel first so that only one panel is open.
     */
    private void showSearchBar() {
        hideFilters();
        zipCodeTv.setVisibility(View.GONE);
        editTextSearchZip.setVisibility(View.VISIBLE);

    }

    private void hideSearchBar() {
        if (editTextSearchZip.getVisibility() == View.GONE) return;
        zipCodeTv.setVisibility(View.VISIBLE);
        editTextSearchZip.setVisibility(View.GONE);
    }

    /**
     * Without saved categories the presenter is asked, and onCategoriesReceived follows; with
     * saved ones the filters are built at once from preferences.
     */
    private void updateCategories() {
        if (!preferencesDraralix.areSavedCategories())
            presenter.getCategories();
        else {
            preferencesDraralix.getCategories();
            addNewCategories(preferencesDraralix.getCategories());
        }

    }

    /**
     * Group titles for the filter list, category first and price second, indexed by
     * PreferencesConstants.CAT and PRICE.
     */
    private List<String> listDataHeader;

    /**
     * Filter rows per group, handed to the filter adapter and read here for the checked categories
     * and the price order.
     */
    private Map<String, List<FilterToAdd>> listDataChildContent;

    /**
     * Copy of the rows taken when the panel opens, restored if the panel closes without Done.
     */
    private Map<String, List<FilterToAdd>> listDataChildContentLast;
    private ExpandableListAdapter listAdapter;

    /**
     * Set when the panel closes through Done or clear, telling hideFilters to apply the choices;
     * it is reset after each close.
     */
    private boolean isFromDone = false;

    /**
     * Loads both groups from preferences when saved category filters and a saved price both exist.
     * Otherwise it builds them, checking the category named by the category argument and leaving
     * Low and High unchecked, and saves them. It then syncs categoriesToPass and attaches a new
     * adapter.
     */
    private void prepareListData(List<Category> categories) {
        listDataHeader.add(getString(R.string.category));
        listDataHeader.add(getString(R.string.price));
        List<FilterToAdd> listPrice;
        List<FilterToAdd> listCategories;
        boolean isCatSaved = false;
        boolean isPriceSaved = false;
        if (preferencesDraralix.areFilterSavedCategories() && preferencesDraralix.isSavedPrice()) {
            listDataChildContent.put("Category", preferencesDraralix.getPreferencesForFilters().get("Category"));
            listDataChildContent.put("Price", preferencesDraralix.getPreferencesForFilters().get("Price"));
        } else {
            listPrice = new ArrayList<>();
            listCategories = new ArrayList<>();
            FilterToAdd filter;
            for (Category cat : categories) {
                filter = new FilterToAdd(cat.getName(), cat.getName().equals(searchForCategory));
                listCategories.add(filter);
            }
            isCatSaved = setFeature(listDataHeader.get(PreferencesConstants.CAT), listCategories);
            String[] filters = new String[]{getString(R.string.low), getString(R.string.high)};
            for (int i = 0; i < NUM_PRICE; i++) {
                filter = new FilterToAdd(filters[i], false);
                listPrice.add(filter);
            }
            isPriceSaved = setFeature(listDataHeader.get(PreferencesConstants.PRICE), listPrice);
            // setFeature always returns true, so a fresh build is always saved.
            if (isCatSaved && isPriceSaved) {
                preferencesDraralix.setPreferencesForFilters(listDataChildContent);
            }
        }


        filterByCategoriesSelectedByUser();
        listAdapter = new ExpandableFilterListAdapter(getActivity(), listDataHeader, listDataChildContent, this);
        // setting list adapter
        filtersExpendable.setAdapter(listAdapter);

    }

    private boolean setFeature(String Key, List<FilterToAdd> value) {
        listDataChildContent.put(Key, value);
        return true;
    }

    private void showError(String message) {
        CustomToast.show(message);
    }

    /**
     * Clear state per filter group id, as reported by the adapter.
     */
    private Map<Integer, Boolean> showClearFilters;


    /**
     * Records the group's flag and shows clear-all if any group has its flag set; for example,
     * flags {0: true, 1: false} show it, and setting 0 to false then hides it.
     */
    @Override
    public void showCleanOptions(int id, boolean showClear) {
        boolean shouldShow = false;
        showClearFilters.put(id, showClear);
        for (Boolean aBoolean : showClearFilters.values()) {
            if (aBoolean) shouldShow = true;
        }
        if (shouldShow) {

            filtersClearAll.setVisibility(View.VISIBLE);


        } else {
            filtersClearAll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Done button when the filter adapter asks for it.
     */
    @Override
    public void needTocheckDone() {
        filterClose.setVisibility(View.VISIBLE);
    }

    /**
     * Routes the adapter's clear request through the clear-all click, so isFromDone and
     * clearFilters run just as they do for a tap.
     */
    @Override
    public void needToClearAll() {
        filtersClearAll.performClick();

    }
}
