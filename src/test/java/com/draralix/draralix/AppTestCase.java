/*
 * One stub server is shared by all test classes. Every class points the API base address at that
 * server before its tests run. Before each test, the host is prepared and ButterKnife's click flag
 * is re-enabled; after each test, Parse's plug-in singletons are reset through reflection. The
 * static helpers talk to the server directly over HTTP, apart from the app. post and send do the
 * raw form or multipart requests, and register, logIn, session and call build accounts and
 * authenticated calls on top of them. listProduct, product and sendMessage prepare data through
 * the same helpers. waitFor bridges the app's background network threads and Robolectric's main
 * looper.
 */
package com.draralix.draralix;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.Product;
import com.draralix.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the replacement server of stubs/ runs on a free port of this machine and
 * the app points at it; the host facts that Robolectric lacks (a signed package, the Google ad-id
 * service the Facebook SDK binds) are set up; Parse is reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so it outlives a single test class. The first class starts it, and later classes
     * reuse its port and its data.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // It is null only before the first test class runs. Port 0 lets the system pick a free
        // port, which getPort reads back.
        if (server == null) {
            server = StubServer.start(0);
        }
        // This is set again for every class. send builds its request URLs from this same field.
        ApiConstants.BASE_URL = "http://127.0.0.1:" + server.getPort();
    }

    @Before
    public void setUpHost() {
        // Under Robolectric, binding a service for this action now reports failure rather than
        // connecting.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Gives the app's own package one signature, so code that reads its signatures finds a
        // non-empty array.
        info.signatures = new Signature[]{new Signature("0102")};
    }

    @After
    public void resetParse() throws Exception {
        // ParsePlugins.reset is static, so it is invoked with a null target. ParseCorePlugins is a
        // singleton, so its reset runs on the instance returned by getInstance.
        for (String name : new String[]{"com.parse.ParsePlugins", "com.parse.ParseCorePlugins"}) {
            Class<?> type = Class.forName(name);
            Object target = name.endsWith("CorePlugins") ? accessible(type.getDeclaredMethod("getInstance")).invoke(null) : null;
            accessible(type.getDeclaredMethod("reset")).invoke(target);
        }
    }

    /**
     * setAccessible lets the reflected methods be invoked even when they are not public.
     */
    private static Method accessible(Method method) {
        method.setAccessible(true);
        return method;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Fifteen-second deadline. Each pass drains the main looper's queued work, tests the
        // condition, and then sleeps 20 ms so that background threads can post their replies.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Boolean.TRUE.equals treats a null answer from the condition as not yet met.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only when the deadline passes without the condition ever holding.
        fail("condition not reached in time");
    }

    /** Registers a new account on the server and returns its e-mail (password "secret"). */
    protected static String register(String firstName) throws Exception {
        // The first name is lower-cased and given a random eight-character suffix, so repeated
        // runs against the shared server never reuse an address.
        String email = firstName.toLowerCase() + "." + UUID.randomUUID().toString().substring(0, 8) + "@nyu.edu";
        // The registration reply is ignored. A failed sign-up only shows when a later log-in
        // fails.
        post("/register", "first_name", firstName, "last_name", "Tester", "email", email, "password", "secret");
        return email;
    }

    /** Logs the account in on the server and stores the session as the app's log-in does. */
    protected static UserManagement logIn(String email) throws Exception {
        // A reply without a result object makes the reads below throw, which fails the test.
        JsonObject result = post("/login", "email", email, "password", "secret").getAsJsonObject("result");
        // Fills a new stored session field by field: the fixed password plus the token, user id
        // and username the server returned.
        UserManagement userManagement = new UserManagement(new Preferences(RuntimeEnvironment.getApplication()));
        userManagement.setEmail(email);
        userManagement.setPass("secret");
        userManagement.setToken(result.get("token").getAsString());
        userManagement.setUserId(result.get("id_user").getAsString());
        userManagement.setUsername(result.get("username").getAsString());
        return userManagement;
    }

    /** A form POST to the server, for a test's own set-up; answers the whole reply. */
    protected static JsonObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments alternate key then value, and an odd count throws on the last key. Only values
        // are URL-encoded. For example, ("a", "x y", "b", "1") gives a=x+y&b=1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", body.toString());
    }

    /** Sends a body of the content type to the server; answers the whole reply. */
    private static JsonObject send(String path, String contentType, String body) throws Exception {
        // setDoOutput makes this a request with a body, which HttpURLConnection sends as a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        // The output stream is closed before reading, which finishes sending the request.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so only successful replies are read. The
        // body is collected in 4 KB chunks until read reports the end.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // The reply must be a JSON object, or getAsJsonObject throws.
        return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /**
     * ButterKnife's @OnClick listeners share one static flag that a click clears until its re-enable,
     * posted to the main looper, runs; a test that ends first would leave the next tests' clicks ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // The field is static, so it is set with a null target.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** {id_user, token} of an account, logged in on the server only (the app's session stays as it is). */
    protected static String[] session(String email) throws Exception {
        // Index 0 is id_user and index 1 is token, the order that call and listProduct expect.
        JsonObject result = post("/login", "email", email, "password", "secret").getAsJsonObject("result");
        return new String[]{result.get("id_user").getAsString(), result.get("token").getAsString()};
    }

    /** A call made as the given user ({id_user, token}), which must succeed; answers the reply's result (the whole reply when the result is no object). */
    protected static JsonObject call(String path, String[] user, String... keysAndValues) throws Exception {
        // Prepends the user's credentials. For user {"7","t"} and ("id_product","3"), the body
        // becomes id_user=7&token=t&id_product=3.
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "id_user";
        all[1] = user[0];
        all[2] = "token";
        all[3] = user[1];
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        JsonObject reply = post(path, all);
        // status must be a JSON boolean. A false status fails the test, naming the path and the
        // whole reply.
        if (!reply.get("status").getAsBoolean()) {
            throw new AssertionError(path + ": " + reply);
        }
        // A string or array result, such as a new id, leaves the whole reply, so callers read
        // result themselves, as sendMessage does.
        return reply.get("result").isJsonObject() ? reply.getAsJsonObject("result") : reply;
    }

    /** Lists a product of the seller ({id_user, token}) as the app's sell form does (zip 10022, 7 days, the given number of pictures); answers its id. */
    protected static String listProduct(String[] seller, String title, String idCategory, String price, int pictures) throws Exception {
        // Fixed boundary; no field value may contain it, or the body would split in the wrong
        // places.
        String boundary = "l1st1ng";
        String[] kv = {"id_user", seller[0], "token", seller[1], "id_category", idCategory, "title", title,
                "price", price, "zip", "10022", "description", title + " in good shape", "duration", "7"};
        StringBuilder body = new StringBuilder();
        // Each field becomes one part: boundary line, Content-Disposition header, blank line,
        // value.
        for (int i = 0; i < kv.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i])
                    .append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        }
        // Picture parts are named pictures[0], pictures[1] and so on. Their files are p0.jpg,
        // p1.jpg with bodies JPEG0, JPEG1. A count of 0 adds no picture parts.
        for (int i = 0; i < pictures; i++) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"pictures[").append(i)
                    .append("]\"; filename=\"p").append(i).append(".jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG").append(i).append("\r\n");
        }
        // The boundary with trailing dashes closes the multipart body.
        body.append("--").append(boundary).append("--\r\n");
        // Goes through send rather than post because the body is multipart. The answer is
        // result.id_product.
        return send("/product_create", "multipart/form-data; boundary=" + boundary, body.toString())
                .getAsJsonObject("result").get("id_product").getAsString();
    }

    /** Lists a product of a seller logged in through the app. */
    protected static String listProduct(UserManagement seller, String title, String idCategory, String price, int pictures) throws Exception {
        return listProduct(new String[]{seller.getUserId(), seller.getToken()}, title, idCategory, price, pictures);
    }

    /** The product as the server hands it to the app's lists. */
    protected static Product product(String idProduct) throws Exception {
        // Deserializes result.product of the reply into Product with a plain Gson.
        return new Gson().fromJson(post("/getProduct", "id_product", idProduct).getAsJsonObject("result").get("product"), Product.class);
    }

    /** The sender writes the receiver about a product (the message in Base64; id_buyer "0" when the buyer writes); answers the conversation's id. */
    protected static String sendMessage(String[] sender, String[] receiver, String idProduct, String base64Message, String idBuyer) throws Exception {
        // call answers the whole reply when result is a plain value, so the conversation id is
        // read from its result field here.
        return call("/sendMessages", sender, "id_product", idProduct, "id_receiver", receiver[0], "message", base64Message, "id_buyer", idBuyer).get("result").getAsString();
    }

    /** The text of the latest toast: the one of the app's CustomToast, or a plain toast's (null before any toast). */
    protected static String toastText() {
        Toast latest = ShadowToast.getLatestToast();
        // A toast with a custom view is taken to be the app's own. A plain toast, or none at all
        // (which gives null), is answered from ShadowToast's recorded text.
        if (latest == null || latest.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // The text view is looked up inside the toast's custom layout.
        return ((TextView) latest.getView().findViewById(R.id.toast_layout_text_tv)).getText().toString();
    }
}
