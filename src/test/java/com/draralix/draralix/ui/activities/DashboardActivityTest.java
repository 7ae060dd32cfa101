/*
 * Drives the dashboard lists end to end against the test server. Each test creates users,
 * listings, offers and sales through server calls, logs one user in, and walks from the dashboard
 * tab to the screen that a row or button starts. Started screens are checked through the intents
 * Robolectric records. Screens that load from the server are polled with waitFor before any
 * assertion. Tests that need offers or listings to age move the shared server clock with advance,
 * and restoreClock moves it back after every test so the shift never reaches the next test.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard lists: try an expired offer again, edit or relist a listing, its offers, contact the other party. */
public class DashboardActivityTest extends DashboardTestCase {

    /**
     * One hour in milliseconds, the unit passed to advance.
     */
    private static final long HOUR = 3600_000L;
    /**
     * Running total of milliseconds this test moved the server clock; restoreClock undoes exactly
     * this sum.
     */
    private long advanced;

    /** Moves the shared server's clock forward for this test only. */
    private void advance(long millis) {
        server.advanceClock(millis);
        // Keeping a total lets several advances in one test be undone by a single move back.
        advanced += millis;
    }

    @After
    public void restoreClock() {
        // Moving by the negated total puts the clock back where it started, e.g. 25 * HOUR =
        // 90,000,000 ms forward becomes 90,000,000 ms back.
        server.advanceClock(-advanced);
    }

