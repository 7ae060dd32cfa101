/*
 * Exercises the search tab of the main activity against the server. It covers text search and
 * opening a result, pages of eight loading as the list scrolls, the layout button's three states,
 * and the category and price filters. It also covers a typed zip checked with the server, a zip
 * from the device location, and late replies that arrive after the tab is left or when the server
 * cannot be reached. Most tests open Home first and then the search tab, which starts on products
 * near the zip. The helpers search through the action bar field and read the list either as
 * laid-out rows (names) or as adapter items (titles).
 */
package com.draralix.draralix.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.Listings;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.ProductActivity;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: text, category filter, zip typed or from the location, paging, the three layouts. */
public class SearchFragmentTest extends AppTestCase {

    /**
     * Assigned by openSearch or by a test that builds the activity itself; every helper reads its
     * views through it.
     */
    private DraralixMainActivity main;
    /**
     * Kept so that location() and the location tests can switch providers and set the last known
     * location.
     */
    private LocationManager locationManager;
    private String word;

    @Before
    public void setUp() throws Exception {
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Off by default, so the search tab opens without a zip from the location unless a test
        // turns it on.
        location(false);
        word = "w" + UUID.randomUUID().toString().substring(0, 6);
    }

    @Test
    public void searchingTextListsTheMatchesAndATapOpensOne() throws Exception {
        com.draralix.draralix.domain.storage.UserManagement seller = logIn(register("Sid"));
        // Sixteen stools give the opening list more rows than one page of eight, so a scroll has a
        // next page to ask for.
        for (int i = 0; i < 16; i++) listProduct(seller, "Stool " + i + " " + word, "3", "5", 1);
        String lamp = listProduct(seller, "Desk lamp " + word, "7", "12", 1);
        openSearch();
        // A scroll down the products near the zip asks for a next page; its reply comes back while
        // the user searches and must not land on the search's list.
        list().scrollBy(0, 2000);
        // Lets the page request go out before the search starts, so its reply can arrive while the
        // search's own reply is still pending.
        Thread.sleep(200);
        main.getActionBarSearch().setText("lamp " + word);
        main.getActionBarSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // stepFor rather than waitFor: the app's messages run one at a time with the list laid out
        // between them, so a stale page landing at any step would add stool rows and the exact
        // one-item list would not match.
        stepFor(() -> names().equals(Arrays.asList("Desk lamp " + word)));

        Listings.tap(list(), 0);
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The extra's id is the one listProduct returned for the lamp, so the tapped row hands
        // over its own product.
        assertEquals(lamp, ((Product) product.getSerializableExtra(ProductActivity.INTENT_PRODUCT)).getId_product());
    }

    @Test
    public void pagesOfEightLoadAsTheListScrolls() throws Exception {
        com.draralix.draralix.domain.storage.UserManagement seller = logIn(register("Pia"));
        // Twenty chairs, more than two pages of eight, so the test can see that they do not all
        // load at once.
        for (int i = 0; i < 20; i++) listProduct(seller, "Chair " + i + " " + word, "3", "5", 1);
        openSearch();
        search(word);
        // The first page, and the next while its end is within a page of the rows shown; not all.
        waitFor(() -> titles().size() >= 8 && titles().get(7).endsWith(word) && loaded());
        // titles() reads the adapter and counts loaded items even before they are drawn; fewer
        // than twenty shows paging stopped short of the end.
        assertTrue(titles().toString(), titles().size() < 20);
        // Lays the list out so that scrollBy has rows to move and can reach the end of what is
        // loaded.
        Listings.layOut(list(), 400);
        // Each poll scrolls again: one scroll reaches only the end of the loaded rows, and the
        // next page is asked for from there.
        waitFor(() -> {
            list().scrollBy(0, 2000);
            return titles().size() == 20;
        });
        // A set as large as the list: no page was added twice.
        assertEquals(20, new java.util.HashSet<>(titles()).size());

        // Search again from Home: a new search starts from the first page, the newest listing first.
        main.findViewById(R.id.btn_menu_home).performClick();
        main.findViewById(R.id.btn_menu_search).performClick();
        // Chair 19 was listed last, so newest first puts it at index 0; fewer than twenty shows
        // paging started over.
        waitFor(() -> titles().size() >= 8 && titles().size() < 20 && titles().get(0).equals("Chair 19 " + word));
    }

