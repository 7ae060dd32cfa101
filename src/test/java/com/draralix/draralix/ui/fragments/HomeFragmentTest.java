/*
 * Drives the home tab of the main activity under Robolectric, with both location providers off,
 * and checks four things. The category grid fills with nine items. Tapping a category, or the last
 * "All" item, opens the search tab with the matching filter label and results. The grid is back at
 * once from preferences when Home is shown again, and it keeps nine items after a back-stack
 * return. The home search bar runs a text search. Each test makes its own listings through the
 * shared test-case helpers with a random word in their titles, so listings left on the server by
 * other tests are never counted.
 */
package com.draralix.draralix.ui.fragments;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.Listings;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.activities.DraralixMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the category grid from the server (then from preferences), a tap opening the search on a category. */
public class HomeFragmentTest extends AppTestCase {

    /**
     * Set by openHome; results() and every wait that reads the screen go through it, so openHome
     * must run before them.
     */
    private DraralixMainActivity main;
    /**
     * A fresh value per test, "w" plus six characters of a random UUID such as "w3f9a1c", added to
     * every title so that contains and equals checks match only this test's listings.
     */
    private String word;

    @Before
    public void setUp() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers disabled, the app has no location to start from during these tests.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        word = "w" + UUID.randomUUID().toString().substring(0, 6);
    }

    @Test
    public void tappingACategoryOpensTheSearchOnIt() throws Exception {
        UserManagement seller = logIn(register("Hana"));
        listProduct(seller, "Oak desk " + word, "3", "40", 1);
        listProduct(seller, "Phone charger " + word, "2", "8", 1);

        RecyclerView categories = openHome();
        // Nine items: the eight categories that the search filter later lists, plus a final "All",
        // which the second test finds at index 8.
        waitFor(() -> categories.getAdapter().getItemCount() == 9);
        // Position 2 (zero-based) must be the category the desk was listed under as "3": the desk
        // must show, and the charger, listed under "2", must not.
        Listings.tap(categories, 2);

        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SearchFragment);
        waitFor(() -> results().contains("Oak desk " + word));
        assertTrue(results().toString(), !results().contains("Phone charger " + word));
        // One category is selected, so the filter label gains " (1)"; the plain search from "All"
        // in the next test shows the bare label.
        assertEquals(main.getString(R.string.filter) + " (1)", ((TextView) main.findViewById(R.id.filter_search)).getText().toString());
    }

    @Test
    public void theLastItemOpensThePlainSearchAndTheSearchBarSearchesText() throws Exception {
        listProduct(logIn(register("Ike")), "Kettle " + word, "7", "9", 1);
        RecyclerView categories = openHome();
        waitFor(() -> categories.getAdapter().getItemCount() == 9);
        assertEquals("All", Listings.rows(categories, R.id.name_tv).get(8));
        Listings.tap(categories, 8);
        waitFor(() -> results().contains("Kettle " + word));
        // "All" opens the search with no category chosen, so the label carries no count.
        assertEquals(main.getString(R.string.filter), ((TextView) main.findViewById(R.id.filter_search)).getText().toString());

        // Home again: the categories now come from preferences, at once.
        main.findViewById(R.id.btn_menu_home).performClick();
        // Runs the pending fragment transaction and any posted work, so the grid read below
        // belongs to the Home that was just shown again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView saved = (RecyclerView) main.findViewById(R.id.home_frag_recycler_categories);
        // Asserted with no wait: the count is already nine straight after idling, which shows the
        // grid came from saved preferences and not from a server reply.
        assertEquals(9, saved.getAdapter().getItemCount());
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_frag_search_layout).getVisibility());
        EditText search = (EditText) main.findViewById(R.id.home_frag_search_et);
        // Lower-case text against a title that starts "Kettle", so the match must not depend on
        // case.
        search.setText("kettle " + word);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results().equals(Arrays.asList("Kettle " + word)));
        // The text typed on Home is carried into the action bar search field of the search tab.
        assertEquals("kettle " + word, main.getActionBarSearch().getText().toString());
    }

    @Test
    public void backFromTheBackStackTheGridHoldsEachCategoryOnce() throws Exception {
        RecyclerView categories = openHome();
        waitFor(() -> categories.getAdapter().getItemCount() == 9);
        // Pushes an empty fragment over Home on the back stack, so going back re-creates Home's
        // view from the same fragment instance.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new Fragment()).addToBackStack(null).commit();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView back = (RecyclerView) main.findViewById(R.id.home_frag_recycler_categories);
        // Nine, not eighteen: re-creating the view must not append the saved categories a second
        // time.
        assertEquals(9, back.getAdapter().getItemCount());
    }

    private RecyclerView openHome() {
        // A new activity on every call, built from the activity's own intent factory, then set up
        // through its whole lifecycle.
        main = Robolectric.buildActivity(DraralixMainActivity.class, DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        return (RecyclerView) main.findViewById(R.id.home_frag_recycler_categories);
    }

    private List<String> results() {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_search_results);
        // The view is null until the search tab is shown; an empty list then keeps the waits
        // polling instead of throwing.
        return list == null ? Arrays.<String>asList() : Listings.rows(list, R.id.name_tv);
    }
}
