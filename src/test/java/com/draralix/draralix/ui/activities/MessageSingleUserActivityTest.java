package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.model.Product;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: chat about a product. */
public class MessageSingleUserActivityTest extends AppTestCase {

    @Test
    public void askTheSellerFromTheProduct() throws Exception {
        String[] seller = session(register("Sam"));
        Product product = product(createProduct(seller, "Desk lamp", "20"));
        logIn(register("Bea"));

        ProductActivity productActivity = Robolectric.buildActivity(ProductActivity.class, ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product, false)).setup().get();
        productActivity.findViewById(R.id.product_frag_ask_btn).performClick();
        Intent next = shadowOf(productActivity).getNextStartedActivity();
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, next).setup().get();
        waitFor(() -> "Desk lamp".equals(((TextView) chat.findViewById(R.id.user_name)).getText().toString()));
        assertEquals("$20.00", ((TextView) chat.findViewById(R.id.user_price)).getText().toString());

        ((TextView) chat.findViewById(R.id.text_message)).setText("Is it still there?");
        chat.findViewById(R.id.text_message_send).performClick();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        JsonObject last = call("/getMessages", seller).getAsJsonObject("result").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("Is it still there?", new String(Base64.decode(last.get("last_message").getAsString(), Base64.DEFAULT), "UTF-8"));
    }

    @Test
    public void askingAboutYourOwnProductSaysSo() throws Exception {
        String email = register("Sam");
        Product product = product(createProduct(session(email), "Desk lamp", "20"));
        logIn(email);
        ProductActivity productActivity = Robolectric.buildActivity(ProductActivity.class, ProductActivity.getIntent(RuntimeEnvironment.getApplication(), product, false)).setup().get();
        productActivity.findViewById(R.id.product_frag_ask_btn).performClick();
        assertEquals("You cannot chat with your own.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_text_tv)).getText().toString());
        assertNull(shadowOf(productActivity).getNextStartedActivity());
    }

    @Test
    public void theSellerContactsTheBuyerAndSeesBothSides() throws Exception {
        String sellerEmail = register("Sam");
        String[] seller = session(sellerEmail);
        String[] buyer = session(register("Bea"));
        String id = createProduct(seller, "Desk lamp", "20");
        call("/sendMessages", buyer, "id_product", id, "id_receiver", seller[0], "message", "SGk=", "id_buyer", "0");
        logIn(sellerEmail);

        BuyerActivity contact = Robolectric.buildActivity(BuyerActivity.class, BuyerActivity.getIntent(RuntimeEnvironment.getApplication(), buyer[0], product(id))).setup().get();
        waitFor(() -> ((TextView) contact.findViewById(R.id.name_tv)).getText().length() > 0);
        contact.findViewById(R.id.chat_btn).performClick();
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        ((TextView) chat.findViewById(R.id.text_message)).setText("Hello");
        chat.findViewById(R.id.text_message_send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View theirs = list.findViewHolderForAdapterPosition(0).itemView;
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hi", ((TextView) theirs.findViewById(R.id.item_messages_single_user_sender_msg)).getText().toString());
        assertEquals(View.GONE, theirs.findViewById(R.id.item_messages_single_user_my).getVisibility());
        assertEquals("Hello", ((TextView) mine.findViewById(R.id.item_messages_single_user_my_msg)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.item_messages_single_user_sender).getVisibility());
        assertEquals(2, call("/getMessagesSingleUserForProduct", buyer, "id_product", id).getAsJsonObject("result").getAsJsonArray("messages").size());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        String[] seller = session(register("Sam"));
        String id = createProduct(seller, "Desk lamp", "20");
        String buyerEmail = register("Bea");
        logIn(buyerEmail);
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        waitFor(() -> chat.findViewById(R.id.terms_layout).getVisibility() == View.VISIBLE);

        ((TextView) chat.findViewById(R.id.text_message)).setText("   ");
        chat.findViewById(R.id.text_message_send).performClick();
        assertEquals("Send", ((TextView) chat.findViewById(R.id.text_message_send)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) chat.findViewById(R.id.text_message)).setText("Hi");
        chat.findViewById(R.id.text_message_send).performClick();
        assertEquals("Sending...", ((TextView) chat.findViewById(R.id.text_message_send)).getText().toString());
        waitFor(() -> chat.findViewById(R.id.terms_layout).getVisibility() == View.GONE);
        assertEquals(1, call("/getMessagesSingleUserForProduct", session(buyerEmail), "id_product", id).getAsJsonObject("result").getAsJsonArray("messages").size());
    }

    @Test
    public void theHeaderOpensTheProductUnlessSoldAndFromTheProductGoesBack() throws Exception {
        String[] seller = session(register("Sam"));
        String buyerEmail = register("Bea");
        String[] buyer = session(buyerEmail);
        String id = createProduct(seller, "Desk lamp", "20");
        String collection = call("/sendMessages", buyer, "id_product", id, "id_receiver", seller[0], "message", "SGk=", "id_buyer", "0").get("result").getAsString();
        logIn(buyerEmail);

        MessageSingleUserActivity chat = openLoaded(MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), collection, false));
        chat.findViewById(R.id.user_frame_layout).performClick();
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, ((Product) opened.getSerializableExtra(ProductActivity.INTENT_PRODUCT)).getId_product());

        call("/paymentCreateBraintreePayment", session(register("Cy")), "id_product", id, "amount", "20.00", "nonce", "nonce", "credit", "null");
        MessageSingleUserActivity soldChat = openLoaded(MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), collection, false));
        soldChat.findViewById(R.id.user_frame_layout).performClick();
        assertEquals(View.VISIBLE, soldChat.findViewById(R.id.show_sold).getVisibility());
        assertNull(shadowOf(soldChat).getNextStartedActivity());
        soldChat.findViewById(R.id.txt_here).performClick();
        assertTrue(soldChat.isFinishing());

        MessageSingleUserActivity fromProduct = openLoaded(MessageSingleUserActivity.getIntent(RuntimeEnvironment.getApplication(), id));
        fromProduct.findViewById(R.id.user_frame_layout).performClick();
        assertTrue(fromProduct.isFinishing());
    }

    private static MessageSingleUserActivity openLoaded(Intent intent) throws Exception {
        MessageSingleUserActivity chat = Robolectric.buildActivity(MessageSingleUserActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter() != null);
        return chat;
    }

    /** Logs in on the server only (the app's session stays as it is): {id_user, token}. */
    public static String[] session(String email) throws Exception {
        JsonObject result = post("/login", "email", email, "password", "secret").getAsJsonObject("result");
        return new String[]{result.get("id_user").getAsString(), result.get("token").getAsString()};
    }

    public static JsonObject call(String path, String[] user, String... keysAndValues) throws Exception {
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "id_user";
        all[1] = user[0];
        all[2] = "token";
        all[3] = user[1];
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return post(path, all);
    }

    public static Product product(String id) throws Exception {
        return new Gson().fromJson(post("/getProduct", "id_product", id).getAsJsonObject("result").get("product"), Product.class);
    }

    /** Lists a product for the seller (a multipart form with one picture); answers its id. */
    public static String createProduct(String[] seller, String title, String price) throws Exception {
        String[] kv = {"id_user", seller[0], "token", seller[1], "id_category", "3", "title", title, "price", price,
                "zip", "10022", "description", "good", "duration", "7"};
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append("--b0undary\r\nContent-Disposition: form-data; name=\"").append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        body.append("--b0undary\r\nContent-Disposition: form-data; name=\"pictures[]\"; filename=\"a.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nJPEG\r\n--b0undary--\r\n");
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "/product_create").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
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
}
