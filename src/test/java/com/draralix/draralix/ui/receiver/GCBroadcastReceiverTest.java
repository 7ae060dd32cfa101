/*
 * Delivers a chat push to GCBroadcastReceiver in the form the Parse push service uses, while the
 * buyer has that conversation open. It checks three effects: the open chat reloads to show the
 * reply, a notification with the alert text is posted, and replaying the notification's tap intent
 * into the receiver starts SplashActivity with the same payload. Users, the listing and the
 * messages are set up through the inherited helpers. The seller's reply is sent before the push,
 * so the reload has something new to fetch.
 */
package com.draralix.draralix.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.support.v7.widget.RecyclerView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.ui.activities.MessageSingleUserActivity;
import com.draralix.draralix.ui.activities.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J2: a push shows its notification, whose tap opens the splash with the payload, and an open chat reloads. */
public class GCBroadcastReceiverTest extends AppTestCase {

    @Test
    public void aChatPushShowsItsNotificationAndReloadsTheOpenChat() throws Exception {
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        String id = listProduct(seller, "Desk lamp", "3", "20", 1);
        // The buyer's first message creates the conversation. Its id is the collection that both
        // the chat screen and the push payload name.
        String collection = sendMessage(buyer, seller, id, "SGk=", "0");
        logIn(buyerEmail);
        Context app = RuntimeEnvironment.getApplication();
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, MessageSingleUserActivity.getIntent(app, collection, false)).setup().get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        // The chat is ready once its adapter holds the single message sent so far. The count of 2
        // after the push then shows that a reload happened.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // The seller replies to the buyer, passing the buyer's id as the last argument so the
        // reply lands in the same conversation.
        sendMessage(seller, buyer, id, "WWVz", buyer[0]);
        String payload = new JSONObject().put("alert", "Sam: Yes").put("window", "send_chat").put("id_collection", collection).toString();
        GCBroadcastReceiver receiver = new GCBroadcastReceiver();
        // The action and the com.parse.Data extra match what Parse's push broadcast carries, so
        // the receiver treats this as a real push.
        receiver.onReceive(app, new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", payload));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Sam: Yes", shadowOf(notification).getContentText().toString());
        // The saved intent is the one the notification sends when tapped. It goes back into
        // onReceive below.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        List<Intent> started = new ArrayList<>();
        receiver.onReceive(new ContextWrapper(app) {
            // Parse opens the activity through a TaskStackBuilder, whose start Robolectric doesn't record.
            @Override
            public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
                started.addAll(Arrays.asList(intents));
                return 0;
            }
        }, tap);
        // A TaskStackBuilder start passes the parents first and the target last, so the last
        // recorded intent is the activity that ends up on top.
        Intent opened = started.get(started.size() - 1);
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(payload, opened.getStringExtra("com.parse.Data"));
    }
}
