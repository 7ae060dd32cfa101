/*
 * Robolectric tests of the product page: reaching it from a search, its photo pager and
 * full-screen viewer, the map marker, the seller link, sharing, Twitter log-in, reporting, a
 * listing deleted while the page was opening, and lower offers. Each test lists a product as one
 * user, logs in as another, and opens the page with open(), which waits until the title has
 * loaded. tap() runs pending main-thread work before each click, because the page's handlers take
 * only one tap per turn of the loop. offer() types an amount, submits it, and reads and closes the
 * InfoFragment that reports the outcome.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.Listings;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.fragments.InfoFragment;
import com.draralix.draralix.ui.fragments.SearchFragment;
import com.draralix.draralix.ui.fragments.VisorPhotosFragment;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;
import com.facebook.FacebookActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: its photos, map and seller, a lower offer, sharing and reporting; the fixtures the offer and checkout tests share. */
public class ProductActivityTest extends AppTestCase {

    /**
     * A random six-character word in each title keeps this test's listing the only match for a
     * search.
     */
    private final String word = "w" + UUID.randomUUID().toString().substring(0, 6);

    @Test
    public void aSearchResultOpensItsPageWithPhotosMapAndSeller() throws Exception {
        UserManagement seller = logIn(register("Sol"));
        // The last argument is the photo count, which matches the "1/3" counter and the three
        // pager pages checked below.
        String id = listProduct(seller, "Floor lamp " + word, "7", "25", 3);
        logIn(register("Bo"));

        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SEARCH)).setup().get();
        // The main screen opens on its search tab; typing waits until that fragment is in place.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SearchFragment);
        main.getActionBarSearch().setText(word);
        // Firing the search IME action runs the search, just as the keyboard's search key would.
        main.getActionBarSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) main.findViewById(R.id.recycler_search_results);
        // Only one result can match, thanks to the random word.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        Listings.tap(results, 0);

        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView description = (TextView) page.findViewById(R.id.product_frag_desc_tv);
        // The description fills in once the product details come back from the server, so this
        // wait marks the page as fully loaded.
        waitFor(() -> description.getText().toString().equals("Floor lamp " + word + " in good shape"));
        assertEquals(id, page.product.getId_product());
        assertEquals("Floor lamp " + word, ((TextView) page.findViewById(R.id.product_frag_title_tv)).getText().toString());
        // Here the price of "25" is shown with no decimals, unlike in the chat header.
        assertEquals("$25", ((TextView) page.findViewById(R.id.product_frag_price_tv)).getText().toString());
        assertEquals("1/3", ((TextView) page.findViewById(R.id.product_frag_num_images_tv)).getText().toString());

        GoogleMap map = ((SupportMapFragment) page.getSupportFragmentManager().findFragmentByTag("MAP")).getMap();
        Marker marker = map.getMarkers().get(0);
        assertEquals("Floor lamp " + word, marker.getTitle());
        // The marker's latitude is compared with a tolerance of 0.01.
        assertEquals(40.7585, marker.getPosition().latitude, 0.01);

        ViewPager photos = (ViewPager) page.findViewById(R.id.product_product_photo_pager);
        assertEquals(3, photos.getAdapter().getCount());
        // Moving to page index 2 makes the counter read 3/3: the index plus one, over the page
        // count.
        photos.setCurrentItem(2);
        assertEquals("3/3", ((TextView) page.findViewById(R.id.product_frag_num_images_tv)).getText().toString());
        // The pager is laid out so that its page views exist and can be clicked.
        Listings.layOut(photos, 320);
        photos.getChildAt(0).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof VisorPhotosFragment);
        ViewPager fullScreen = (ViewPager) page.findViewById(R.id.visor_photos_pager);
        assertEquals(3, fullScreen.getAdapter().getCount());
        // The full-screen viewer opens on the page the pager was showing, index 2.
        assertEquals(2, fullScreen.getCurrentItem());

        // Back removes the viewer fragment before the seller's picture is tapped.
        page.onBackPressed();
        waitFor(() -> !(page.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof VisorPhotosFragment));
        page.findViewById(R.id.user_img).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void sharingGoesToFacebookTwitterWhatsAppAndTheShareSheet() throws Exception {
        String id = listProduct(logIn(register("Fay")), "Guitar " + word, "8", "60", 1);
        logIn(register("Gus"));
        ProductActivity page = open(id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);

        // The WhatsApp share is an ACTION_SEND aimed at the com.whatsapp package, with text that
        // starts with the quoted title.
        tap(page, R.id.activity_product_iv_whats_app);
        Intent whatsApp = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).startsWith("\"Guitar " + word + "\""));

        tap(page, R.id.activity_product_iv_share_intent);
        // The general share goes through a chooser whose EXTRA_INTENT holds the send intent, with
        // the title as its subject.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Guitar " + word, shared.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(page, R.id.activity_product_iv_facebook);
        Intent facebook = shadowOf(page).getNextStartedActivity();
        // The Facebook share starts the Facebook SDK's own activity.
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        tap(page, R.id.activity_product_iv_twitter);
        Intent login = shadowOf(page).getNextStartedActivity();
        // The Twitter share first starts the app's Twitter log-in screen.
        assertEquals(TwitterLoginAcivity.class.getName(), login.getComponent().getClassName());
        // Running that screen with no reachable Twitter service makes it finish as canceled and
        // show its failure toast.
        TwitterLoginAcivity twitter = Robolectric.buildActivity(TwitterLoginAcivity.class, login).setup().get();
        waitFor(twitter::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(twitter).getResultCode());
        assertEquals("Problem while logging to Twitter try later.", toastText());

        // The page is then given an OK result for the same request, as if the log-in had worked,
        // and goes on to post.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
        // The tweet goes out once the login answers OK; without Twitter's service it fails and says so.
        waitFor(() -> toastText() != null && !toastText().startsWith("Problem while logging"));
        assertNotEquals("Posted Successfully.", toastText());
    }

    @Test
    public void aTwitterLogInWhoseTokenExchangeFailsClosesAndSaysSo() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // The request token is asked for in the background; held here, the log-in page stays open.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        TwitterLoginAcivity twitter;
        try {
            twitter = Robolectric.buildActivity(TwitterLoginAcivity.class, new Intent(RuntimeEnvironment.getApplication(), TwitterLoginAcivity.class)
                    .putExtra(TwitterLoginAcivity.LOGIN_NATURE, TwitterLoginAcivity.LOGIN_TO_NEW_ACC)).setup().get();
        } finally {
            // The default executor is restored even if setup throws, so other tests' background
            // tasks run normally.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        // Twitter's page hands back the verifier, and the access token can't be had.
        twitter.new TwitterCallBackTask().execute(Uri.parse("oauth://draralix?oauth_token=t&oauth_verifier=v"));
        // When the token exchange fails, the screen finishes as canceled with the same toast as a
        // failed log-in.
        waitFor(twitter::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(twitter).getResultCode());
        assertEquals("Problem while logging to Twitter try later.", toastText());
    }

    @Test
    public void reportingAListingOnceIsAcknowledgedAndNotOnTheOwnListing() throws Exception {
        UserManagement seller = logIn(register("Rex"));
        String id = listProduct(seller, "Old TV " + word, "2", "20", 1);
        // The seller is still logged in, so this page belongs to the listing's owner.
        ProductActivity own = open(id);
        tap(own, R.id.product_frag_report_this_listing);
        // The refusal for the owner comes at once as a toast, with no wait.
        assertEquals("You cannot report your own product.", toastText());

        logIn(register("Ria"));
        ProductActivity page = open(id);
        tap(page, R.id.product_frag_report_this_listing);
        // For another user the report goes to the server, so its toast is waited for.
        waitFor(() -> "Reported successfully.".equals(toastText()));
        tap(page, R.id.product_frag_report_this_listing);
        // A second report by the same user is refused.
        waitFor(() -> "You already reported this listing".equals(toastText()));
    }

    @Test
    public void aListingGoneSinceTheSearchShowsTheServersMessage() throws Exception {
        UserManagement seller = logIn(register("Dee"));
        String id = listProduct(seller, "Kettle " + word, "7", "10", 1);
        // The intent is built while the listing still exists, holding the product as it was then.
        Intent intent = ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product(id), false);
        // The listing is deleted through the server with the seller's id and token.
        post("/deleteProduct", "id_user", seller.getUserId(), "token", seller.getToken(), "id_product", id);
        logIn(register("Ely"));

        // Only setup is needed; the page's load of the deleted product ends in the server's
        // "Product not found" toast.
        Robolectric.buildActivity(ProductActivity.class, intent).setup();
        waitFor(() -> "Product not found".equals(toastText()));
    }

    /** Taps a view of the page (its click handlers take one tap per turn of the main loop). */
    private static void tap(Activity page, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(id).performClick();
    }

    private ProductActivity open(String idProduct) throws Exception {
        Intent intent = ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product(idProduct), false);
        final ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // A non-empty title marks the product details as loaded.
        waitFor(() -> ((TextView) activity.findViewById(R.id.product_frag_title_tv)).getText().length() > 0);
        return activity;
    }

    /**
     * Returns the outcome as "title|text" of the InfoFragment, so an empty title gives a leading
     * "|".
     */
    private static String offer(ProductActivity activity, String amount) throws Exception {
        ((TextView) activity.findViewById(R.id.product_frag_make_lower_offer_et)).setText(amount);
        activity.findViewById(R.id.product_frag_make_lower_offer_select_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof InfoFragment);
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        String text = ((TextView) info.getView().findViewById(R.id.title)).getText() + "|" + ((TextView) info.getView().findViewById(R.id.text)).getText();
        // The fragment is closed and waited out, so the next call can tell when a fresh one
        // appears.
        info.getView().findViewById(R.id.close_btn).performClick();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof InfoFragment));
        return text;
    }

    @Test
    public void makeALowerOffer() throws Exception {
        String id = listProduct(session(register("Sam")), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        logIn(bea);
        ProductActivity activity = open(id);

        // Tapping the offer button first reveals the amount field.
        activity.findViewById(R.id.product_frag_make_lower_offer_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_frag_make_lower_offer_et).getVisibility());
        assertEquals("Your offer was sent!|Keep making offers on other items.", offer(activity, "15"));
        // The offer now sits in the buyer's offers awaiting the seller's response.
        JsonObject offer = CheckOutActivityTest.buying(bea).getAsJsonArray("offers_pending_seller_response").get(0).getAsJsonObject();
        // The amount 15 is stored with two decimals as "15.00".
        assertEquals("15.00", offer.get("offer").getAsString());
    }

    @Test
    public void offerMistakesAndRefusalsShowTheirMessages() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        logIn(register("Bea"));
        ProductActivity activity = open(id);
        activity.findViewById(R.id.product_frag_make_lower_offer_btn).performClick();

        // Submitting with no amount gives a toast and no InfoFragment, so it is checked directly
        // and not through offer().
        activity.findViewById(R.id.product_frag_make_lower_offer_select_btn).performClick();
        assertEquals("Enter an amount", toastText());
        // Zero is refused, and so is 25 next, being above the listed price of 20.
        assertEquals("|Your offer must be greater than $0", offer(activity, "0"));
        assertEquals("|Your offer must be lower than the price", offer(activity, "25"));

        // Logged in as the seller, the offer is refused because the product is their own.
        logIn(sam);
        activity = open(id);
        assertEquals("|You can't make an offer on your own product", offer(activity, "15"));
    }
}
