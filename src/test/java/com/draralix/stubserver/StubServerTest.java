/*
 * Checks the server's business rules over real HTTP, with no app involved. It covers the full
 * offer life cycle from offer through counteroffer, payment and pickup to rating, plus search
 * paging and filters, token and offer expiry under a moved clock, and a login held back until the
 * e-mail is validated. Each test starts a fresh server on a free port, so no data crosses tests.
 * All requests go through send: post adds url-encoded fields, and call also adds the id_user and
 * token pair from signUp. ok and error unwrap the JSON status/result envelope.
 */
package com.draralix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The server rules the app's jobs rest on: offer states and dashboards, search paging, token expiry. */
public class StubServerTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which send reads back with getPort.
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offerCounterofferAcceptPayAndPickup() throws IOException {
        String[] seller = signUp("Sam", "sam@nyu.edu");
        String[] buyer = signUp("Bea", "bea@nyu.edu");
        String product = createProduct(seller, "Desk lamp", "20");

        // With the price at 20, an offer of 25 breaks the lower-than-price rule. The seller's own
        // offer is refused before its amount is looked at.
        assertEquals("Your offer must be lower than the price", error(call("/makeOffer", buyer, "id_product", product, "offer", "25.0")));
        assertEquals("You can't make an offer on your own product", error(call("/makeOffer", seller, "id_product", product, "offer", "10.0")));
        String offer = ok(call("/makeOffer", buyer, "id_product", product, "offer", "10.0")).getAsJsonObject().get("id_offer").getAsString();
        // A fresh offer has the empty status, which the buying dashboard files under waiting for
        // the seller.
        assertEquals(1, buying(buyer).getAsJsonArray("offers_pending_seller_response").size());
        JsonObject listed = ok(call("/getSellingDashboard", seller)).getAsJsonObject()
                .getAsJsonObject("offers_active_per_product").getAsJsonArray(product).get(0).getAsJsonObject();
        assertEquals("", listed.get("status").getAsString());
        // The counteroffer key is absent rather than JSON null, because the server's obj drops
        // null values.
        assertNull(listed.get("counteroffer"));

        ok(call("/makeCounteroffer", seller, "id_offer", offer, "counteroffer", "15.0"));
        JsonObject mine = buying(buyer).getAsJsonArray("offers_pending_buyer_response").get(0).getAsJsonObject();
        assertEquals("counteroffer", mine.get("status").getAsString());
        // Amounts come back with two decimals, so 15.0 sent reads as 15.00.
        assertEquals("15.00", mine.get("counteroffer").getAsString());
        ok(call("/acceptCounteroffer", buyer, "id_offer", offer));
        // An accepted offer stays in the buyer's list, since only the empty status counts as the
        // seller's move.
        assertEquals("accepted", buying(buyer).getAsJsonArray("offers_pending_buyer_response").get(0).getAsJsonObject().get("status").getAsString());

        // Values sit at odd indexes, so pay[5] is the nonce. The amount matches the agreed
        // counteroffer, and a credit of "null" counts as none. With an empty nonce and a card
        // amount above zero, the server asks for a payment method.
        String[] pay = {"id_offer", offer, "amount", "15.00", "nonce", "", "credit", "null"};
        assertEquals("A payment method is required", error(call("/paymentCreateBraintreePaymentForoffer", buyer, pay)));
        pay[5] = "nonce-from-drop-in";
        ok(call("/paymentCreateBraintreePaymentForoffer", buyer, pay));

        JsonObject b = buying(buyer);
        assertEquals(0, b.getAsJsonArray("offers_pending_buyer_response").size());
        JsonObject purchased = b.getAsJsonArray("offers_purchased").get(0).getAsJsonObject();
        String code = purchased.get("payment_code").getAsString();
        // The payment code goes to the buyer only. pickup_code appears only once the seller has
        // confirmed the pickup.
        assertNull(purchased.get("pickup_code"));
        JsonObject s = ok(call("/getSellingDashboard", seller)).getAsJsonObject();
        // A sold product leaves the seller's active list and moves to products_sold.
        assertEquals(0, s.getAsJsonArray("products_active").size());
        JsonObject sold = s.getAsJsonArray("products_sold").get(0).getAsJsonObject();
        assertEquals(buyer[0], sold.getAsJsonObject("buyer").get("id_user").getAsString());
        assertNull(sold.getAsJsonObject("offer").get("payment_code"));

        assertEquals("Wrong pickup code", error(call("/sendPickUpCode", seller, "id_offer", offer, "pickup_code", "nope")));
        // The seller confirms with the code the buyer saw as payment_code, and the server then
        // reports that same value as pickup_code.
        ok(call("/sendPickUpCode", seller, "id_offer", offer, "pickup_code", code));
        sold = ok(call("/getSellingDashboard", seller)).getAsJsonObject().getAsJsonArray("products_sold").get(0).getAsJsonObject();
        assertEquals(code, sold.getAsJsonObject("offer").get("pickup_code").getAsString());
        ok(call("/rateUser", buyer, "id_rated_user", seller[0], "id_payment", purchased.get("id_payment").getAsString(), "grade", "A", "review", ""));
        // rating flags whether the buyer has rated this purchase. It reads "1" after rateUser.
        assertEquals("1", buying(buyer).getAsJsonArray("offers_purchased").get(0).getAsJsonObject().get("rating").getAsString());
    }

    @Test
    public void searchPagesByEight() throws IOException {
        String[] seller = signUp("Sam", "sam@nyu.edu");
        // All ten products share category 3 and zip 10022, which createProduct sets.
        for (int i = 0; i < 10; i++) createProduct(seller, "Chair " + i, "5");
        JsonObject page1 = ok(get("/searchProduct?zip=10022&page_no=1")).getAsJsonObject();
        assertEquals(10, page1.get("total").getAsInt());
        // how_many is absent, so a page holds eight: page 1 has 8 of the 10 hits and page 2 the
        // remaining 2.
        assertEquals(8, page1.getAsJsonArray("products").size());
        assertEquals(2, ok(get("/searchProduct?zip=10022&page_no=2")).getAsJsonObject().getAsJsonArray("products").size());
        // The plus decodes to a space, and every word must appear in the title or description, so
        // only "Chair 7" matches. Its category 3 is one of the listed 3 and 7.
        assertEquals(1, ok(get("/searchProduct?query=chair+7&id_category=3,7")).getAsJsonObject().get("total").getAsInt());
        assertEquals(0, ok(get("/searchProduct?id_category=1")).getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void tokensExpireAndOffersRunOut() throws IOException {
        String[] seller = signUp("Sam", "sam@nyu.edu");
        String[] buyer = signUp("Bea", "bea@nyu.edu");
        ok(call("/makeOffer", buyer, "id_product", createProduct(seller, "Bike", "50"), "offer", "30.0"));

        // expireTokens moves every token's expiry into the past. The reply carries status
        // "token_expired", so it is read with call rather than ok or error.
        server.expireTokens();
        JsonObject expired = call("/getCredit", buyer);
        assertEquals("token_expired", expired.get("status").getAsString());
        assertEquals("token expired", expired.get("result").getAsString());
        // A fresh login issues a new token, and replacing buyer[1] keeps the same user pair
        // working with call.
        buyer[1] = login("bea@nyu.edu");
        assertEquals("0.00", ok(call("/getCredit", buyer)).getAsString());

        // 25 hours passes both the one-day token lifetime and the 24-hour offer window. The new
        // token therefore fails again, and the unanswered offer becomes offer_expired.
        server.advanceClock(25 * 3600_000L);
        assertEquals("token_expired", call("/getCredit", buyer).get("status").getAsString());
        buyer[1] = login("bea@nyu.edu");
        JsonObject b = buying(buyer);
        assertEquals(0, b.getAsJsonArray("offers_pending_seller_response").size());
        assertEquals("offer_expired", b.getAsJsonArray("offers_expired").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void unvalidatedAccountsWaitForTheirLink() throws IOException {
        server.setEmailValidationRequired(true);
        ok(post("/register", "first_name", "Val", "last_name", "Test", "email", "val@nyu.edu", "password", "pw", "invite_code", ""));
        // With validation required, register leaves the account unvalidated, so even the correct
        // password is refused.
        assertEquals("Please validate your email address first", error(post("/login", "email", "val@nyu.edu", "password", "pw")));
        ok(post("/resend_validation_email", "email", "val@nyu.edu"));
        // validateEmail marks the account validated directly. login then succeeds, as the ok check
        // inside login asserts.
        server.validateEmail("val@nyu.edu");
        login("val@nyu.edu");
    }

    // ------------------------------------------------------------------ helpers

    private String[] signUp(String first, String email) throws IOException {
        // Returns {id_user, token}, the pair that call sends with each request.
        ok(post("/register", "first_name", first, "last_name", "Test", "email", email, "password", "pw", "invite_code", ""));
        JsonObject r = ok(post("/login", "email", email, "password", "pw")).getAsJsonObject();
        return new String[]{r.get("id_user").getAsString(), r.get("token").getAsString()};
    }

    private String login(String email) throws IOException {
        return ok(post("/login", "email", email, "password", "pw")).getAsJsonObject().get("token").getAsString();
    }

    private JsonObject buying(String[] user) throws IOException {
        return ok(call("/getBuyingDashboard", user)).getAsJsonObject();
    }

    /**
     * id_user and token go first, followed by the caller's key/value pairs, so every call is made
     * as that user.
     */
    private JsonObject call(String path, String[] user, String... kv) throws IOException {
        String[] all = new String[kv.length + 4];
        all[0] = "id_user";
        all[1] = user[0];
        all[2] = "token";
        all[3] = user[1];
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post(path, all);
    }

    private static JsonElement ok(JsonObject reply) {
        // Success is status "true", compared as a string. The whole reply is the failure message,
        // so a failing test shows what the server said.
        assertEquals(reply.toString(), "true", reply.get("status").getAsString());
        return reply.get("result");
    }

    private static String error(JsonObject reply) {
        // A refusal carries status false and its message in result.
        assertFalse(reply.toString(), reply.get("status").getAsBoolean());
        assertNotNull(reply.get("result"));
        return reply.get("result").getAsString();
    }

    /**
     * The multipart body is built by hand, with each field as its own part. One picture part with
     * a filename is added because the server refuses a product without a picture. The closing
     * boundary ends with "--".
     */
    private String createProduct(String[] seller, String title, String price) throws IOException {
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] kv = {"id_user", seller[0], "token", seller[1], "id_category", "3", "title", title, "price", price,
                "zip", "10022", "description", "good", "duration", "7"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                    .append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"pictures[]\"; filename=\"a.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nJPEGBYTES\r\n--").append(boundary).append("--\r\n");
        body.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = send("/product_create", "multipart/form-data; boundary=" + boundary, body.toByteArray());
        return ok(reply).getAsJsonObject().get("id_product").getAsString();
    }

    private JsonObject post(String path, String... kv) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys are sent as they are; only the values are URL-encoded.
            if (sb.length() > 0) sb.append('&');
            sb.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject get(String pathAndQuery) throws IOException {
        // With no body there is no output and no Content-Type, so HttpURLConnection sends a GET.
        return send(pathAndQuery, null, null);
    }

    private JsonObject send(String path, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // getInputStream throws for an HTTP error status. Refusals can therefore reach error()
        // only if the server reports them inside the JSON with a success code.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1, and the reply must be a single JSON object.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
        }
    }
}
