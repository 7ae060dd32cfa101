/*
 * Each helper builds an implicit Intent and starts it from the given Context, leaving the user in
 * another app.
 */
package com.draralix.draralix.domain.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a link, an email, a text message or a phone number to the apps that handle them.
 */
public class ShareUtils {

    public static void openWeb(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the intent,
        // and none of these helpers catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI offers only email apps, and fromParts encodes the
        // address for the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void sendSms(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhoneDial(Context context, String phone) {
        // ACTION_DIAL needs no CALL_PHONE permission, unlike ACTION_CALL.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