    @Test
    public void theLayoutButtonCyclesOneColumnTwoColumnsAndTheList() throws Exception {
        com.draralix.draralix.domain.storage.UserManagement seller = logIn(register("Lou"));
        listProduct(seller, "Blue bike " + word, "6", "90", 1);
        listProduct(seller, "Red bike " + word, "6", "70", 1);
        openSearch();
        search("blue " + word);
        waitFor(() -> names().size() == 1);
        // Each click moves the results' layout manager on to the next of three states.
        View layouts = main.findViewById(R.id.filter_search_type);

        layouts.performClick();
        // One column is a GridLayoutManager with one span, not a LinearLayoutManager; only the
        // third state is linear.
        assertEquals(1, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        layouts.performClick();
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        // A new search between clicks does not reset the cycle: the click after it still gives the
        // third state.
        search("bike " + word);
        waitFor(() -> names().size() == 2);
        layouts.performClick();
        assertTrue(!(list().getLayoutManager() instanceof GridLayoutManager) && list().getLayoutManager() instanceof LinearLayoutManager);
        // Both results survive the change of layout manager.
        assertEquals(2, names().size());
    }

    @Test
    public void theCategoryFilterNarrowsTheSearch() throws Exception {
        com.draralix.draralix.domain.storage.UserManagement seller = logIn(register("Cat"));
        listProduct(seller, "Sofa " + word, "3", "100", 1);
        listProduct(seller, "Headphones " + word, "2", "30", 1);
        // Spare parts is listed under "8", the category that the "Other" filter later keeps alone;
        // the prices 100, 30 and 3 set the orders checked below.
        listProduct(seller, "Spare parts " + word, "8", "3", 1);
        // Straight onto the search tab: the categories are not saved yet and come from the server.
        main = Robolectric.buildActivity(DraralixMainActivity.class, DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SEARCH)).setup().get();
        search(word);
        waitFor(() -> names().size() == 3);

        // The filter panel: group 0 holds the categories, and group 1 is expanded before the price
        // rows are ticked.
        main.findViewById(R.id.linear_filter).performClick();
        ExpandableListView filters = (ExpandableListView) main.findViewById(R.id.filtersExpendable);
        filters.expandGroup(0);
        List<String> categories = Listings.filterRows(filters);
        assertEquals(Arrays.asList("Textbooks", "Electronics", "Furniture", "Clothing", "Tickets", "Bikes", "Dorm & Kitchen", "Other"), categories);
        Listings.check(filters, "Other");
        // Closing the panel runs the search again with the ticked filters, and the filter label
        // counts them.
        main.findViewById(R.id.filterClose).performClick();
        waitFor(() -> names().equals(Arrays.asList("Spare parts " + word)));
        assertEquals(main.getString(R.string.filter) + " (1)", ((TextView) main.findViewById(R.id.filter_search)).getText().toString());

        // The price filters order the results, low to high or high to low.
        main.findViewById(R.id.linear_filter).performClick();
        filters.expandGroup(1);
        // The results below hold all three listings, so after this tap "Other" no longer narrows
        // the search.
        Listings.check(filters, "Other");
        Listings.check(filters, main.getString(R.string.low));
        main.findViewById(R.id.filterClose).performClick();
        // Low to high by price: 3, 30, then 100.
        waitFor(() -> names().equals(Arrays.asList("Spare parts " + word, "Headphones " + word, "Sofa " + word)));
        main.findViewById(R.id.linear_filter).performClick();
        Listings.check(filters, main.getString(R.string.high));
        // The box just ticked stays ticked while low, ticked before, gives way.
        assertTrue(box(filters, main.getString(R.string.high)).isChecked());
        main.findViewById(R.id.filterClose).performClick();
        // High to low reverses it: 100, 30, then 3.
        waitFor(() -> names().equals(Arrays.asList("Sofa " + word, "Headphones " + word, "Spare parts " + word)));
    }

