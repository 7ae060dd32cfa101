package com.draralix.draralix.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.activities.DashboardActivity;
import com.draralix.draralix.ui.activities.DashboardTestCase;
import com.draralix.draralix.ui.activities.DraralixMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The dashboard tab: counts, the credit line, and each tile opening its list or its empty message. */
public class DashboardFragmentTest extends DashboardTestCase {

    @Test
    public void tabShowsCountsAndCreditAndOpensTheLists() throws Exception {
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        call("/makeOffer", buyer, "id_product", listProduct(seller, "Lamp", "3", "20", 1), "offer", "10.0");
        String desk = call("/makeOffer", buyer, "id_product", listProduct(seller, "Desk", "3", "40", 1), "offer", "30.0").get("id_offer").getAsString();
        call("/makeCounteroffer", seller, "id_offer", desk, "counteroffer", "35.0");
        server.setCredit(buyer[0], "12.5");
        logIn(buyerEmail);
        DraralixMainActivity main = openTab();

        assertEquals("1", ((TextView) main.findViewById(R.id.my_move).findViewById(R.id.number_tv)).getText().toString());
        assertEquals("($12.50)", ((TextView) main.findViewById(R.id.credit).findViewById(R.id.message_extra)).getText().toString());
        assertEquals("Active (0)", ((TextView) main.findViewById(R.id.active).findViewById(R.id.text_tv)).getText().toString());

        DashboardActivity list = openList(main, R.id.sellers_move);
        assertEquals(main.getString(R.string.buying_sellers_move), ((TextView) list.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("Lamp", ((TextView) row(list, 0).findViewById(R.id.title_tv)).getText().toString());

        list = openList(main, R.id.purchased);
        assertEquals(main.getString(R.string.empty_msg_default), ((TextView) list.findViewById(R.id.empty_tv)).getText().toString());
    }
}
