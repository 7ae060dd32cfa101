/*
 * Drives the profile screen end to end against the server. Two accounts are registered; one lists
 * two products, and the other buys one of them and rates the seller. The test then opens the
 * unsold listing's page, taps the seller image and builds the profile from the intent that tap
 * recorded. It checks the ratings and products pages of the profile's pager after layout, and
 * again after every fragment's view is torn down and rebuilt. A second test launches profiles by
 * user id and by User object, and checks that recreating the first screen keeps its own user.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.Listings;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Another member's profile, opened from a listing's seller: ratings and products, a product opening its page. */
public class ProfileActivityTest extends AppTestCase {

    @Test
    public void theSellersProfileShowsRatingsAndProductsAndOpensOne() throws Exception {
        // A random six-character suffix keeps these titles distinct from other listings with the
        // same base title, so row text can be matched exactly.
        String word = "w" + UUID.randomUUID().toString().substring(0, 6);
        UserManagement session = logIn(register("Mia"));
        // The seller's id and token are copied out before session is reassigned by the next
        // log-in, because rate needs both pairs.
        String[] seller = {session.getUserId(), session.getToken()};
        // Only this product is sold and rated. The other stays listed, which is why the products
        // page later shows only the shelf.
        String sold = listProduct(session, "Mirror " + word, "7", "30", 1);
        String shelf = listProduct(session, "Shelf " + word, "3", "15", 1);
        session = logIn(register("Ned"));
        String[] buyer = {session.getUserId(), session.getToken()};
        rate(seller, buyer, sold, "A", "Smooth pickup");

        // The unsold listing's page is the entry point, and its seller image leads to the profile.
        Product listing = product(shelf);
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, ProductActivity.getIntent(RuntimeEnvironment.getApplication(), listing, false)).setup().get();
        // The image is clicked only once the description has text, that is, after the page has
        // loaded its data.
        waitFor(() -> ((TextView) page.findViewById(R.id.product_frag_desc_tv)).getText().length() > 0);
        page.findViewById(R.id.user_img).performClick();
        // Robolectric does not start activities by itself, so the intent recorded by the click is
        // used to build the profile screen.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        // The name arrives asynchronously, so the test waits for it. The expected full name is the
        // registered first name followed by Tester.
        waitFor(() -> "Mia Tester".equals(((TextView) profile.findViewById(R.id.profile_frag_name_tv)).getText().toString()));
        ViewPager pager = (ViewPager) profile.findViewById(R.id.profile_frag_view_pager);
        // RecyclerView creates rows only during a measure and layout pass, so the window is laid
        // out before rows are read.
        Listings.layOut(profile.getWindow().getDecorView(), 480);
        // Fragment index 0 is the ratings page and index 1 is the products page, in the order the
        // pager added them.
        View ratingsPage = profile.getSupportFragmentManager().getFragments().get(0).getView();
        // One rating and one completed sale give a count of one for each.
        assertEquals("1 ratings · 1 transactions", ((TextView) ratingsPage.findViewById(R.id.ratings_rating_transactions)).getText().toString());
        assertEquals(Arrays.asList("Smooth pickup"), Listings.rows((RecyclerView) ratingsPage.findViewById(R.id.recycler), R.id.text_tv));

        // The products button switches the pager to page index 1 instead of opening a new screen.
        profile.findViewById(R.id.profile_frag_products_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        Listings.layOut(profile.getWindow().getDecorView(), 480);
        View productsPage = profile.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView products = (RecyclerView) productsPage.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Shelf " + word), Listings.rows(products, R.id.text_tv));
        // Pages whose views are torn down and made again (as the pager does) list each row once.
        for (android.support.v4.app.Fragment shown : profile.getSupportFragmentManager().getFragments()) {
            // Detach destroys the fragment's view and attach creates it again.
            // executePendingTransactions after each commit applies the change at once, so the
            // detach completes before the attach. If reloading added to the existing data, rows
            // would appear twice and the asserts below would fail.
            profile.getSupportFragmentManager().beginTransaction().detach(shown).commit();
            profile.getSupportFragmentManager().executePendingTransactions();
            profile.getSupportFragmentManager().beginTransaction().attach(shown).commit();
            profile.getSupportFragmentManager().executePendingTransactions();
        }
        Listings.layOut(profile.getWindow().getDecorView(), 480);
        // getView now returns the rebuilt view, so the views are looked up again; the earlier
        // references belong to discarded views.
        ratingsPage = profile.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(Arrays.asList("Smooth pickup"), Listings.rows((RecyclerView) ratingsPage.findViewById(R.id.recycler), R.id.text_tv));
        products = (RecyclerView) profile.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Shelf " + word), Listings.rows(products, R.id.text_tv));
        // Tapping the first product row must start ProductActivity with that Product serialized
        // under INTENT_PRODUCT, which is checked by id.
        Listings.tap(products, 0);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shelf, ((Product) next.getSerializableExtra(ProductActivity.INTENT_PRODUCT)).getId_product());
    }

    @Test
    public void aProfileLaunchedForAUserShowsThatUserAndKeepsItWhenRecreated() throws Exception {
        // Both accounts exist on the server, and only their ids are needed.
        String mia = logIn(register("Mia")).getUserId();
        String ned = logIn(register("Ned")).getUserId();
        // This launch passes only a user id, so the screen has to fetch the profile itself.
        ActivityController<ProfileActivity> nedScreen = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getIntent(RuntimeEnvironment.getApplication(), ned)).setup();
        waitFor(() -> name(nedScreen.get()).length() > 0);
        assertEquals("Ned Tester", name(nedScreen.get()));

        // The other launch path takes a whole User, built here with Gson from the "result" object
        // of getProfile. The current screen's image view is passed as the view to launch from.
        User miaUser = new Gson().fromJson(post("/getProfile", "id_profile", mia).getAsJsonObject("result"), User.class);
        ProfileActivity.launch(nedScreen.get(), miaUser, nedScreen.get().findViewById(R.id.profile_frag_image_iv));
        ProfileActivity miaScreen = Robolectric.buildActivity(ProfileActivity.class, shadowOf(nedScreen.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> name(miaScreen).length() > 0);
        assertEquals("Mia Tester", name(miaScreen));

        // Back on Ned's screen after another profile was opened, a rotation builds it again.
        nedScreen.recreate();
        // recreate destroys the activity and builds it again. The rebuilt screen must show the
        // user from its own intent, not the user opened since.
        waitFor(() -> name(nedScreen.get()).length() > 0);
        assertEquals("Ned Tester", name(nedScreen.get()));
    }

    /**
     * Reads the profile name label, which stays empty until the profile has loaded.
     */
    private static String name(ProfileActivity profile) {
        return ((TextView) profile.findViewById(R.id.profile_frag_name_tv)).getText().toString();
    }

    /** The buyer buys the listing on the server (offer, acceptance, payment) and rates the seller. */
    private static void rate(String[] seller, String[] buyer, String product, String grade, String review) throws Exception {
        DashboardTestCase.sell(seller, buyer, product);
        // The buyer's first purchased offer is taken to be this sale, since this buyer has bought
        // nothing else. Its payment id ties the rating to that sale.
        JsonObject purchased = call("/getBuyingDashboard", buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject();
        call("/rateUser", buyer, "id_rated_user", seller[0], "id_payment", purchased.get("id_payment").getAsString(), "grade", grade, "review", review);
    }
}