    @Test
    public void aTypedZipIsCheckedWithTheServer() throws Exception {
        com.draralix.draralix.domain.storage.UserManagement seller = logIn(register("Zed"));
        listProduct(seller, "Rug " + word, "7", "15", 1);
        listProduct(seller, "Round rug " + word, "7", "25", 1);
        openSearch();
        search("rug " + word);
        waitFor(() -> names().size() == 2);

        // Tapping the zip label shows an edit field for a typed zip.
        main.findViewById(R.id.zip_code_search).performClick();
        EditText zip = (EditText) main.findViewById(R.id.frag_search_et);
        assertEquals(View.VISIBLE, zip.getVisibility());
        // An empty zip sends no request: the list stays shown with both rugs, checked at once with
        // no wait.
        zip.setText("");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(2, names().size());

        main.findViewById(R.id.zip_code_search).performClick();
        // A zip the server does not accept gives the zip_code_not_from_nyc toast, an empty list
        // and a cleared field.
        zip.setText("99999");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> main.getString(R.string.zip_code_not_from_nyc).equals(toastText()));
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("", zip.getText().toString());
        // Left untouched, the shown empty list asks for no page of the old zip.
        Listings.layOut(list(), 400);
        // Time for any page request to go out and come back, then its messages run; the list must
        // still hold nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("", zip.getText().toString());
        TextView status = (TextView) main.findViewById(R.id.status_tv);
        assertEquals(View.VISIBLE, status.getVisibility());
        // The empty list is explained by the no_products_found status.
        assertEquals(main.getString(R.string.no_products_found), status.getText().toString());

