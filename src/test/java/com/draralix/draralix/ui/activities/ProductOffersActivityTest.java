/*
 * Robolectric tests of the seller's offers screen for a listing, reached from the main screen's
 * dashboard, through the active-listings tile and the listing's row. They cover accepting the
 * newest offer, a counteroffer shown as expired after the server clock is moved, and accepting an
 * offer that became stale once the product was bought. makeOffer seeds offers straight through the
 * server. openDashboardList and row drive the dashboard and pick the laid-out row views used by
 * each step.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.draralix.draralix.ui.activities.CheckOutActivityTest.buying;
import static com.draralix.draralix.ui.activities.CheckOutActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The seller reviews the offers on a listing and accepts one. */
public class ProductOffersActivityTest extends AppTestCase {

    /** The buyer offers on the product on the server; answers the offer's id. */
    static String makeOffer(String buyerEmail, String idProduct, String amount) throws Exception {
        // The offer is made with a session of the buyer's own, and the new offer's id is read from
        // the response.
        return call("/makeOffer", session(buyerEmail), "id_product", idProduct, "offer", amount).get("id_offer").getAsString();
    }

    /** From the main screen's dashboard tab, opens the list behind the tile. */
    static DashboardActivity openDashboardList(int tileId) throws Exception {
        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.btn_menu_dashboard).performClick();
        // The progress view must exist and have gone INVISIBLE before a tile is tapped; that state
        // marks the dashboard's data as loaded.
        waitFor(() -> main.findViewById(R.id.fragment_dashboard_progress) != null
                && main.findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);
        main.findViewById(tileId).performClick();
        // The tile starts a DashboardActivity, which is built from the intent it started.
        return Robolectric.buildActivity(DashboardActivity.class, started(main, DashboardActivity.class)).setup().get();
    }

    /** The row view at a position of the activity's list (laid out first). */
    static View row(Activity activity, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Holders exist only after measure and layout, and a position outside the 1080 by 1920
        // area would have no holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reviewOffersAndAcceptOne() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        // One buyer offers 12 first; the second buyer offers 15 later.
        makeOffer(register("Cy"), id, "12");
        String bea = register("Bea");
        makeOffer(bea, id, "15");
        logIn(sam);

        DashboardActivity active = openDashboardList(R.id.active);
        row(active, 0).performClick();
        ProductOffersActivity offers = Robolectric.buildActivity(ProductOffersActivity.class, started(active, ProductOffersActivity.class)).setup().get();
        assertEquals(2, ((RecyclerView) offers.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // Row 0 holds the later offer of 15, so the list shows the newest first.
        View newest = row(offers, 0);
        assertEquals("$15.00", ((TextView) newest.findViewById(R.id.text_tv)).getText().toString());
        newest.findViewById(R.id.accept_btn).performClick();
        // Accepting starts the main screen with an INTENT_DASHBOARD extra of 4 and closes the
        // offers screen.
        assertEquals(4, started(offers, DraralixMainActivity.class).getIntExtra("INTENT_DASHBOARD", -1));
        assertTrue(offers.isFinishing());
        JsonObject offer = buying(bea).getAsJsonArray("offers_pending_buyer_response").get(0).getAsJsonObject();
        // The buyer now sees the offer as accepted among those awaiting their response.
        assertEquals("accepted", offer.get("status").getAsString());
    }

    @Test
    public void aCounterofferThatRanOutShowsAsExpired() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        // The seller counters the buyer's offer of 12 with 18.
        call("/makeCounteroffer", session(sam), "id_offer", makeOffer(register("Bea"), id, "12"), "counteroffer", "18");
        logIn(sam);
        // 25 times 3,600,000 ms is 90,000,000 ms, which is 25 hours on the server clock.
        long day = 25 * 3600_000L;
        server.advanceClock(day);
        try {
            DashboardActivity active = openDashboardList(R.id.active);
            row(active, 0).performClick();
            ProductOffersActivity offers = Robolectric.buildActivity(ProductOffersActivity.class, started(active, ProductOffersActivity.class)).setup().get();
            assertEquals("Your counteroffer of $18.00 expired", ((TextView) row(offers, 0).findViewById(R.id.desc_tv)).getText().toString());
        } finally {
            // The clock is wound back even if the checks fail, so later tests see it unshifted.
            server.advanceClock(-day);
        }
    }

    @Test
    public void anOfferNoLongerOpenShowsTheServersMessage() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        makeOffer(register("Bea"), id, "15");
        logIn(sam);
        DashboardActivity active = openDashboardList(R.id.active);
        row(active, 0).performClick();
        ProductOffersActivity offers = Robolectric.buildActivity(ProductOffersActivity.class, started(active, ProductOffersActivity.class)).setup().get();
        // A third user pays for the product after the list is shown, so the row on screen is
        // stale.
        call("/paymentCreateBraintreePayment", session(register("Cy")), "id_product", id, "amount", "20.00", "nonce", "n");

        row(offers, 0).findViewById(R.id.accept_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This offer can no longer be accepted", toastText());
        // Any toast is waited for, and its text must be the server's refusal; the screen stays
        // open.
        assertFalse(offers.isFinishing());
    }
}
