/*
 * Drives the checkout screen against the test server. A buyer reaches CheckOutActivity from a
 * product, an accepted offer or a direct intent, may apply credit, and pays through the Braintree
 * drop-in or on credit alone. The static helpers are reused by other test classes and are called
 * in order: checkout waits for the credit button to load, payThroughDropIn feeds the drop-in's
 * result back, and waitForPurchasedDashboard checks the confirmation. buying then reads server
 * state to confirm what was bought and what credit remains.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braintreepayments.api.dropin.BraintreePaymentActivity;
import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now and check out: credit, the Braintree drop-in, the payment, the purchased dashboard. */
public class CheckOutActivityTest extends AppTestCase {

    /**
     * Builds and sets up the screen, then waits until the credit button is hidden or no longer
     * reads Loading..., so later taps and total checks see loaded credit.
     */
    static CheckOutActivity checkout(Intent intent) throws Exception {
        final CheckOutActivity activity = Robolectric.buildActivity(CheckOutActivity.class, intent).setup().get();
        final TextView credit = (TextView) activity.findViewById(R.id.apply_credit_btn);
        waitFor(() -> credit.getVisibility() != View.VISIBLE || !"Loading...".contentEquals(credit.getText()));
        return activity;
    }

    /** Waits until the activity starts one of the class (Robolectric records every start, the builder's own too). */
    static Intent started(Activity activity, final Class<?> type) throws Exception {
        final ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda record its find, since a lambda can only capture
        // effectively final locals.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains recorded starts, discarding those of other classes such as the builder's own,
            // and stops as soon as one matches, so starts after the match stay queued for later
            // calls.
            for (Intent next; found[0] == null && (next = shadow.getNextStartedActivity()) != null; ) {
                if (type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps checkout and answers the drop-in it opens (with the nonce, or unpaid when null); answers the drop-in's intent. */
    static Intent payThroughDropIn(CheckOutActivity activity, String nonce) throws Exception {
        activity.findViewById(R.id.checkout_btn).performClick();
        Intent intent = started(activity, BraintreePaymentActivity.class);
        // Set before the drop-in is built, so the drop-in that setup creates already has this
        // nonce when its result code and data are read below.
        BraintreePaymentActivity.setNonceForTest(nonce);
        BraintreePaymentActivity dropIn = Robolectric.buildActivity(BraintreePaymentActivity.class, intent).setup().get();
        // Hands the drop-in's result back to the checkout screen as if the drop-in had finished,
        // so checkout goes on to pay or stays unpaid.
        shadowOf(activity).receiveResult(intent, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        return intent;
    }

    /** Waits for the purchase to be confirmed and the purchased dashboard to open; answers its intent. */
    static Intent waitForPurchasedDashboard(CheckOutActivity activity) throws Exception {
        Intent dashboard = started(activity, DraralixMainActivity.class);
        // The -1 default makes a missing extra fail this check instead of passing by chance.
        assertEquals(3, dashboard.getIntExtra("INTENT_DASHBOARD", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Purchase completed", toastText());
        return dashboard;
    }

    /**
     * Reads the user's buying dashboard straight from the server, so checks rest on server state
     * rather than on what the screens show.
     */
    static JsonObject buying(String email) throws Exception {
        return call("/getBuyingDashboard", session(email));
    }

    @Test
    public void buyNowAndPayByCard() throws Exception {
        // The 20 passed here is the price the checkout total later shows as $20.00.
        String id = listProduct(session(register("Sam")), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        logIn(bea);
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product(id), false)).setup().get();
        product.findViewById(R.id.product_frag_buy_btn).performClick();
        // Builds checkout from the intent the buy button started, so it receives exactly the
        // product that screen handed over.
        CheckOutActivity activity = checkout(started(product, CheckOutActivity.class));
        assertEquals("$20.00", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        payThroughDropIn(activity, "fake-valid-nonce");
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class, waitForPurchasedDashboard(activity)).setup().get();
        // The main screen, opened with the purchased-dashboard extra, in turn starts
        // DashboardActivity, whose first row should be the bought item.
        DashboardActivity purchased = Robolectric.buildActivity(DashboardActivity.class, started(main, DashboardActivity.class)).setup().get();
        assertEquals("Desk lamp", ((TextView) ProductOffersActivityTest.row(purchased, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(id, buying(bea).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("id_product").getAsString());
    }

    @Test
    public void creditCoveringAnAcceptedOfferNeedsNoDropIn() throws Exception {
        String sam = register("Sam");
        String id = listProduct(session(sam), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        String offer = ProductOffersActivityTest.makeOffer(bea, id, "15");
        call("/acceptOffer", session(sam), "id_offer", offer);
        // Credit of 30 is above the accepted offer of 15, so the button offers $15.00 and applying
        // it brings the total to $0.00.
        server.setCredit(logIn(bea).getUserId(), "30");

        DashboardActivity myMove = ProductOffersActivityTest.openDashboardList(R.id.my_move);
        ProductOffersActivityTest.row(myMove, 0).findViewById(R.id.left_btn).performClick();
        Intent intent = started(myMove, CheckOutActivity.class);
        CheckOutActivity activity = checkout(intent);
        TextView credit = (TextView) activity.findViewById(R.id.apply_credit_btn);
        assertEquals("APPLY SECONDS CREDIT ($15.00)", credit.getText().toString());
        credit.performClick();
        assertEquals("$0.00", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        activity.findViewById(R.id.checkout_btn).performClick();
        // Nothing answers a drop-in here: the purchase goes through on credit alone.
        waitForPurchasedDashboard(activity);

        // Returns checkout's result to the list that started it; the list then drops the bought
        // offer and shows no rows.
        shadowOf(myMove).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals(0, ((RecyclerView) myMove.findViewById(R.id.recycler)).getAdapter().getItemCount());
        JsonObject dashboard = buying(bea);
        assertEquals(offer, dashboard.getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("id_offer").getAsString());
        // Of the credit of 30, 15 was spent, leaving 15.00 on the server.
        assertEquals("15.00", dashboard.getAsJsonObject("user").get("credit").getAsString());
    }

    @Test
    public void partialCreditAndAnUnpaidDropInBuyNothing() throws Exception {
        String id = listProduct(session(register("Sam")), "Desk lamp", "3", "20", 1);
        String bea = register("Bea");
        // Credit of 5 against a price of 20: applying it leaves $15.0 to pay, so the drop-in is
        // still needed.
        server.setCredit(logIn(bea).getUserId(), "5");

        CheckOutActivity activity = checkout(CheckOutActivity.getIntent(RuntimeEnvironment.getApplication(), product(id)));
        activity.findViewById(R.id.apply_credit_btn).performClick();
        // Runs posted main-thread work so the new total and the disabled button are in place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$15.0", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        assertFalse("credit can't be applied twice", activity.findViewById(R.id.apply_credit_btn).isEnabled());
        payThroughDropIn(activity, null);
        // An unpaid drop-in gives nothing to wait for, so a fixed pause lets any late reply land
        // before the looper runs and the test checks that nothing started.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue("checkout can be tried again", activity.findViewById(R.id.checkout_btn).isEnabled());
        JsonObject dashboard = buying(bea);
        assertEquals(0, dashboard.getAsJsonArray("offers_purchased").size());
        // Credit stays 5.00, since applying it on screen spends nothing when no purchase goes
        // through.
        assertEquals("5.00", dashboard.getAsJsonObject("user").get("credit").getAsString());
    }

    @Test
    public void aRefusedPaymentShowsTheServersMessage() throws Exception {
        String id = listProduct(session(register("Sam")), "Desk lamp", "3", "20", 1);
        logIn(register("Bea"));
        CheckOutActivity activity = checkout(CheckOutActivity.getIntent(RuntimeEnvironment.getApplication(), product(id)));
        // Another user first buys the product through the payment endpoint, so the buyer's later
        // payment is refused with the message checked below.
        call("/paymentCreateBraintreePayment", session(register("Cy")), "id_product", id, "amount", "20.00", "nonce", "n");

        payThroughDropIn(activity, "fake-valid-nonce");
        // The refusal arrives asynchronously, so the test waits for a toast before reading it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This product is no longer available", toastText());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue("checkout can be tried again", activity.findViewById(R.id.checkout_btn).isEnabled());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aDecimalCommaLocaleLoadsAndAppliesTheCredit() throws Exception {
        String id = listProduct(session(register("Sam")), "Desk lamp", "3", "20", 1);
        server.setCredit(logIn(register("Bea")).getUserId(), "5");

        CheckOutActivity activity = checkout(CheckOutActivity.getIntent(RuntimeEnvironment.getApplication(), product(id)));
        TextView credit = (TextView) activity.findViewById(R.id.apply_credit_btn);
        // Under a decimal-comma locale the credit of 5 still loads and shows as $5.0, and applying
        // it gives 20 - 5 = $15.0.
        assertEquals("APPLY SECONDS CREDIT ($5.0)", credit.getText().toString());
        credit.performClick();
        assertEquals("$15.0", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
    }
}
