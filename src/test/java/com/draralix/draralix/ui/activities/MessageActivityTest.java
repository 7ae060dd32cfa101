/*
 * Follows the inbox from the dashboard's chat tile and back. The seller gets three messages from
 * two buyers, and the tile's badge counts them. Opening the inbox shows one row per conversation.
 * Opening a conversation clears its unread mark, and the inbox's result, fed back to the main
 * screen, lowers the badge. An empty inbox shows its message and reports a zero count.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16: the inbox, from the dashboard's chat tile and back to its badge. */
public class MessageActivityTest extends AppTestCase {

    @Test
    public void theInboxListsConversationsOpensOneAndReturnsTheUnreadCount() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] bea = session(register("Bea"));
        String[] cy = session(register("Cy"));
        String lamp = listProduct(seller, "Desk lamp", "3", "20", 1);
        String chair = listProduct(seller, "Chair", "3", "15", 1);
        // The conversation id the server returns is kept to match against the intent the inbox row
        // starts.
        String beasConversation = sendMessage(bea, seller, lamp, "SGk=", "0");
        sendMessage(bea, seller, lamp, "U3RpbGwgdGhlcmU/", "0");
        sendMessage(cy, seller, chair, "SG93IG9sZD8=", "0");
        logIn(sellerEmail);

        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), R.id.btn_menu_dashboard)).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.other_layout).findViewById(R.id.chat).findViewById(R.id.number_tv);
        // The badge counts every unread message across conversations, 3 here.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        main.findViewById(R.id.chat).performClick();
        ShadowActivity.IntentForResult inboxIntent = shadowOf(main).getNextStartedActivityForResult();
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class, inboxIntent.intent).setup().get();
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        // Two conversations, one per sender and product, even though Bea sent two messages.
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are bound only during layout, so the list is measured and laid out first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Bea's conversation is expected at position 1, showing the product, her latest message
        // and 2 unread.
        View beas = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Desk lamp", text(beas, R.id.item_messages_product_name));
        assertEquals("Still there?", text(beas, R.id.item_messages_last_msg_user_msg));
        assertEquals("2", text(beas, R.id.item_messages_notification));

        beas.performClick();
        Intent conversation = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MessageSingleUserActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals(beasConversation, conversation.getStringExtra(MessageSingleUserActivity.INTENT_IC_COLLECTION_KEY));
        // Opening the conversation hides the row's unread count.
        assertEquals(View.GONE, beas.findViewById(R.id.item_messages_notification).getVisibility());

        inbox.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(inbox).getResultCode());
        // Handing the inbox result to the main screen lowers the badge from 3 to 1, since Bea's 2
        // were read.
        shadowOf(main).receiveResult(inboxIntent.intent, Activity.RESULT_OK, shadowOf(inbox).getResultIntent());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void anEmptyInboxSaysSo() throws Exception {
        logIn(register("Ada"));
        // Built without an intent, for a user with no messages.
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView message = (TextView) inbox.findViewById(R.id.message);
        waitFor(() -> message.getText().toString().startsWith("Oops! No Messages Yet."));
        inbox.onBackPressed();
        // The count extra is 0 with nothing unread; -1 would mean the extra is missing.
        assertEquals(0, shadowOf(inbox).getResultIntent().getIntExtra(MessageActivity.NOTIFICATION_COUNT_KEY, -1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