        main.findViewById(R.id.zip_code_search).performClick();
        zip.setText("10001");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names().size() == 2);
        // A zip the server accepts replaces the label's text and brings both rugs back.
        assertEquals("10001", ((TextView) main.findViewById(R.id.zip_code_search)).getText().toString());
    }

    @Test
    @Config(shadows = Listings.PostalGeocoder.class)
    public void theZipComesFromTheLocation() throws Exception {
        listProduct(logIn(register("Geo")), "Lamp " + word, "7", "15", 1);
        // The shadowed geocoder is set to answer this postal code.
        Listings.PostalGeocoder.postalCode = "10003";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location(true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.7317);
        here.setLongitude(-73.9891);
        here.setTime(System.currentTimeMillis());
        // Granted permissions, enabled providers and a last known location with a current time let
        // the app find a location as the tab opens.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        openSearch();
        // Both must show: the label holds the geocoder's zip, and the list holds the lamp.
        waitFor(() -> "10003".equals(((TextView) main.findViewById(R.id.zip_code_search)).getText().toString()) && names().contains("Lamp " + word));
    }

    @Test
    @Config(shadows = Listings.PostalGeocoder.class)
    public void leavingTheTabBeforeTheZipFromTheLocationComes() throws Exception {
        Listings.PostalGeocoder.postalCode = "10003";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location(true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // The zip lookup is held back until the user has gone to Home.
        List<Runnable> lookups = new ArrayList<>();
        // The paused AsyncTask shadow hands its work to this executor, and adding each task to the
        // list keeps it unrun until the loop below.
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        // Straight onto the search tab: its categories come from the server and are not saved.
        main = Robolectric.buildActivity(DraralixMainActivity.class, DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SEARCH)).setup().get();
        // At least one task was queued while the activity was set up.
        assertTrue(!lookups.isEmpty());
        ExpandableListView filters = (ExpandableListView) main.findViewById(R.id.filtersExpendable);
        // The categories have reached the filter list before the tab is left.
        waitFor(() -> filters.getExpandableListAdapter() != null);
        main.findViewById(R.id.btn_menu_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The held lookups run only now, with Home in place; the container must still hold Home
        // afterwards.
        for (Runnable lookup : lookups) lookup.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
    }

    @Test
    public void theFilterPanelOpensAndClosesBeforeTheCategoriesCome() throws Exception {
        // A server that cannot be reached: the categories never come.
        String url = ApiConstants.BASE_URL;
        // Port 0 binds a free local port; closing it at once leaves a port nothing listens on, so
        // every request fails.
        ServerSocket unused = new ServerSocket(0);
        // BASE_URL is static, so the finally block restores it for the tests that follow.
        ApiConstants.BASE_URL = "http://127.0.0.1:" + unused.getLocalPort();
        unused.close();
        try {
            main = Robolectric.buildActivity(DraralixMainActivity.class, DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SEARCH)).setup().get();
            View filter = main.findViewById(R.id.linear_filter);
            filter.performClick();
            // The panel opens although no categories have come.
            assertEquals(View.VISIBLE, main.findViewById(R.id.filters_layout).getVisibility());
            filter.performClick();
            // Runs the messages due within one second of looper time, so work posted with a delay
            // on closing has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, main.findViewById(R.id.filters_layout).getVisibility());
        } finally {
            ApiConstants.BASE_URL = url;
        }
    }

    @Test
    public void aSearchThatFailsAfterTheTabIsLeftLeavesHomeAsItIs() throws Exception {
        // The categories are saved, as Home leaves them; then the server cannot be reached.
        List<Category> saved = new Gson().fromJson(post("/getCategories").get("result"), new TypeToken<List<Category>>() {}.getType());
        new DraralixPreferences(new Preferences(RuntimeEnvironment.getApplication())).setCategories(saved);
        String url = ApiConstants.BASE_URL;
        ServerSocket unused = new ServerSocket(0);
        ApiConstants.BASE_URL = "http://127.0.0.1:" + unused.getLocalPort();
        unused.close();
        try {
            main = Robolectric.buildActivity(DraralixMainActivity.class, DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
            // Search, then Home at once: the failure arrives once the search tab is gone.
            main.findViewById(R.id.btn_menu_search).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            main.findViewById(R.id.btn_menu_home).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            // Fifty rounds of idling with 20 ms sleeps, about a second, give the failed request's
            // reply time to reach the main thread.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The failure must not replace Home.
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        } finally {
            ApiConstants.BASE_URL = url;
        }
    }

    private void location(boolean on) {
        // Both providers the app might ask are switched together.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private void openSearch() throws Exception {
        main = Robolectric.buildActivity(DraralixMainActivity.class, DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView categories = (RecyclerView) main.findViewById(R.id.home_frag_recycler_categories);
        // Nine items on Home: the categories have come, and are saved, before the search tab
        // opens.
        waitFor(() -> categories.getAdapter().getItemCount() == 9);
        main.findViewById(R.id.btn_menu_search).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SearchFragment);
        // It opens on the products near the zip; shown on the screen, the list asks for the next page
        // near the end of the first (its progress is not shown: the user may search before it comes).
        waitFor(() -> list().getAdapter().getItemCount() > 0 && loaded());
        Listings.layOut(list(), 400);
    }

    /** No new search's first page is on its way (the progress shows only while one is). */
    private boolean loaded() {
        return main.findViewById(R.id.progress_bar).getVisibility() == View.GONE;
    }

    private void search(String text) throws Exception {
        EditText field = main.getActionBarSearch();
        // The action bar search field must be shown before text is typed into it.
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Its reply first: a scroll (a lay-out) before it pages the old list on with the new text.
        waitFor(this::loaded);
    }

    /** As waitFor, but one message of the app at a time, the list laid out after each while shown, as on a screen. */
    private void stepFor(Callable<Boolean> condition) throws Exception {
        // A fifteen-second limit, checked on every pass.
        long end = System.currentTimeMillis() + 15000;
        // Ends only when no first page is pending and the condition holds; otherwise it runs one
        // queued main-looper task, or sleeps 5 ms when none is queued so that replies from other
        // threads can post theirs.
        while (!(loaded() && condition.call())) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The check box of the filter row named name, as the row shows it now (not laid out again). */
    private static CheckBox box(ExpandableListView filters, String name) {
        // Only rows attached as children right now are searched; rows the list has not drawn are
        // not found.
        for (int i = 0; i < filters.getChildCount(); i++) {
            View row = filters.getChildAt(i);
            // Rows without a checkbox are skipped before their text is read.
            if (row.findViewById(R.id.checkboxItem) != null && name.equals(((TextView) row.findViewById(R.id.textItem)).getText().toString())) {
                return (CheckBox) row.findViewById(R.id.checkboxItem);
            }
        }
        throw new AssertionError("no filter row " + name);
    }

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.recycler_search_results);
    }

    /** The titles of the products the list holds, without laying it out. */
    private List<String> titles() {
        List<String> titles = new java.util.ArrayList<>();
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list().getAdapter();
        // Each item is cast to Product, so the list must be showing products.
        for (int i = 0; i < adapter.getItemCount(); i++) titles.add(((Product) adapter.getItem(i)).getTitle());
        return titles;
    }

    private List<String> names() {
        // The name texts of the laid-out rows only, unlike titles(), which reads every adapter
        // item.
        return Listings.rows(list(), R.id.name_tv);
    }
}
