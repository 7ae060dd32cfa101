/*
 * Tests SendPickUpCodeActivity, opened from the seller's sold list after a sale made on the
 * server. The code is submitted through the keyboard's send action on the field. The success test
 * hands the screen's result back to the dashboard, then checks that the row shows the completed
 * state and that the server stored the code. The other test checks the messages for an empty and a
 * wrong code, and the info screen behind the what button.
 */
package com.draralix.draralix.ui.activities;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.draralix.draralix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The seller confirms the handover with the buyer's pickup code. */
public class SendPickUpCodeActivityTest extends DashboardTestCase {

    @Test
    public void sellerSendsTheBuyersCodeAndTheSoldItemIsUpdated() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] buyer = session(register("Bea"));
        sell(seller, buyer, listProduct(seller, "Desk", "3", "40", 1));
        // The code is read from the buyer's side, as the buyer would show it to the seller.
        String code = call("/getBuyingDashboard", buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("payment_code").getAsString();
        logIn(sellerEmail);
        DashboardActivity sold = openList(openTab(), R.id.sold);

        row(sold, 0).findViewById(R.id.right_pickup_btn).performClick();
        // The screen is started for a result so that the dashboard can update the row when it
        // returns.
        ShadowActivity.IntentForResult enter = shadowOf(sold).getNextStartedActivityForResult();
        final SendPickUpCodeActivity screen = Robolectric.buildActivity(SendPickUpCodeActivity.class, enter.intent).setup().get();
        EditText codeEt = (EditText) screen.findViewById(R.id.pick_up_code_et);
        codeEt.setText(code);
        // onEditorAction with IME_ACTION_SEND submits as the keyboard's send key would.
        codeEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(screen::isFinishing);
        // Robolectric does not deliver results by itself, so the result is handed to the dashboard
        // before the row is read.
        shadowOf(sold).receiveResult(enter.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        View row = row(sold, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_green_confirmation_transection_completed).getVisibility());
        // After the handover the action buttons are GONE and take no space.
        assertEquals(View.GONE, row.findViewById(R.id.layout_item_dashboard_buttons).getVisibility());
        assertEquals(code, call("/getSellingDashboard", seller).getAsJsonArray("products_sold").get(0).getAsJsonObject()
                .getAsJsonObject("offer").get("pickup_code").getAsString());
    }

    @Test
    public void emptyOrWrongCodeShowsItsMessageAndWhatsThisExplainsTheCode() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        sell(seller, session(register("Bea")), listProduct(seller, "Desk", "3", "40", 1));
        logIn(sellerEmail);
        DashboardActivity sold = openList(openTab(), R.id.sold);

        // The what button opens PickupCodeActivity, which must stay open once built.
        row(sold, 0).findViewById(R.id.what_btn).performClick();
        PickupCodeActivity info = Robolectric.buildActivity(PickupCodeActivity.class, shadowOf(sold).getNextStartedActivity()).setup().get();
        assertFalse(info.isFinishing());

        row(sold, 0).findViewById(R.id.right_pickup_btn).performClick();
        // The plain started intent is enough here because no result is passed back.
        SendPickUpCodeActivity screen = Robolectric.buildActivity(SendPickUpCodeActivity.class, shadowOf(sold).getNextStartedActivity()).setup().get();
        EditText codeEt = (EditText) screen.findViewById(R.id.pick_up_code_et);
        // With nothing typed, the toast is checked at once without waiting, so the empty check
        // does not wait on the server.
        codeEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(screen.getString(R.string.error_pickup_code_empty), toastText());
        codeEt.setText("nope");
        codeEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A wrong code is rejected only after the server answers, so the test waits for the toast.
        waitFor(() -> "Wrong pickup code".equals(toastText()));
        assertFalse(screen.isFinishing());
    }
}
