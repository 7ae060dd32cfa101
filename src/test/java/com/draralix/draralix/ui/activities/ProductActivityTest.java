package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.Listings;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.fragments.InfoFragment;
import com.draralix.draralix.ui.fragments.SearchFragment;
import com.draralix.draralix.ui.fragments.VisorPhotosFragment;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;
import com.facebook.FacebookActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: its photos, map and seller, a lower offer, sharing and reporting; the fixtures the offer and checkout tests share. */
public class ProductActivityTest extends AppTestCase {

    private final String word = "w" + UUID.randomUUID().toString().substring(0, 6);

    @Test
    public void aSearchResultOpensItsPageWithPhotosMapAndSeller() throws Exception {
        UserManagement seller = logIn(register("Sol"));
        String id = Listings.list(seller, "Floor lamp " + word, "7", "25", 3);
        logIn(register("Bo"));

        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SEARCH)).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SearchFragment);
        main.getActionBarSearch().setText(word);
        main.getActionBarSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) main.findViewById(R.id.recycler_search_results);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        Listings.tap(results, 0);

        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView description = (TextView) page.findViewById(R.id.product_frag_desc_tv);
        waitFor(() -> description.getText().toString().equals("Floor lamp " + word + " in good shape"));
        assertEquals(id, page.product.getId_product());
        assertEquals("Floor lamp " + word, ((TextView) page.findViewById(R.id.product_frag_title_tv)).getText().toString());
        assertEquals("$25", ((TextView) page.findViewById(R.id.product_frag_price_tv)).getText().toString());
        assertEquals("1/3", ((TextView) page.findViewById(R.id.product_frag_num_images_tv)).getText().toString());

        GoogleMap map = ((SupportMapFragment) page.getSupportFragmentManager().findFragmentByTag("MAP")).getMap();
        Marker marker = map.getMarkers().get(0);
        assertEquals("Floor lamp " + word, marker.getTitle());
        assertEquals(40.7585, marker.getPosition().latitude, 0.01);

        ViewPager photos = (ViewPager) page.findViewById(R.id.product_product_photo_pager);
        assertEquals(3, photos.getAdapter().getCount());
        photos.setCurrentItem(2);
        assertEquals("3/3", ((TextView) page.findViewById(R.id.product_frag_num_images_tv)).getText().toString());
        Listings.layOut(photos, 320);
        photos.getChildAt(0).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof VisorPhotosFragment);
        ViewPager fullScreen = (ViewPager) page.findViewById(R.id.visor_photos_pager);
        assertEquals(3, fullScreen.getAdapter().getCount());
        assertEquals(2, fullScreen.getCurrentItem());

        page.onBackPressed();
        waitFor(() -> !(page.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof VisorPhotosFragment));
        page.findViewById(R.id.user_img).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void sharingGoesToFacebookTwitterWhatsAppAndTheShareSheet() throws Exception {
        String id = Listings.list(logIn(register("Fay")), "Guitar " + word, "8", "60", 1);
        logIn(register("Gus"));
        ProductActivity page = open(id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);

        tap(page, R.id.activity_product_iv_whats_app);
        Intent whatsApp = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).startsWith("\"Guitar " + word + "\""));

        tap(page, R.id.activity_product_iv_share_intent);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Guitar " + word, shared.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(page, R.id.activity_product_iv_facebook);
        Intent facebook = shadowOf(page).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        tap(page, R.id.activity_product_iv_twitter);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(TwitterLoginAcivity.class.getName(), login.getComponent().getClassName());
        TwitterLoginAcivity twitter = Robolectric.buildActivity(TwitterLoginAcivity.class, login).setup().get();
        waitFor(twitter::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(twitter).getResultCode());
        assertEquals("Problem while logging to Twitter try later.", Listings.toast());

        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
        // The tweet goes out once the login answers OK; without Twitter's service it fails and says so.
        waitFor(() -> Listings.toast() != null && !Listings.toast().startsWith("Problem while logging"));
        assertNotEquals("Posted Successfully.", Listings.toast());
    }

    @Test
    public void reportingAListingOnceIsAcknowledgedAndNotOnTheOwnListing() throws Exception {
        UserManagement seller = logIn(register("Rex"));
        String id = Listings.list(seller, "Old TV " + word, "2", "20", 1);
        ProductActivity own = open(id);
        tap(own, R.id.product_frag_report_this_listing);
        assertEquals("You cannot report your own product.", Listings.toast());

        logIn(register("Ria"));
        ProductActivity page = open(id);
        tap(page, R.id.product_frag_report_this_listing);
        waitFor(() -> "Reported successfully.".equals(Listings.toast()));
        tap(page, R.id.product_frag_report_this_listing);
        waitFor(() -> "You already reported this listing".equals(Listings.toast()));
    }

    /** Taps a view of the page (its click handlers take one tap per turn of the main loop). */
    private static void tap(Activity page, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(id).performClick();
    }


    /** {id_user, token} of an account, logged in on the server only. */
    static String[] session(String email) throws Exception {
        JsonObject result = post("/login", "email", email, "password", "secret").getAsJsonObject("result");
        return new String[]{result.get("id_user").getAsString(), result.get("token").getAsString()};
    }

    /** The seller lists a product (one picture) on the server; answers its id. */
    static String listProduct(String sellerEmail, String title, String price) throws Exception {
        String[] seller = session(sellerEmail);
        String boundary = "b0undary";
        String[] kv = {"id_user", seller[0], "token", seller[1], "id_category", "3", "title", title, "price", price,
                "zip", "10022", "description", "good", "duration", "7"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                    .append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"pictures[]\"; filename=\"a.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nJPEG\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "/product_create").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject()
                .getAsJsonObject("result").get("id_product").getAsString();
    }

    /** The product as the server hands it to the app's lists. */
    static Product product(String idProduct) throws Exception {
        return new Gson().fromJson(post("/getProduct", "id_product", idProduct).getAsJsonObject("result").get("product"), Product.class);
    }

    /** The text of the app's custom toast last shown. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_text_tv)).getText().toString();
    }

    private ProductActivity open(String idProduct) throws Exception {
        Intent intent = ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product(idProduct), false);
        final ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.product_frag_title_tv)).getText().length() > 0);
        return activity;
    }

    private static String offer(ProductActivity activity, String amount) throws Exception {
        ((TextView) activity.findViewById(R.id.product_frag_make_lower_offer_et)).setText(amount);
        activity.findViewById(R.id.product_frag_make_lower_offer_select_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof InfoFragment);
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        String text = ((TextView) info.getView().findViewById(R.id.title)).getText() + "|" + ((TextView) info.getView().findViewById(R.id.text)).getText();
        info.getView().findViewById(R.id.close_btn).performClick();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof InfoFragment));
        return text;
    }

    @Test
    public void makeALowerOffer() throws Exception {
        String id = listProduct(register("Sam"), "Desk lamp", "20");
        String bea = register("Bea");
        logIn(bea);
        ProductActivity activity = open(id);

        activity.findViewById(R.id.product_frag_make_lower_offer_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_frag_make_lower_offer_et).getVisibility());
        assertEquals("Your offer was sent!|Keep making offers on other items.", offer(activity, "15"));
        JsonObject offer = CheckOutActivityTest.buying(bea).getAsJsonArray("offers_pending_seller_response").get(0).getAsJsonObject();
        assertEquals("15.00", offer.get("offer").getAsString());
    }

    @Test
    public void offerMistakesAndRefusalsShowTheirMessages() throws Exception {
        String sam = register("Sam");
        String id = listProduct(sam, "Desk lamp", "20");
        logIn(register("Bea"));
        ProductActivity activity = open(id);
        activity.findViewById(R.id.product_frag_make_lower_offer_btn).performClick();

        activity.findViewById(R.id.product_frag_make_lower_offer_select_btn).performClick();
        assertEquals("Enter an amount", toast());
        assertEquals("|Your offer must be greater than $0", offer(activity, "0"));
        assertEquals("|Your offer must be lower than the price", offer(activity, "25"));

        logIn(sam);
        activity = open(id);
        assertEquals("|You can't make an offer on your own product", offer(activity, "15"));
    }
}
