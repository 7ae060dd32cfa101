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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Another member's profile, opened from a listing's seller: ratings and products, a product opening its page. */
public class ProfileActivityTest extends AppTestCase {

    @Test
    public void theSellersProfileShowsRatingsAndProductsAndOpensOne() throws Exception {
        String word = "w" + UUID.randomUUID().toString().substring(0, 6);
        UserManagement session = logIn(register("Mia"));
        String[] seller = {session.getUserId(), session.getToken()};
        String sold = Listings.list(session, "Mirror " + word, "7", "30", 1);
        String shelf = Listings.list(session, "Shelf " + word, "3", "15", 1);
        session = logIn(register("Ned"));
        String[] buyer = {session.getUserId(), session.getToken()};
        rate(seller, buyer, sold, "A", "Smooth pickup");

        Product listing = new Gson().fromJson(post("/getProduct", "id_product", shelf).getAsJsonObject("result").get("product"), Product.class);
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, ProductActivity.getIntent(RuntimeEnvironment.getApplication(), listing, false)).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.product_frag_desc_tv)).getText().length() > 0);
        page.findViewById(R.id.user_img).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        waitFor(() -> "Mia Tester".equals(((TextView) profile.findViewById(R.id.profile_frag_name_tv)).getText().toString()));
        ViewPager pager = (ViewPager) profile.findViewById(R.id.profile_frag_view_pager);
        Listings.layOut(profile.getWindow().getDecorView(), 480);
        View ratingsPage = profile.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("1 ratings · 1 transactions", ((TextView) ratingsPage.findViewById(R.id.ratings_rating_transactions)).getText().toString());
        assertEquals(Arrays.asList("Smooth pickup"), Listings.rows((RecyclerView) ratingsPage.findViewById(R.id.recycler), R.id.text_tv));

        profile.findViewById(R.id.profile_frag_products_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        Listings.layOut(profile.getWindow().getDecorView(), 480);
        View productsPage = profile.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView products = (RecyclerView) productsPage.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Shelf " + word), Listings.rows(products, R.id.text_tv));
        Listings.tap(products, 0);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shelf, ((Product) next.getSerializableExtra(ProductActivity.INTENT_PRODUCT)).getId_product());
    }

    /** The buyer buys the listing on the server (offer, acceptance, payment) and rates the seller. */
    private static void rate(String[] seller, String[] buyer, String product, String grade, String review) throws Exception {
        String offer = call(buyer, "/makeOffer", "id_product", product, "offer", "20.0").getAsJsonObject("result").get("id_offer").getAsString();
        call(seller, "/acceptOffer", "id_offer", offer);
        call(buyer, "/paymentCreateBraintreePaymentForoffer", "id_offer", offer, "amount", "20.00", "nonce", "nonce-from-drop-in", "credit", "null");
        JsonObject purchased = call(buyer, "/getBuyingDashboard").getAsJsonObject("result").getAsJsonArray("offers_purchased").get(0).getAsJsonObject();
        call(buyer, "/rateUser", "id_rated_user", seller[0], "id_payment", purchased.get("id_payment").getAsString(), "grade", grade, "review", review);
    }

    /** A call of a member (id and token) to the server. */
    private static JsonObject call(String[] user, String path, String... keysAndValues) throws Exception {
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "id_user";
        all[1] = user[0];
        all[2] = "token";
        all[3] = user[1];
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        JsonObject reply = post(path, all);
        assertEquals(reply.toString(), "true", reply.get("status").getAsString());
        return reply;
    }
}
