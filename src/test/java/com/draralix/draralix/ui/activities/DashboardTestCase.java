package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Fixtures of the dashboard jobs, set up on the server: sessions, listings, offers, payments. */
public abstract class DashboardTestCase extends AppTestCase {

    /** {id_user, token} of an account, for the fixture's own calls. */
    protected static String[] session(String email) throws Exception {
        JsonObject result = post("/login", "email", email, "password", "secret").getAsJsonObject("result");
        return new String[]{result.get("id_user").getAsString(), result.get("token").getAsString()};
    }

    /** A call made as the given user; answers the reply's result. */
    protected static JsonObject call(String path, String[] user, String... keysAndValues) throws Exception {
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "id_user";
        all[1] = user[0];
        all[2] = "token";
        all[3] = user[1];
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        JsonObject reply = post(path, all);
        if (!reply.get("status").getAsBoolean()) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply.get("result").isJsonObject() ? reply.getAsJsonObject("result") : reply;
    }

    /** Lists a product with one picture (7 days); answers its id. */
    protected static String listProduct(String[] seller, String title, String price) throws Exception {
        String boundary = "b0undary";
        StringBuilder body = new StringBuilder();
        String[] kv = {"id_user", seller[0], "token", seller[1], "id_category", "3", "title", title, "price", price,
                "zip", "10022", "description", "good", "duration", "7"};
        for (int i = 0; i < kv.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                    .append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"pictures[0]\"; filename=\"a.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nJPEG\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "/product_create").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject().getAsJsonObject("result").get("id_product").getAsString();
    }

    /** The buyer offers, the seller counters and the buyer pays: answers the purchased offer's id. */
    protected static String sell(String[] seller, String[] buyer, String product) throws Exception {
        String offer = call("/makeOffer", buyer, "id_product", product, "offer", "10.0").get("id_offer").getAsString();
        call("/acceptOffer", seller, "id_offer", offer);
        call("/paymentCreateBraintreePaymentForoffer", buyer, "id_offer", offer, "amount", "10.00", "nonce", "nonce-from-drop-in", "credit", "null");
        return offer;
    }

    /** The logged-in user opens the dashboard tab of the main screen; answers the screen once the tab has loaded. */
    protected static DraralixMainActivity openTab() throws Exception {
        final DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.btn_menu_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> main.findViewById(R.id.fragment_dashboard_progress).getVisibility() == View.INVISIBLE);
        return main;
    }

    /** From the loaded tab, taps a tile and opens the list it starts. */
    protected static DashboardActivity openList(DraralixMainActivity main, int tileId) {
        main.findViewById(tileId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }

    /** A row of a shown list, laid out. */
    protected static View row(DashboardActivity list, int position) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest CustomToast (a toast with its own view). */
    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_text_tv)).getText().toString();
    }
}
