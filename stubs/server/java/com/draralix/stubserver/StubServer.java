// Stand-in for the app's REST server: an in-memory JDK HttpServer answering every WebServices call, the images it hands out and Parse's installation saves.
package com.draralix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 = a free port) or from the command line (port in args[0], default 8080).
 * Data files (categories.json, zip_codes.json) are read from stubs/server/data (or the folder in the system property stubserver.data).
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private String androidVersion = "0";
    private int updateRequired = 0;

    private StubServer(int port) throws IOException {
        store = new Store(dataDir());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** stubserver.data, else stubs/server/data under the working folder, else under the project holding target/test-classes. */
    private static Path dataDir() {
        Path dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        if (Files.isDirectory(dir) || System.getProperty("stubserver.data") != null) return dir;
        try {
            Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().getParent().resolve("stubs/server/data");
        } catch (Exception e) {
            return dir;
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ test hooks

    /** Every token handed out so far answers token_expired from now on. */
    public void expireTokens() {
        synchronized (store) {
            store.expireTokens();
        }
    }

    /** Lifetime of tokens handed out from now on (default 24 h). */
    public void setTokenTtl(long millis) {
        synchronized (store) {
            store.tokenTtl = millis;
        }
    }

    /** Moves the server's clock forward: offers (24 h), listings (their duration) and pickup codes (7 days) run out. */
    public void advanceClock(long millis) {
        synchronized (store) {
            store.clockOffset += millis;
        }
    }

    /** When true, accounts registered from now on can't log in by e-mail ("Please validate your email address first") until validateEmail. */
    public void setEmailValidationRequired(boolean required) {
        synchronized (store) {
            store.validationRequired = required;
        }
    }

    /** Validates an account, as the link in the validation e-mail would. */
    public void validateEmail(String email) {
        synchronized (store) {
            store.validateEmail(email);
        }
    }

    /** Sets a member's credit (it then expires in 30 days). */
    public void setCredit(String idUser, String amount) {
        synchronized (store) {
            store.setCredit(idUser, Double.parseDouble(amount));
        }
    }

    /** The android_version every reply reports (default "0"); a higher one than the app's makes it prompt for an update. */
    public void setAndroidVersion(String version) {
        androidVersion = version;
    }

    /** The update_required flag every reply reports (default false). */
    public void setUpdateRequired(boolean required) {
        updateRequired = required ? 1 : 0;
    }

    /** The Parse objects saved under a class (e.g. "_Installation"), with objectId, as plain maps. */
    public List<Map<String, Object>> getParseObjects(String className) {
        Type type = new TypeToken<Map<String, Object>>() { }.getType();
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            Map<String, JsonObject> objects = store.parseObjects.get(className);
            if (objects != null) for (JsonObject o : objects.values()) list.add(GSON.<Map<String, Object>>fromJson(o, type));
        }
        return list;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/images/")) {
                Store.Upload u;
                synchronized (store) {
                    u = store.uploads.get(r.path.substring("/images/".length()));
                }
                if (u == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, u.contentType, u.data);
            } else if (r.path.startsWith("/parse/")) {
                parse(ex, r);
            } else {
                api(ex, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, envelope(false, "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        Object result;
        try {
            synchronized (store) {
                store.sweep();
                result = route(r, "http://" + r.host);
            }
        } catch (Store.TokenExpired e) {
            json(ex, 200, Store.obj("status", "token_expired", "result", "token expired"));
            return;
        } catch (Store.NeedInvite e) {
            json(ex, 200, Store.obj("status", false));
            return;
        } catch (Store.ApiError e) {
            Map<String, Object> reply = envelope(false, e.getMessage());
            // The multipart upload reads its reply with plain Gson into BaseResult<CreateProduct>: the message goes in "error".
            if ("/product_create".equals(r.path)) reply.put("error", reply.remove("result"));
            json(ex, e.getMessage().startsWith("Unknown call") ? 404 : 200, reply);
            return;
        }
        json(ex, 200, envelope(true, result));
    }

    private Object route(Req r, String base) {
        Store s = store;
        switch (r.path) {
            case "/login":
                return s.login(r.p("email"), r.p("password"), base);
            case "/loginSocial":
                return s.loginSocial(r.p("id_facebook"), r.p("first_name"), r.p("last_name"), r.p("level"), r.p("email"), r.p("refer_code"), base);
            case "/register":
                return s.register(r.p("first_name"), r.p("last_name"), r.p("email"), r.p("password"), r.p("invite_code"));
            case "/changeRegisterEmail":
                return s.changeRegisterEmail(r.p("email"), r.p("new_email"));
            case "/resend_validation_email":
                return s.resendValidationEmail(r.p("email"));
            case "/getCategories":
                return s.categories();
            case "/zip_codes":
                return s.zipCodes();
            case "/searchProduct":
                return s.searchProduct(r, base);
            case "/getProduct":
            case "/getProductString":
                return s.getProduct(r.p("id_product"), base);
            case "/getProfile":
                return s.getProfile(r.p("id_profile"), base);
            default:
                break;
        }
        Store.User me;
        switch (r.path) {
            case "/getUser":
                return s.getUser(s.auth(r), base);
            case "/editUser":
                return s.editUser(s.auth(r), r);
            case "/getBuyingDashboard":
                return s.buyingDashboard(s.auth(r), base);
            case "/getSellingDashboard":
                return s.sellingDashboard(s.auth(r), base);
            case "/makeOffer":
                me = s.auth(r);
                return s.makeOffer(me, r.p("id_product"), r.p("offer"));
            case "/makeCounteroffer":
                me = s.auth(r);
                return s.makeCounteroffer(me, r.p("id_offer"), r.p("counteroffer"));
            case "/acceptOffer":
                return s.acceptOffer(s.auth(r), r.p("id_offer"));
            case "/acceptCounteroffer":
                return s.acceptCounteroffer(s.auth(r), r.p("id_offer"));
            case "/product_create":
                return s.createProduct(s.auth(r), r);
            case "/editProduct":
                return s.editProduct(s.auth(r), r);
            case "/deleteProduct":
                return s.deleteProduct(s.auth(r), r.p("id_product"));
            case "/addPaymentAccount":
                return s.addPaymentAccount(s.auth(r), r);
            case "/removePaymentAccount":
                return s.removePaymentAccount(s.auth(r), r.p("id_payment_account"));
            case "/sendPickUpCode":
                me = s.auth(r);
                return s.sendPickUpCode(me, r.p("id_offer"), r.p("pickup_code"));
            case "/sendQuestion":
                me = s.auth(r);
                return s.sendQuestion(me, r.p("id_product"), r.p("buyer_id"), r.p("question"));
            case "/getCredit":
                return s.getCredit(s.auth(r));
            case "/paymentCreateBraintreeClientToken":
                return s.clientToken(s.auth(r));
            case "/paymentCreateBraintreePaymentForoffer":
                me = s.auth(r);
                return s.pay(me, r.p("id_offer"), null, r.p("amount"), r.p("nonce"), r.p("credit"));
            case "/paymentCreateBraintreePayment":
                me = s.auth(r);
                return s.pay(me, null, r.p("id_product"), r.p("amount"), r.p("nonce"), r.p("credit"));
            case "/sendMessages":
                me = s.auth(r);
                return s.sendMessage(me, r.p("id_product"), r.p("id_receiver"), r.p("message"), r.p("id_buyer"));
            case "/getMessages":
                return s.conversations(s.auth(r), base);
            case "/getMessagesSingleUser":
                me = s.auth(r);
                return s.messagesOfCollection(me, r.p("id_collection"), base);
            case "/getMessagesSingleUserForProduct":
                me = s.auth(r);
                return s.messagesForProduct(me, r.p("id_product"), null, base);
            case "/getMessagesSingleUserForProductBuyer":
                me = s.auth(r);
                return s.messagesForProduct(me, r.p("id_product"), r.p("id_buyer"), base);
            case "/rateUser":
                me = s.auth(r);
                return s.rateUser(me, r.p("id_rated_user"), r.p("id_payment"), r.p("grade"), r.p("review"));
            case "/reportAbuseProduct":
                me = s.auth(r);
                return s.reportAbuse(me, r.p("id_product"));
            default:
                throw new Store.ApiError("Unknown call " + r.path);
        }
    }

    private Map<String, Object> envelope(boolean ok, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", ok);
        m.put("result", result);
        m.put("android_version", androidVersion);
        m.put("update_required", updateRequired);
        return m;
    }

    /** Parse's REST paths under /parse/: classes/<name> (POST creates), classes/<name>/<id> (PUT updates, GET reads). */
    private void parse(HttpExchange ex, Req r) throws IOException {
        String[] seg = r.path.substring("/parse/".length()).split("/");
        JsonObject body = new JsonObject();
        if (r.body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        String method = body.has("_method") ? body.remove("_method").getAsString() : r.method;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Any other path, such as batch, users or login, gets an empty object with 200, whereas
        // Parse would carry out that request.
        if (seg.length < 2 || !"classes".equals(seg[0])) {
            json(ex, 200, new JsonObject());
            return;
        }
        synchronized (store) {
            String now = iso.format(new Date(store.now()));
            Map<String, JsonObject> objects = store.parseObjects.get(seg[1]);
            if (objects == null) store.parseObjects.put(seg[1], objects = new LinkedHashMap<>());
            JsonObject found = seg.length > 2 ? objects.get(seg[2]) : null;
            if ("POST".equals(method) && seg.length == 2) {
                String id = store.hex(5);
                body.addProperty("objectId", id);
                body.addProperty("createdAt", now);
                body.addProperty("updatedAt", now);
                objects.put(id, body);
                json(ex, 201, Store.obj("objectId", id, "createdAt", now));
            } else if (seg.length == 2) {
                // This returns every stored object of the class and ignores any where, order, skip
                // or limit query, unlike Parse, which filters and pages the results.
                json(ex, 200, Store.obj("results", new ArrayList<>(objects.values())));
            } else if (found == null) {
                json(ex, 404, Store.obj("code", 101, "error", "object not found for " + method.toLowerCase()));
            } else if ("PUT".equals(method)) {
                // Fields are copied as given, so an operation such as {"__op":"AddUnique"} or
                // {"__op":"Increment"} is stored literally instead of being applied as Parse would
                // apply it.
                for (Map.Entry<String, JsonElement> e : body.entrySet()) found.add(e.getKey(), e.getValue());
                found.addProperty("updatedAt", now);
                json(ex, 200, Store.obj("updatedAt", now));
            } else if ("DELETE".equals(method)) {
                objects.remove(seg[2]);
                json(ex, 200, new JsonObject());
            } else {
                json(ex, 200, found);
            }
        }
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }
}
