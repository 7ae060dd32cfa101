/*
 * Covers the counteroffer flow from both sides. The seller opens a listing's offers and sends a
 * counteroffer; the buyer accepts one from the my-move list and pays for it. Offers and
 * counteroffers are set up directly on the server through makeOffer and call, and the
 * CheckOutActivityTest helpers finish the purchase. Where an action must be refused, another user
 * first buys the product through the payment endpoint, so the server no longer allows it.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.draralix.draralix.ui.activities.CheckOutActivityTest.buying;
import static com.draralix.draralix.ui.activities.CheckOutActivityTest.checkout;
import static com.draralix.draralix.ui.activities.CheckOutActivityTest.payThroughDropIn;
import static com.draralix.draralix.ui.activities.CheckOutActivityTest.started;
import static com.draralix.draralix.ui.activities.CheckOutActivityTest.waitForPurchasedDashboard;
import static com.draralix.draralix.ui.activities.ProductOffersActivityTest.makeOffer;
import static com.draralix.draralix.ui.activities.ProductOffersActivityTest.openDashboardList;
import static com.draralix.draralix.ui.activities.ProductOffersActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The seller counters an offer; the buyer accepts the counteroffer and checks out. */
public class CounterofferActivityTest extends AppTestCase {

    /** The seller's offers screen for the listing, opened from the active selling list. */
    private static ProductOffersActivity openOffers(String sellerEmail) throws Exception {
        // Logging in first makes the seller the user whose active list is opened.
        logIn(sellerEmail);
        DashboardActivity active = openDashboardList(R.id.active);
        // Row 0 is the listing, since each test lists a single product.
        row(active, 0).performClick();
        return Robolectric.buildActivity(ProductOffersActivity.class, started(active, ProductOffersActivity.class)).setup().get();
    }

    /**
     * Fires the keyboard's send action after typing; the screen takes that action as the submit,
     * with no button pressed.
     */
    private static void send(TextView amount, String text) {
        amount.setText(text);
        amount.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void counterAnOffer() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        makeOffer(bea, id, "12");
        ProductOffersActivity offers = openOffers(sam);

        row(offers, 0).findViewById(R.id.counteroffer_btn).performClick();
        Intent intent = started(offers, CounterofferActivity.class);
        final CounterofferActivity counter = Robolectric.buildActivity(CounterofferActivity.class, intent).setup().get();
        send((TextView) counter.findViewById(R.id.counteroffer_et), "17");
        // The screen finishes once the counteroffer is accepted, so waiting on that keeps the
        // toast check from running too early.
        waitFor(counter::isFinishing);
        assertEquals("Counteroffer sent", toastText());
        // Returns the counteroffer screen's result to the offers screen, which then hides that
        // row's buttons.
        shadowOf(offers).receiveResult(intent, shadowOf(counter).getResultCode(), shadowOf(counter).getResultIntent());

        assertEquals(View.GONE, row(offers, 0).findViewById(R.id.buttons_layout).getVisibility());
        // On the server the offer now awaits the buyer, with status counteroffer and the amount in
        // two decimals: 17 becomes 17.00.
        JsonObject offer = buying(bea).getAsJsonArray("offers_pending_buyer_response").get(0).getAsJsonObject();
        assertEquals("counteroffer", offer.get("status").getAsString());
        assertEquals("17.00", offer.get("counteroffer").getAsString());
    }

    @Test
    public void counterofferChecksAndRefusalShowTheirMessages() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        makeOffer(register("Bea"), id, "12");
        ProductOffersActivity offers = openOffers(sam);
        row(offers, 0).findViewById(R.id.counteroffer_btn).performClick();
        CounterofferActivity counter = Robolectric.buildActivity(CounterofferActivity.class, started(offers, CounterofferActivity.class)).setup().get();
        TextView amount = (TextView) counter.findViewById(R.id.counteroffer_et);

        // An empty amount is refused first, with its own toast.
        send(amount, "");
        assertEquals("Enter a valid counteroffer", toastText());
        // 20 equals the listed price, so it is refused for not being lower.
        send(amount, "20");
        assertEquals("The counteroffer must be lower than the initial price", toastText());
        // 0.5 is under the $1 floor.
        send(amount, "0.5");
        assertEquals("The counteroffer must be at least $1", toastText());

        // Another user buys the listing outright, so the valid amount 17 below passes the input
        // checks and is refused on the server.
        call("/paymentCreateBraintreePayment", session(register("Cy")), "id_product", id, "amount", "20.00", "nonce", "n");
        send(amount, "17");
        // Waits for the toast to change from the last input message, since the server's refusal
        // arrives later.
        waitFor(() -> !"The counteroffer must be at least $1".equals(toastText()));
        assertEquals("This offer can no longer be countered", toastText());
        // The screen stays open after the refusal.
        assertFalse(counter.isFinishing());
    }

    @Test
    public void acceptACounterofferAndCheckOut() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        String offer = makeOffer(bea, id, "12");
        // The counteroffer is made straight on the server, so the test starts on the buyer's side.
        call("/makeCounteroffer", session(sam), "id_offer", offer, "counteroffer", "17");
        logIn(bea);

        DashboardActivity myMove = openDashboardList(R.id.my_move);
        // The right button accepts the counteroffer, and checkout opens at the countered $17.00
        // rather than the listed 20.
        row(myMove, 0).findViewById(R.id.right_btn).performClick();
        CheckOutActivity activity = checkout(started(myMove, CheckOutActivity.class));
        assertEquals("$17.00", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        payThroughDropIn(activity, "fake-valid-nonce");
        waitForPurchasedDashboard(activity);
        assertEquals(offer, buying(bea).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("id_offer").getAsString());
    }

    @Test
    public void aCounterofferNoLongerOpenShowsTheServersMessage() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        String offer = makeOffer(bea, id, "12");
        call("/makeCounteroffer", session(sam), "id_offer", offer, "counteroffer", "17");
        logIn(bea);
        DashboardActivity myMove = openDashboardList(R.id.my_move);
        // The sale happens after the list has loaded, so the row still shows while the server has
        // already closed the counteroffer.
        call("/paymentCreateBraintreePayment", session(register("Cy")), "id_product", id, "amount", "20.00", "nonce", "n");

        row(myMove, 0).findViewById(R.id.right_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This counteroffer can no longer be accepted", toastText());
    }
}
