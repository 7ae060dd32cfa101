/*
 * Shared steps for the dashboard tests: sell completes a purchase on the server, openTab opens the
 * dashboard tab for the logged-in user and waits for it to load, openList taps a tile and builds
 * the list it starts, and row lays that list out so a row can be reached.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Fixtures of the dashboard jobs: a sale set up on the server, the dashboard tab and its lists. */
public abstract class DashboardTestCase extends AppTestCase {

    /** The buyer offers, the seller accepts and the buyer pays: answers the purchased offer's id. */
    protected static String sell(String[] seller, String[] buyer, String product) throws Exception {
        // The offer must exist before it is accepted, and it must be accepted before it is paid;
        // the paid 10.00 matches the 10.0 offer.
        String offer = call("/makeOffer", buyer, "id_product", product, "offer", "10.0").get("id_offer").getAsString();
        call("/acceptOffer", seller, "id_offer", offer);
        call("/paymentCreateBraintreePaymentForoffer", buyer, "id_offer", offer, "amount", "10.00", "nonce", "nonce-from-drop-in", "credit", "null");
        return offer;
    }

    /** The logged-in user opens the dashboard tab of the main screen; answers the screen once the tab has loaded. */
    protected static DraralixMainActivity openTab() throws Exception {
        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.btn_menu_dashboard).performClick();
        // Idling the main looper runs the tab switch the click queued before the progress view is
        // polled.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> main.findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);
        return main;
    }

    /** From the loaded tab, taps a tile and opens the list it starts. */
    protected static DashboardActivity openList(DraralixMainActivity main, int tileId) {
        main.findViewById(tileId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tile must have started an activity; its recorded intent builds the list under test.
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }

    /** A row of a shown list, laid out. */
    protected static View row(DashboardActivity list, int position) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        // RecyclerView binds rows only during layout, so it is measured and laid out at 480 by
        // 1600 first; a position outside that height has no holder, and the next line then throws
        // on null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
