/*
 * onPushReceive lets the parent receiver handle the push, then sends a broadcast inside the app.
 * getActivity chooses the screen the notification opens. NotificationUtils checks running tasks
 * for an activity, matching on its simple class name.
 */
package com.draralix.draralix.ui.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.draralix.draralix.ui.activities.SplashActivity;
import com.parse.ParsePushBroadcastReceiver;

/**
 * Parse push receiver. A push shows Parse's notification, whose tap opens SplashActivity with the
 * payload under "com.parse.Data", and is broadcast as BROADCAST_ACTION so an open chat reloads.
 */
public class GCBroadcastReceiver extends ParsePushBroadcastReceiver {

    public static final String BROADCAST_ACTION = "com.draralix.draralix.PUSH_RECEIVED";

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        // The parent runs first, so the notification is already posted when in-app listeners
        // react.
        super.onPushReceive(context, intent);
        Intent broadcast = new Intent(BROADCAST_ACTION);
        // setPackage limits delivery to this app's own receivers.
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    @Override
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        // Every push opens the same activity, whatever its payload.
        return SplashActivity.class;
    }

    public static class NotificationUtils {

        /**
         * True when a task of this app has the activity with this simple class name at its root or
         * on top.
         */
        public static boolean isRunning(Context context, String activitySimpleName) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every task the system will report; the system may report
            // only the caller's own tasks.
            for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
                if (isActivity(task.baseActivity, activitySimpleName) || isActivity(task.topActivity, activitySimpleName)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean isActivity(ComponentName componentName, String activitySimpleName) {
            // Matches "." plus the simple name, so "ChatActivity" matches "a.b.ChatActivity" but
            // not "a.b.GroupChatActivity".
            return componentName != null && componentName.getClassName().endsWith("." + activitySimpleName);
        }
    }
}
