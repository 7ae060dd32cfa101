package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.draralix.draralix.R;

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
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        confirmPickup(seller, buyer, sell(seller, buyer, listProduct(seller, "Desk", "3", "40", 1)));
        logIn(buyerEmail);
        DashboardActivity purchased = openList(openTab(), R.id.purchased);

        row(purchased, 0).findViewById(R.id.layout_green_confirmation_rate_seller).performClick();
        final RateActivity rate = Robolectric.buildActivity(RateActivity.class, shadowOf(purchased).getNextStartedActivity()).setup().get();
        ((LinearLayout) rate.findViewById(R.id.activity_rate_rate_bar)).getChildAt(1).performClick();
        ((EditText) rate.findViewById(R.id.activity_rate_et_feedback)).setText("Quick and friendly");
        rate.findViewById(R.id.activity_rate_submit_btn).performClick();
        waitFor(() -> rate.findViewById(R.id.activity_rate_submit_btn) == null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent back = shadowOf(rate).getNextStartedActivity();
        assertEquals(7, back.getIntExtra(DraralixMainActivity.INTENT_DASHBOARD, -1));

        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class, back).setup().get();
        waitFor(() -> main.findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);
        assertNull(shadowOf(main).getNextStartedActivity());
        purchased = openList(main, R.id.purchased);
        assertEquals(View.INVISIBLE, row(purchased, 0).findViewById(R.id.layout_green_confirmation_rate_seller).getVisibility());
        assertEquals("Quick and friendly", post("/getProfile", "id_profile", seller[0]).getAsJsonObject("result")
                .getAsJsonArray("grades").get(0).getAsJsonObject().get("review").getAsString());
        assertEquals("1", call("/getBuyingDashboard", buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("rating").getAsString());
    }

    @Test
    public void sellerMustPickAGradeToRateTheBuyer() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] buyer = session(register("Bea"));
        confirmPickup(seller, buyer, sell(seller, buyer, listProduct(seller, "Desk", "3", "40", 1)));
        logIn(sellerEmail);
        DashboardActivity sold = openList(openTab(), R.id.sold);

        row(sold, 0).findViewById(R.id.layout_green_confirmation_rate_seller).performClick();
        final RateActivity rate = Robolectric.buildActivity(RateActivity.class, shadowOf(sold).getNextStartedActivity()).setup().get();
        rate.findViewById(R.id.activity_rate_submit_btn).performClick();
        assertEquals("Please select a appropriate Grade.", toastText());
        ((LinearLayout) rate.findViewById(R.id.activity_rate_rate_bar)).getChildAt(4).performClick();
        rate.findViewById(R.id.activity_rate_submit_btn).performClick();
        waitFor(() -> rate.findViewById(R.id.activity_rate_submit_btn) == null);
        assertEquals("E", post("/getProfile", "id_profile", buyer[0]).getAsJsonObject("result").get("grade").getAsString());
    }

    private static void confirmPickup(String[] seller, String[] buyer, String offer) throws Exception {
        String code = call("/getBuyingDashboard", buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("payment_code").getAsString();
        call("/sendPickUpCode", seller, "id_offer", offer, "pickup_code", code);
    }
}
