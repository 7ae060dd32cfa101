/*
 * Tests how SplashActivity routes a push payload that is passed as a JSON string in the
 * "com.parse.Data" extra. tapPush builds the splash with that extra and advances the main looper
 * so the routing runs. A chat push starts both the main screen and the chat when no task has the
 * main screen as its base activity, and only the chat when one does. The other tests follow the
 * main screen's own started intent for the "payment" and "selling_dashboard>sold" windows, and
 * check that a payload without a window opens the main screen.
 */
package com.draralix.draralix.ui.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the splash routes a tapped push's payload ("com.parse.Data") to the window it names. */
public class SplashActivityPushTest extends AppTestCase {

    @Test
    public void aChatPushOpensTheMainScreenAndTheConversation() throws Exception {
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        String id = listProduct(seller, "Desk lamp", "3", "20", 1);
        // sendMessage returns the conversation's collection id, which the push names under
        // id_collection.
        String collection = sendMessage(buyer, seller, id, "SGk=", "0");
        logIn(buyerEmail);

        SplashActivity splash = tapPush(new JSONObject().put("alert", "Sam: Hi").put("window", "send_chat").put("id_collection", collection));
        // The main screen isn't running, so it opens first and the chat on top of it (the last started comes first here).
        Intent chatIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(DraralixMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The chat built from its intent must load the single message that was sent.
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, chatIntent).setup().get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        // The adapter is set asynchronously, so the wait checks that it exists and that it holds
        // one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aChatPushWhileTheMainScreenRunsOpensTheConversationAndClosesTheSplash() throws Exception {
        logIn(register("Bea"));
        // setTasks on the shadow ActivityManager fixes the task list it reports, here one task
        // whose base activity is the main screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), DraralixMainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // Collection "1" does not need to exist, because only the started intent is checked.
        SplashActivity splash = tapPush(new JSONObject().put("alert", "Sam: Hi").put("window", "send_chat").put("id_collection", "1"));
        assertEquals(MessageSingleUserActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPushWithoutItsWindowOpensTheMainScreen() throws Exception {
        logIn(register("Ada"));
        SplashActivity splash = tapPush(new JSONObject().put("alert", "Hello"));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(DraralixMainActivity.class.getName(), main.getComponent().getClassName());
        // With no window in the payload, the main intent has no "window" extra, so getStringExtra
        // returns null.
        assertEquals(null, main.getStringExtra("window"));
    }

    @Test
    public void aPaymentPushOpensThePayoutSettings() throws Exception {
        logIn(register("Ada"));
        SplashActivity splash = tapPush(new JSONObject().put("alert", "Add a payout account").put("window", "payment"));
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The main screen starts the next screen only after its own setup, so the test waits for a
        // pending intent. peek leaves that intent in place for the get that follows.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(GetPaidActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDashboardPushOpensTheListItNames() throws Exception {
        logIn(register("Ada"));
        SplashActivity splash = tapPush(new JSONObject().put("alert", "Your lamp was sold").put("window", "selling_dashboard>sold"));
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), list.getComponent().getClassName());
        // The sold list is chosen by INTENT_TYPE, expected to be 6 for "selling_dashboard>sold".
        assertEquals(6, list.getIntExtra(DashboardActivity.INTENT_TYPE, -1));
    }

    private static SplashActivity tapPush(JSONObject payload) {
        // The payload travels as a string extra, not a Bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("com.parse.Data", payload.toString());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Routing runs from work queued on the main looper, so one second is idled before any
        // started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return splash;
    }
}
