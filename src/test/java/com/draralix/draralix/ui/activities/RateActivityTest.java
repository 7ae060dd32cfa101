/*
 * Tests rating after sales set up on the server with DashboardTestCase helpers. Each sale lists a
 * product, sells it and confirms pickup with the buyer's payment code, and the test then logs in
 * as one party and opens their purchased or sold list. The first test rates through RateActivity
 * and follows the intent it returns to the main screen. The second checks that a submit without a
 * grade is refused. The third rebinds rows to check that each row's rate button follows its own
 * sale.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rating the other party once the pickup is confirmed. */
public class RateActivityTest extends DashboardTestCase {

    @Test
    public void buyerRatesTheSellerAndTheDashboardShowsTheItemRated() throws Exception {
        // session returns the user's id and token pair. The buyer's email is kept for the log-in
        // later.
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        // confirmPickup needs the offer id that sell returns, and rating is offered only after the
        // pickup is confirmed.
        confirmPickup(seller, buyer, sell(seller, buyer, listProduct(seller, "Desk", "3", "40", 1)));
        logIn(buyerEmail);
        DashboardActivity purchased = openList(openTab(), R.id.purchased);

        // The rate button on the first purchased row starts RateActivity.
        row(purchased, 0).findViewById(R.id.layout_green_confirmation_rate_seller).performClick();
        final RateActivity rate = Robolectric.buildActivity(RateActivity.class, shadowOf(purchased).getNextStartedActivity()).setup().get();
        ((LinearLayout) rate.findViewById(R.id.activity_rate_rate_bar)).getChildAt(1).performClick();
        ((EditText) rate.findViewById(R.id.activity_rate_et_feedback)).setText("Quick and friendly");
        // The grade picked was child index 1 of the rate bar, which the last assert finds stored
        // as rating "1".
        rate.findViewById(R.id.activity_rate_submit_btn).performClick();
        // The submit button leaving the view hierarchy is taken as the sign that the rating was
        // sent.
        waitFor(() -> rate.findViewById(R.id.activity_rate_submit_btn) == null);
        // Advancing the main looper two seconds lets the delayed return to the dashboard run
        // before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent back = shadowOf(rate).getNextStartedActivity();
        // The return intent must carry INTENT_DASHBOARD with the value 7. The default of -1 would
        // show that the extra is missing.
        assertEquals(7, back.getIntExtra(DraralixMainActivity.INTENT_DASHBOARD, -1));

        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class, back).setup().get();
        waitFor(() -> main.findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);
        // The main screen must not start any other activity of its own.
        assertNull(shadowOf(main).getNextStartedActivity());
        purchased = openList(main, R.id.purchased);
        // Once rated, the row's rate button is INVISIBLE, so it still keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, row(purchased, 0).findViewById(R.id.layout_green_confirmation_rate_seller).getVisibility());
        assertEquals("Quick and friendly", post("/getProfile", "id_profile", seller[0]).getAsJsonObject("result")
                .getAsJsonArray("grades").get(0).getAsJsonObject().get("review").getAsString());
        assertEquals("1", call("/getBuyingDashboard", buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("rating").getAsString());
    }

    @Test
    public void sellerMustPickAGradeToRateTheBuyer() throws Exception {
        // Here the seller rates the buyer from the sold list, through a button with the same id.
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] buyer = session(register("Bea"));
        confirmPickup(seller, buyer, sell(seller, buyer, listProduct(seller, "Desk", "3", "40", 1)));
        logIn(sellerEmail);
        DashboardActivity sold = openList(openTab(), R.id.sold);

        row(sold, 0).findViewById(R.id.layout_green_confirmation_rate_seller).performClick();
        final RateActivity rate = Robolectric.buildActivity(RateActivity.class, shadowOf(sold).getNextStartedActivity()).setup().get();
        // With no grade picked, submit only shows a toast.
        rate.findViewById(R.id.activity_rate_submit_btn).performClick();
        assertEquals("Please select a appropriate Grade.", toastText());
        ((LinearLayout) rate.findViewById(R.id.activity_rate_rate_bar)).getChildAt(4).performClick();
        // Child index 4 of the bar is picked, and the buyer's profile then reports grade "E".
        rate.findViewById(R.id.activity_rate_submit_btn).performClick();
        waitFor(() -> rate.findViewById(R.id.activity_rate_submit_btn) == null);
        assertEquals("E", post("/getProfile", "id_profile", buyer[0]).getAsJsonObject("result").get("grade").getAsString());
    }

    @Test
    public void aSoldRowRecycledForAnotherSaleShowsTheRateButtonOfThatSale() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] bea = session(register("Bea"));
        String[] cy = session(register("Cy"));
        confirmPickup(seller, bea, sell(seller, bea, listProduct(seller, "Desk", "3", "40", 1)));
        confirmPickup(seller, cy, sell(seller, cy, listProduct(seller, "Lamp", "3", "20", 1)));
        // Entry 0 of products_sold is taken to be the Desk sale, the same order the list shows in
        // row 0. Only that sale is rated, so the Lamp sale stays unrated.
        String deskPayment = call("/getSellingDashboard", seller).getAsJsonArray("products_sold").get(0).getAsJsonObject().get("id_payment").getAsString();
        call("/rateUser", seller, "id_rated_user", bea[0], "id_payment", deskPayment, "grade", "A", "review", "Fine");
        logIn(sellerEmail);
        DashboardActivity sold = openList(openTab(), R.id.sold);
        RecyclerView recycler = (RecyclerView) sold.findViewById(R.id.recycler);
        RecyclerView.ViewHolder desk = recycler.getChildViewHolder(row(sold, 0));
        RecyclerView.ViewHolder lamp = recycler.getChildViewHolder(row(sold, 1));
        // Before any rebinding, the rated Desk row hides its rate button.
        assertEquals(View.INVISIBLE, desk.itemView.findViewById(R.id.layout_green_confirmation_rate_seller).getVisibility());

        // The list reuses the rated Desk row for the unrated Lamp, and the Lamp row for the Desk.
        recycler.getAdapter().bindViewHolder(desk, 1);
        // Calling bindViewHolder directly reproduces recycling: each holder now shows the other
        // sale. Each bind has to set the button's visibility for its own sale, whatever the holder
        // showed before.
        recycler.getAdapter().bindViewHolder(lamp, 0);
        assertEquals(View.INVISIBLE, lamp.itemView.findViewById(R.id.layout_green_confirmation_rate_seller).getVisibility());
        View rate = desk.itemView.findViewById(R.id.layout_green_confirmation_rate_seller);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        // The click's intent must carry the Lamp product under "product", which shows the listener
        // uses the item the holder is now bound to.
        assertEquals("Lamp", ((Product) shadowOf(sold).getNextStartedActivity().getSerializableExtra("product")).getTitle());
    }

    private static void confirmPickup(String[] seller, String[] buyer, String offer) throws Exception {
        // The buyer's first purchased offer holds the pickup code, and the seller sends it for the
        // given offer.
        String code = call("/getBuyingDashboard", buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("payment_code").getAsString();
        call("/sendPickUpCode", seller, "id_offer", offer, "pickup_code", code);
    }
}
