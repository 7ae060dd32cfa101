/*
 * Checks the dashboard tab of the main screen: the tile counts, the credit line, the lists the
 * tiles open, and empty lists. The test case sets up accounts, listings and offers through the
 * server, then logs in as the buyer and opens the tab. The other tests rebuild the activity after
 * a rotation, and point the client at a closed port to check that a late failure does not change
 * the Home tab.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.ui.activities.DashboardActivity;
import com.draralix.draralix.ui.activities.DashboardTestCase;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.MessageActivity;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard tab: counts, the credit line, and each tile opening its list or its empty message. */
public class DashboardFragmentTest extends DashboardTestCase {

    @Test
    public void tabShowsCountsAndCreditAndOpensTheLists() throws Exception {
        // session returns the values later API calls need. Its first element is the one setCredit
        // takes as the user.
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        // The buyer's offer on the lamp gets no reply, so the next move is the seller's.
        call("/makeOffer", buyer, "id_product", listProduct(seller, "Lamp", "3", "20", 1), "offer", "10.0");
        String desk = call("/makeOffer", buyer, "id_product", listProduct(seller, "Desk", "3", "40", 1), "offer", "30.0").get("id_offer").getAsString();
        // The counteroffer on the desk makes the next move the buyer's. That is why my_move shows
        // 1 and sellers_move lists only the lamp.
        call("/makeCounteroffer", seller, "id_offer", desk, "counteroffer", "35.0");
        server.setCredit(buyer[0], "12.5");
        logIn(buyerEmail);
        DraralixMainActivity main = openTab();

        assertEquals("1", ((TextView) main.findViewById(R.id.my_move).findViewById(R.id.number_tv)).getText().toString());
        // A stored credit of "12.5" is shown with two decimals inside parentheses.
        assertEquals("($12.50)", ((TextView) main.findViewById(R.id.credit).findViewById(R.id.message_extra)).getText().toString());
        // The buyer has listed nothing, so the active count is 0.
        assertEquals("Active (0)", ((TextView) main.findViewById(R.id.active).findViewById(R.id.text_tv)).getText().toString());

        DashboardActivity list = openList(main, R.id.sellers_move);
        assertEquals(main.getString(R.string.buying_sellers_move), ((TextView) list.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("Lamp", ((TextView) row(list, 0).findViewById(R.id.title_tv)).getText().toString());

        list = openList(main, R.id.purchased);
        // Nothing was bought, so the list shows the default empty message instead of rows.
        assertEquals(main.getString(R.string.empty_msg_default), ((TextView) list.findViewById(R.id.empty_tv)).getText().toString());
    }

    @Test
    public void aRotatedTabShowsItsTilesAndTakesTheChatCount() throws Exception {
        String email = register("Bea");
        server.setCredit(session(email)[0], "12.5");
        logIn(email);
        ActivityController<DraralixMainActivity> controller = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_DASHBOARD)).setup();
        // The tab counts as loaded once the progress view becomes INVISIBLE. That is also the
        // condition checked after recreate.
        waitFor(() -> controller.get().findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);

        // Recreating the activity rebuilds the tab as a rotation would. The counts and credit must
        // be loaded again, not lost.
        controller.recreate();
        DraralixMainActivity main = controller.get();
        waitFor(() -> main.findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);
        assertEquals("($12.50)", ((TextView) main.findViewById(R.id.credit).findViewById(R.id.message_extra)).getText().toString());
        assertEquals("Active (0)", ((TextView) main.findViewById(R.id.active).findViewById(R.id.text_tv)).getText().toString());
        main.findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat screen returns its count in the result extra, and the tile shows it.
        shadowOf(main).receiveResult(chat, Activity.RESULT_OK, new Intent().putExtra(MessageActivity.NOTIFICATION_COUNT_KEY, 2));
        assertEquals("2", ((TextView) main.findViewById(R.id.chat).findViewById(R.id.number_tv)).getText().toString());
    }

    @Test
    public void aLoadThatFailsAfterTheTabIsLeftLeavesHomeAsItIs() throws Exception {
        logIn(register("Bea"));
        // A server that cannot be reached: the load fails.
        String url = ApiConstants.BASE_URL;
        // Binding to port 0 takes a free port, and closing it right away leaves nothing listening
        // there. Calls to that address then fail fast.
        ServerSocket unused = new ServerSocket(0);
        ApiConstants.BASE_URL = "http://127.0.0.1:" + unused.getLocalPort();
        unused.close();
        try {
            DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class).setup().get();
            // Dashboard, then Home at once: the failure arrives once the dashboard tab is gone.
            main.findViewById(R.id.btn_menu_dashboard).performClick();
            // Running pending transactions after each tab click makes Home replace the dashboard
            // before the failed load comes back.
            main.getSupportFragmentManager().executePendingTransactions();
            main.findViewById(R.id.btn_menu_home).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            // About a second of idling, 50 × 20 ms, gives the failed request time to return to the
            // main thread.
            for (int i = 0; i < 50; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        } finally {
            // The base URL is put back even if the test fails, so later tests reach the server
            // again.
            ApiConstants.BASE_URL = url;
        }
    }
}