    @Test
    public void buyingListsRetryAnExpiredOfferAndContactTheSeller() throws Exception {
        final String sellerEmail = register("Sam");
        String buyerEmail = register("Bea");
        String lamp = listProduct(session(sellerEmail), "Lamp", "3", "20", 1);
        String lampOffer = call("/makeOffer", session(buyerEmail), "id_product", lamp, "offer", "10.0").get("id_offer").getAsString();
        // Twenty-five hours pass so the Lamp offer counts as expired, while the Desk sale made
        // afterwards is new.
        advance(25 * HOUR);
        String[] seller = session(sellerEmail);
        sell(seller, session(buyerEmail), listProduct(seller, "Desk", "3", "40", 1));
        logIn(buyerEmail);
        DraralixMainActivity main = openTab();

        DashboardActivity expired = openList(main, R.id.expired);
        // The expired row's right button opens the product page for another try at that offer.
        row(expired, 0).findViewById(R.id.right_btn).performClick();
        Intent page = shadowOf(expired).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), page.getComponent().getClassName());
        // The handed product must carry both the Lamp's id and the expired offer's id.
        Product product = (Product) page.getSerializableExtra(ProductActivity.INTENT_PRODUCT);
        assertEquals(lamp, product.getId_product());
        assertEquals(lampOffer, product.getOffer_id());

        DashboardActivity purchased = openList(main, R.id.purchased);
        // The purchased Desk row's pickup button starts the seller's contact card.
        row(purchased, 0).findViewById(R.id.left_pickup_btn).performClick();
        SellerActivity contact = Robolectric.buildActivity(SellerActivity.class, shadowOf(purchased).getNextStartedActivity()).setup().get();
        final TextView email = (TextView) contact.findViewById(R.id.email_tv);
        // The card fills its fields asynchronously, so the seller's email is awaited before the
        // card is used.
        waitFor(() -> sellerEmail.equals(email.getText().toString()));
        email.performClick();
        // Tapping the email starts a SENDTO intent addressed to the seller, with a subject ending
        // in the product title.
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(sellerEmail, mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(":Desk"));
        // A seller without a telephone: Call says it is unknown.
        assertEquals(contact.getString(R.string.unknown), ((TextView) contact.findViewById(R.id.call_tv)).getText().toString());
    }

    @Test
    public void aSellerCardHandedTheSellersProfileShowsIt() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        Product desk = product(listProduct(seller, "Desk", "3", "40", 1));
        User profile = new Gson().fromJson(post("/getProfile", "id_profile", seller[0]).getAsJsonObject("result"), User.class);
        logIn(register("Bea"));

        // Handed the whole profile, the card fills name and email during setup, so no waitFor is
        // needed here.
        SellerActivity contact = Robolectric.buildActivity(SellerActivity.class,
                SellerActivity.getIntent(RuntimeEnvironment.getApplication(), profile, desk)).setup().get();
        assertEquals(profile.getUsername(), ((TextView) contact.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(sellerEmail, ((TextView) contact.findViewById(R.id.email_tv)).getText().toString());
    }

    @Test
    public void sellingListsEditRelistShowOffersAndContactTheBuyer() throws Exception {
        String sellerEmail = register("Sam");
        final String buyerEmail = register("Bea");
        listProduct(session(sellerEmail), "Old chair", "3", "15", 1);
        // Eight days pass (8 * 24 * HOUR = 691,200,000 ms) so Old chair lands in the inactive
        // list; the later listings are made after the jump.
        advance(8 * 24 * HOUR);
        String[] seller = session(sellerEmail);
        String[] buyer = session(buyerEmail);
        // The buyer gets a telephone so the buyer card in the sold list can dial and text.
        call("/editUser", buyer, "telephone", "2125550188");
        // A single offer on Lamp, so row 0 of the active list is expected to show exactly one
        // offer.
        call("/makeOffer", buyer, "id_product", listProduct(seller, "Lamp", "3", "20", 1), "offer", "10.0");
        sell(seller, buyer, listProduct(seller, "Desk", "3", "40", 1));
        logIn(sellerEmail);
        DraralixMainActivity main = openTab();

        DashboardActivity inactive = openList(main, R.id.inactive);
        // Edit opens the listing form prefilled with the listing's title.
        row(inactive, 0).findViewById(R.id.edit_btn).performClick();
        CreateProductActivity edit = Robolectric.buildActivity(CreateProductActivity.class, shadowOf(inactive).getNextStartedActivity()).setup().get();
        assertEquals("Old chair", ((EditText) edit.findViewById(R.id.create_product_title)).getText().toString());
        // Relist starts the same form with the product and the relist flag set to true.
        row(inactive, 0).findViewById(R.id.relist_img).performClick();
        Intent relist = shadowOf(inactive).getNextStartedActivity();
        assertEquals("Old chair", ((Product) relist.getSerializableExtra(CreateProductActivity.INTENT_PRODUCT)).getTitle());
        assertTrue(relist.getBooleanExtra(CreateProductActivity.INTENT_RELIST, false));

        DashboardActivity active = openList(main, R.id.active);
        // Tapping the active row itself, not a button, opens that product's offers.
        row(active, 0).performClick();
        ProductOffersActivity offers = Robolectric.buildActivity(ProductOffersActivity.class, shadowOf(active).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) offers.findViewById(R.id.recycler)).getAdapter().getItemCount());

        DashboardActivity sold = openList(main, R.id.sold);
        row(sold, 0).findViewById(R.id.left_pickup_btn).performClick();
        BuyerActivity contact = Robolectric.buildActivity(BuyerActivity.class, shadowOf(sold).getNextStartedActivity()).setup().get();
        final TextView email = (TextView) contact.findViewById(R.id.email_tv);
        // The buyer's email showing up marks that the card's lookup is done before its buttons are
        // used.
        waitFor(() -> buyerEmail.equals(email.getText().toString()));
        contact.findViewById(R.id.call_tv).performClick();
        // Call gives a dial intent with a tel: Uri, and text gives an smsto: Uri whose body names
        // the product.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:2125550188", dial.getDataString());
        contact.findViewById(R.id.text_tv).performClick();
        Intent sms = shadowOf(contact).getNextStartedActivity();
        assertEquals("smsto:2125550188", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Desk"));
    }

    @Test
    public void theBuyerCardPaintsAUserHandedOverWholeAndChatsOnlyOnceAUserIsThere() throws Exception {
        String sellerEmail = register("Sam");
        String buyerEmail = register("Bea");
        Product desk = product(listProduct(session(sellerEmail), "Desk", "3", "40", 1));
        User bea = new Gson().fromJson(post("/getProfile", "id_profile", session(buyerEmail)[0]).get("result"), User.class);
        logIn(sellerEmail);

        // Opened with the whole user: painted at once, and chat writes to that user.
        BuyerActivity card = Robolectric.buildActivity(BuyerActivity.class, BuyerActivity.getIntent(RuntimeEnvironment.getApplication(), bea, desk)).setup().get();
        // Handed a whole User, the card needs no lookup: the email is shown right after setup.
        assertEquals(buyerEmail, ((TextView) card.findViewById(R.id.email_tv)).getText().toString());
        card.findViewById(R.id.chat_btn).performClick();
        // Chat opens the conversation screen with the buyer's user id as its extra.
        assertEquals(bea.getId_user(), shadowOf(card).getNextStartedActivity().getStringExtra(MessageSingleUserActivity.INTENT_ID_BUYER_ID_KEY));

        // A user whose lookup failed: chat has no one to write to yet.
        BuyerActivity unknown = Robolectric.buildActivity(BuyerActivity.class, BuyerActivity.getIntent(RuntimeEnvironment.getApplication(), "0", desk)).setup().get();
        // Id "0" matches no user, so the lookup ends in the "User not found" toast.
        waitFor(() -> "User not found".equals(toastText()));
        unknown.findViewById(R.id.chat_btn).performClick();
        // With no user loaded, chat starts nothing and the next started intent is null.
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
