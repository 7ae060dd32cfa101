/*
 * Robolectric tests of the product chat screen. They cover opening it from a product page or from
 * the seller's view of a buyer, sending and refusing messages, how each side's rows render, and
 * what tapping the header does. Each test registers users and lists a product through the
 * AppTestCase helpers against the test server, then logs in as the acting user. It builds each
 * activity from the intent the previous screen started, since Robolectric only records started
 * activities. Results are checked on screen and also by calling the server's message endpoints
 * directly with a kept session.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.model.MessageItems;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.MessagesViewHolderSingleUser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: chat about a product. */
public class MessageSingleUserActivityTest extends AppTestCase {

    @Test
    public void askTheSellerFromTheProduct() throws Exception {
        // The seller's session is kept as an array so the seller's message list can be read from
        // the server later, while the app itself acts as the buyer.
        String[] seller = session(register("Sam"));
        Product product = product(listProduct(seller, "Desk lamp", "3", "20", 1));
        // Logging in last makes the buyer the app's current user; the tap below is judged against
        // this account.
        logIn(register("Bea"));

        ProductActivity productActivity = Robolectric.buildActivity(ProductActivity.class, ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product, false)).setup().get();
        productActivity.findViewById(R.id.product_frag_ask_btn).performClick();
        // Robolectric records the started intent without launching it, so the chat is built from
        // that intent by hand.
        Intent next = shadowOf(productActivity).getNextStartedActivity();
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, next).setup().get();
        // The header fills in only after the product loads in the background; the product title
        // appears in the user_name view.
        waitFor(() -> "Desk lamp".equals(((TextView) chat.findViewById(R.id.user_name)).getText().toString()));
        // The price listed as "20" is shown with two decimals in the chat header.
        assertEquals("$20.00", ((TextView) chat.findViewById(R.id.user_price)).getText().toString());

        ((TextView) chat.findViewById(R.id.text_message)).setText("Is it still there?");
        chat.findViewById(R.id.text_message_send).performClick();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        // A single row appears only after the send's server round trip ends, so waiting for a
        // count of 1 confirms the send finished.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The first entry of the seller's conversation list holds the latest message as Base64 of
        // UTF-8 bytes, so it is decoded both ways before comparing with the typed text.
        JsonObject last = call("/getMessages", seller).getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("Is it still there?", new String(Base64.decode(last.get("last_message").getAsString(), Base64.DEFAULT), "UTF-8"));
    }

    /**
     * The buyer and the seller are the same account here, so the ask button must refuse rather
     * than open a chat.
     */
    @Test
    public void askingAboutYourOwnProductSaysSo() throws Exception {
        String email = register("Sam");
        Product product = product(listProduct(session(email), "Desk lamp", "3", "20", 1));
        logIn(email);
        ProductActivity productActivity = Robolectric.buildActivity(ProductActivity.class, ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product, false)).setup().get();
        productActivity.findViewById(R.id.product_frag_ask_btn).performClick();
        assertEquals("You cannot chat with your own.", toastText());
        // Besides the toast, nothing may be started; a recorded intent here would mean a chat was
        // opened anyway.
        assertNull(shadowOf(productActivity).getNextStartedActivity());
    }

    @Test
    public void theSellerContactsTheBuyerAndSeesBothSides() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] buyer = session(register("Bea"));
        String id = listProduct(seller, "Desk lamp", "3", "20", 1);
        // Seeds one message from the buyer to the seller before the app is used; the body is given
        // already Base64-encoded, as the server stores it.
        sendMessage(buyer, seller, id, "SGk=", "0");
        logIn(sellerEmail);

        // The buyer's id comes from the first element of the buyer's session array, and the screen
        // opens as the seller sees that buyer for this product.
        BuyerActivity contact = Robolectric.buildActivity(BuyerActivity.class, BuyerActivity.getIntent(RuntimeEnvironment.getApplication(), buyer[0], product(id))).setup().get();
        // The chat button is only tapped once the buyer's name has loaded.
        waitFor(() -> ((TextView) contact.findViewById(R.id.name_tv)).getText().length() > 0);
        contact.findViewById(R.id.chat_btn).performClick();
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        // The adapter is set only once the history arrives, so the null check comes first; one row
        // is the seeded message.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        ((TextView) chat.findViewById(R.id.text_message)).setText("Hello");
        chat.findViewById(R.id.text_message_send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is measured and laid out; 480 by 800
        // leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 0 is the older message from the buyer and position 1 is the one the seller just
        // sent.
        View theirs = list.findViewHolderForAdapterPosition(0).itemView;
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hi", ((TextView) theirs.findViewById(R.id.item_messages_single_user_sender_msg)).getText().toString());
        // Each row layout holds both bubbles, and only the side that matches the sender is left
        // visible.
        assertEquals(View.GONE, theirs.findViewById(R.id.item_messages_single_user_my).getVisibility());
        assertEquals("Hello", ((TextView) mine.findViewById(R.id.item_messages_single_user_my_msg)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.item_messages_single_user_sender).getVisibility());
        // Read from the buyer's side, the server holds both messages for the product, so the
        // seller's reply went out too.
        assertEquals(2, call("/getMessagesSingleUserForProduct", buyer, "id_product", id).getAsJsonArray("messages").size());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        String[] seller = session(register("Sam"));
        String id = listProduct(seller, "Desk lamp", "3", "20", 1);
        String buyerEmail = register("Bea");
        logIn(buyerEmail);
        // This intent form takes only a product id, so the chat opens with no prior conversation.
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        // The terms block is shown while the chat has no messages, and the test later relies on it
        // hiding after the first send.
        waitFor(() -> chat.findViewById(R.id.terms_layout).getVisibility() == View.VISIBLE);

        ((TextView) chat.findViewById(R.id.text_message)).setText("   ");
        chat.findViewById(R.id.text_message_send).performClick();
        // A whitespace-only text leaves the button label at "Send", showing no request was
        // started.
        assertEquals("Send", ((TextView) chat.findViewById(R.id.text_message_send)).getText().toString());

        // Pending main-thread work is run first so the next click is handled rather than dropped.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) chat.findViewById(R.id.text_message)).setText("Hi");
        chat.findViewById(R.id.text_message_send).performClick();
        // The label switches to "Sending..." at once, before the request answers.
        assertEquals("Sending...", ((TextView) chat.findViewById(R.id.text_message_send)).getText().toString());
        waitFor(() -> chat.findViewById(R.id.terms_layout).getVisibility() == View.GONE);
        // Exactly one stored message proves the blank text never reached the server.
        assertEquals(1, call("/getMessagesSingleUserForProduct", session(buyerEmail), "id_product", id).getAsJsonArray("messages").size());
    }

    @Test
    public void messagesWithoutATimeShowWithoutOne() throws Exception {
        String id = listProduct(session(register("Sam")), "Desk lamp", "3", "20", 1);
        logIn(register("Bea"));
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitFor(() -> chat.findViewById(R.id.terms_layout).getVisibility() == View.VISIBLE);
        // The chat's list, handed a message of each side whose time is empty.
        List<MessageItems> messages = new ArrayList<>();
        // Here "0" marks the other side's message and "1" the user's own, as the row checks below
        // show.
        for (String isMe : new String[]{"0", "1"}) {
            MessageItems message = new MessageItems();
            message.message = "SGk=";
            message.is_me = isMe;
            message.created = "";
            message.showImageDate = true;
            messages.add(message);
        }
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        // Replaces the chat's own adapter with one built on these hand-made items, so only the row
        // rendering is under test.
        list.setAdapter(new BaseRecyclerAdapter<>(messages, new MessagesViewHolderSingleUser.Factory(null, chat)));
        // The list is laid out so that holders exist for both positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View theirs = list.findViewHolderForAdapterPosition(0).itemView;
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        // Joining the message and its time with "|" checks both in one assertion: the text is
        // shown and the time text is empty.
        assertEquals("Hi|", ((TextView) theirs.findViewById(R.id.item_messages_single_user_sender_msg)).getText() + "|"
                + ((TextView) theirs.findViewById(R.id.item_messages_single_user_sender_msg_time)).getText());
        assertEquals("Hi|", ((TextView) mine.findViewById(R.id.item_messages_single_user_my_msg)).getText() + "|"
                + ((TextView) mine.findViewById(R.id.item_messages_single_user_my_msg_time)).getText());
    }

    @Test
    public void theHeaderOpensTheProductUnlessSoldAndFromTheProductGoesBack() throws Exception {
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        String id = listProduct(seller, "Desk lamp", "3", "20", 1);
        // The returned value names the conversation, used below to open the chat the way the
        // conversation list does.
        String collection = sendMessage(buyer, seller, id, "SGk=", "0");
        logIn(buyerEmail);

        // Opened from a conversation, the header is expected to lead to the product.
        MessageSingleUserActivity chat = openLoaded(MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), collection, false));
        chat.findViewById(R.id.user_frame_layout).performClick();
        // The product page starts only after a background load; peek leaves the intent in place so
        // that it can be read once it appears.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, ((Product) opened.getSerializableExtra(ProductActivity.INTENT_PRODUCT)).getId_product());

        // A third user pays for the product, which the test expects to mark it sold.
        call("/paymentCreateBraintreePayment", session(register("Cy")), "id_product", id, "amount", "20.00", "nonce", "nonce", "credit", "null");
        // A new chat is opened so that the header reads the product's sold state when it loads.
        MessageSingleUserActivity soldChat = openLoaded(MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), collection, false));
        soldChat.findViewById(R.id.user_frame_layout).performClick();
        assertEquals(View.VISIBLE, soldChat.findViewById(R.id.show_sold).getVisibility());
        // With the product sold, tapping the header shows the sold notice and starts nothing.
        assertNull(shadowOf(soldChat).getNextStartedActivity());
        // The link inside the sold notice closes the chat.
        soldChat.findViewById(R.id.txt_here).performClick();
        assertTrue(soldChat.isFinishing());

        // Opened with the product-id form, the chat came from the product page, so the header tap
        // finishes it to go back instead of opening another page.
        MessageSingleUserActivity fromProduct = openLoaded(MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), id));
        fromProduct.findViewById(R.id.user_frame_layout).performClick();
        assertTrue(fromProduct.isFinishing());
    }

    private static MessageSingleUserActivity openLoaded(Intent intent) throws Exception {
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, intent).setup().get();
        // A non-null adapter is the sign that the conversation history has loaded.
        waitFor(() -> ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter() != null);
        return chat;
    }
}
