/*
 * Robolectric tests of the payout account form. They cover the state picker filled in the
 * background, the switch between Venmo and bank modes, which clears the typed fields and restores
 * the email input type, and the refusals shown when saving with required numbers missing. Each
 * test logs in a new user, builds the form and then acts on its public fields and views.
 */
package com.draralix.draralix.ui.activities;

import android.text.InputType;
import android.widget.ListAdapter;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new payout account form: its states, the type switch and the checks on what is sent. */
public class NewPayAccountActivityTest extends AppTestCase {

    @Test
    public void offersEachStateOfTheZipListOnce() throws Exception {
        logIn(register("Ari"));
        final NewPayAccountActivity form = Robolectric.buildActivity(NewPayAccountActivity.class).setup().get();
        // The state list arrives in the background, so the adapter is waited for before reading
        // it.
        waitFor(() -> form.newPayAccountState.getAdapter() != null);

        ListAdapter states = form.newPayAccountState.getAdapter();
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < states.getCount(); i++) offered.add(states.getItem(i));
        assertTrue(offered.containsAll(Arrays.asList("NY", "NJ")));
        // A set of the offered items that is as large as the list means no state is listed twice.
        assertEquals(new HashSet<>(offered).size(), offered.size());
    }

    @Test
    public void emptyNumbersAreRefusedAndTheTypeSwitchClearsThem() throws Exception {
        logIn(register("Bo"));
        final NewPayAccountActivity form = Robolectric.buildActivity(NewPayAccountActivity.class).setup().get();

        form.newPayAccountEmail.setText("bo@venmo.example");
        // Switching to bank mode must clear the email typed while in Venmo mode.
        form.findViewById(R.id.bank).performClick();
        assertEquals("", form.newPayAccountEmail.getText().toString());
        form.newPayAccountPhone.setText("021000021");
        // Only one of the two bank numbers is filled, so saving is refused at once with a toast.
        shadowOf(form).clickMenuItem(R.id.pay_account_save);
        assertEquals("Bank Account Number & Routing Number should not be empty.", toastText());

        form.findViewById(R.id.venmo).performClick();
        form.newPayAccountEmail.setText("bo@venmo.example");
        shadowOf(form).clickMenuItem(R.id.pay_account_save);
        // In Venmo mode an email alone is refused; that message arrives later, and the form stays
        // open.
        waitFor(() -> "A Venmo phone number is required".equals(toastText()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theVenmoEmailFieldTakesTextAtFirstAndAfterABankSwitch() throws Exception {
        logIn(register("Cy"));
        // The expected type for the email field: a text field with the email-address variation.
        int email = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        NewPayAccountActivity form = Robolectric.buildActivity(NewPayAccountActivity.class).setup().get();
        assertEquals(email, form.newPayAccountEmail.getInputType());
        form.findViewById(R.id.bank).performClick();
        // After switching to bank and back, the field must again accept email text.
        form.findViewById(R.id.venmo).performClick();
        assertEquals(email, form.newPayAccountEmail.getInputType());
    }
}
