package com.draralix.draralix;

import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.domain.storage.UserManagement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Test fixtures of the browse jobs: listings put on the server as the app's sell form does, and the text of the app's toast. */
public final class Listings {

    private Listings() {
    }

    /** Lists a product of the logged-in seller (zip 10022, one picture per entry of pictures, at least one); answers its id. */
    public static String list(UserManagement seller, String title, String idCategory, String price, int pictures) throws Exception {
        String boundary = "l1st1ng";
        String[] kv = {"id_user", seller.getUserId(), "token", seller.getToken(), "id_category", idCategory, "title", title,
                "price", price, "zip", "10022", "description", title + " in good shape", "duration", "7"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                    .append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        for (int i = 0; i < Math.max(1, pictures); i++) {
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"pictures[").append(i)
                    .append("]\"; filename=\"p").append(i).append(".jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG").append(i).append("\r\n");
        }
        sb.append("--").append(boundary).append("--\r\n");
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "/product_create").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JsonObject reply = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        return reply.getAsJsonObject("result").get("id_product").getAsString();
    }

    /** The text of the latest toast the app's CustomToast showed, or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_text_tv);
        return text == null ? ShadowToast.getTextOfLatestToast() : ((TextView) text).getText().toString();
    }

    /** Lays a list out at the screen's width and the given height and answers the text of textId in each row shown. */
    public static List<String> rows(RecyclerView list, int textId, int height) {
        layOut(list, height);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** All rows of a list (laid out tall enough to show them). */
    public static List<String> rows(RecyclerView list, int textId) {
        return rows(list, textId, 20000);
    }

    /** Taps the row at position (laid out first). */
    public static void tap(RecyclerView list, int position) {
        layOut(list, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The names of the rows shown by an expandable filter list (laid out first). */
    public static List<String> filterRows(android.widget.ExpandableListView filters) {
        layOut(filters, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < filters.getChildCount(); i++) {
            View box = filters.getChildAt(i).findViewById(R.id.checkboxItem);
            if (box != null) names.add(((TextView) filters.getChildAt(i).findViewById(R.id.textItem)).getText().toString());
        }
        return names;
    }

    /** Ticks the row of an expandable filter list named name. */
    public static void check(android.widget.ExpandableListView filters, String name) {
        layOut(filters, 20000);
        for (int i = 0; i < filters.getChildCount(); i++) {
            View row = filters.getChildAt(i);
            View box = row.findViewById(R.id.checkboxItem);
            if (box != null && name.equals(((TextView) row.findViewById(R.id.textItem)).getText().toString())) {
                box.performClick();
                return;
            }
        }
        throw new AssertionError("no filter row " + name);
    }

    /** Measures and lays out a view at the screen's width and the given height. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, height);
    }

    /** Geocoder of the device: every location is at the address of postalCode (null: none found). */
    @Implements(Geocoder.class)
    public static class PostalGeocoder {

        public static String postalCode;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (postalCode == null) return Collections.emptyList();
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setPostalCode(postalCode);
            return Collections.singletonList(address);
        }
    }
}
