/*
 * Checks the payout accounts screen opened from settings. Its list holds one row per account from
 * getUser plus a trailing "New Account" row, loads asynchronously, and is polled through rows.
 * Adding goes through the new-account form, and its result is handed back by hand so the list
 * reloads. Deleting is checked both for an account that exists and for one already removed on the
 * server.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.openSettings;
import static com.draralix.draralix.ui.fragments.SettingsFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Get paid: the payout accounts listed from getUser, a bank account added, one removed. */
public class GetPaidActivityTest extends AppTestCase {

    /** The row at a position, laid out (RecyclerView binds its rows in a layout pass). */
    static View row(GetPaidActivity activity, int position) {
        // Measuring and laying out at 480 by 2000 makes RecyclerView bind its holders; a position
        // outside that height has no holder and throws on null.
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rows the adapter holds, whether laid out or not.
     */
    static int rows(GetPaidActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    static String label(GetPaidActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.pay_account_txt)).getText().toString();
    }

    /**
     * The user's payout accounts as the server holds them.
     */
    static JsonArray accounts(UserManagement me) throws Exception {
        return post("/getUser", "id_user", me.getUserId(), "token", me.getToken()).getAsJsonObject("result").getAsJsonArray("payment_accounts");
    }

    static GetPaidActivity openGetPaid(UserManagement me) throws Exception {
        final GetPaidActivity getPaid = Robolectric.buildActivity(GetPaidActivity.class,
                tapRow(openSettings(), R.id.profile_main_layout_getpaid)).setup().get();
        // One row per account plus the trailing New Account row, e.g. one account gives 2 rows.
        final int expected = accounts(me).size() + 1;
        waitFor(() -> rows(getPaid) == expected);
        return getPaid;
    }

    @Test
    public void listsAddsABankAccountAndRemovesOne() throws Exception {
        final UserManagement me = logIn(register("Vera"));
        post("/addPaymentAccount", "id_user", me.getUserId(), "token", me.getToken(), "type", "braintree_venmo_cell", "venmo_cell", "5550199");
        final GetPaidActivity getPaid = openGetPaid(me);
        assertEquals("5550199", label(getPaid, 0));
        assertEquals("New Account", label(getPaid, 1));

        row(getPaid, 1).performClick();
        Intent newAccount = shadowOf(getPaid).getNextStartedActivityForResult().intent;
        final NewPayAccountActivity form = Robolectric.buildActivity(NewPayAccountActivity.class, newAccount).setup().get();
        form.findViewById(R.id.bank).performClick();
        // The bank form takes its two numbers in the fields named email and phone.
        form.newPayAccountEmail.setText("000123456789");
        form.newPayAccountPhone.setText("021000021");
        form.newPayAccountName.setText("Vera");
        form.newPayAccountLastName.setText("Tester");
        // Saving goes through the menu item; the form toasts and finishes itself.
        shadowOf(form).clickMenuItem(R.id.pay_account_save);
        waitFor(form::isFinishing);
        assertEquals("Account saved", toastText());

        // Handing the form's result back makes the list reload.
        shadowOf(getPaid).receiveResult(newAccount, shadowOf(form).getResultCode(), null);
        waitFor(() -> rows(getPaid) == 3);
        // The new bank account sits at position 1, its 12-digit number shown with the first ten
        // digits masked and "89" left.
        assertEquals("XXXXXXXXXX89", label(getPaid, 1));

        // Deleting the first account leaves the bank account plus New Account.
        row(getPaid, 0).findViewById(R.id.paid_account_btn_delete).performClick();
        waitFor(() -> rows(getPaid) == 2);
        assertEquals("braintree_bank", accounts(me).get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(1, accounts(me).size());
    }

    @Test
    public void removingAnAccountAlreadyGoneShowsTheErrorAndReloads() throws Exception {
        final UserManagement me = logIn(register("Wim"));
        String id = post("/addPaymentAccount", "id_user", me.getUserId(), "token", me.getToken(), "type", "braintree_venmo_cell",
                "venmo_cell", "5550142").getAsJsonObject("result").get("id_payment_account").getAsString();
        final GetPaidActivity getPaid = openGetPaid(me);
        // Removed on the server behind the list's back, so the list still shows the account.
        post("/removePaymentAccount", "id_user", me.getUserId(), "token", me.getToken(), "id_payment_account", id);

        row(getPaid, 0).findViewById(R.id.paid_account_btn_delete).performClick();
        // The failed delete shows the server's error and reloads the list down to the New Account
        // row alone.
        waitFor(() -> "Payment account not found".equals(toastText()) && rows(getPaid) == 1);
        assertEquals("New Account", label(getPaid, 0));
    }
}
