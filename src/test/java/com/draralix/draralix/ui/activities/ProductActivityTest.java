package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.ui.fragments.InfoFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;

/** Make a lower offer on a product from its screen; the fixtures the offer and checkout tests share. */
public class ProductActivityTest extends AppTestCase {

    /** {id_user, token} of an account, logged in on the server only. */
    static String[] session(String email) throws Exception {
        JsonObject result = post("/login", "email", email, "password", "secret").getAsJsonObject("result");
        return new String[]{result.get("id_user").getAsString(), result.get("token").getAsString()};
    }

    /** The seller lists a product (one picture) on the server; answers its id. */
    static String listProduct(String sellerEmail, String title, String price) throws Exception {
        String[] seller = session(sellerEmail);
        String boundary = "b0undary";
        String[] kv = {"id_user", seller[0], "token", seller[1], "id_category", "3", "title", title, "price", price,
                "zip", "10022", "description", "good", "duration", "7"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                    .append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"pictures[]\"; filename=\"a.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nJPEG\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "/product_create").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject()
                .getAsJsonObject("result").get("id_product").getAsString();
    }

    /** The product as the server hands it to the app's lists. */
    static Product product(String idProduct) throws Exception {
        return new Gson().fromJson(post("/getProduct", "id_product", idProduct).getAsJsonObject("result").get("product"), Product.class);
    }

    /** The text of the app's custom toast last shown. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_text_tv)).getText().toString();
    }

    private ProductActivity open(String idProduct) throws Exception {
        Intent intent = ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product(idProduct), false);
        final ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.product_frag_title_tv)).getText().length() > 0);
        return activity;
    }

    private static String offer(ProductActivity activity, String amount) throws Exception {
        ((TextView) activity.findViewById(R.id.product_frag_make_lower_offer_et)).setText(amount);
        activity.findViewById(R.id.product_frag_make_lower_offer_select_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof InfoFragment);
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        String text = ((TextView) info.getView().findViewById(R.id.title)).getText() + "|" + ((TextView) info.getView().findViewById(R.id.text)).getText();
        info.getView().findViewById(R.id.close_btn).performClick();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof InfoFragment));
        return text;
    }

    @Test
    public void makeALowerOffer() throws Exception {
        String id = listProduct(register("Sam"), "Desk lamp", "20");
        String bea = register("Bea");
        logIn(bea);
        ProductActivity activity = open(id);

        activity.findViewById(R.id.product_frag_make_lower_offer_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_frag_make_lower_offer_et).getVisibility());
        assertEquals("Your offer was sent!|Keep making offers on other items.", offer(activity, "15"));
        JsonObject offer = CheckOutActivityTest.buying(bea).getAsJsonArray("offers_pending_seller_response").get(0).getAsJsonObject();
        assertEquals("15.00", offer.get("offer").getAsString());
    }

    @Test
    public void offerMistakesAndRefusalsShowTheirMessages() throws Exception {
        String sam = register("Sam");
        String id = listProduct(sam, "Desk lamp", "20");
        logIn(register("Bea"));
        ProductActivity activity = open(id);
        activity.findViewById(R.id.product_frag_make_lower_offer_btn).performClick();

        activity.findViewById(R.id.product_frag_make_lower_offer_select_btn).performClick();
        assertEquals("Enter an amount", toast());
        assertEquals("|Your offer must be greater than $0", offer(activity, "0"));
        assertEquals("|Your offer must be lower than the price", offer(activity, "25"));

        logIn(sam);
        activity = open(id);
        assertEquals("|You can't make an offer on your own product", offer(activity, "15"));
    }
}
