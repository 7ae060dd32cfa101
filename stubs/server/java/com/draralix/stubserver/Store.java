// Stand-in for the app's REST server: the in-memory store and the rules behind every call (accounts, listings, offers, payments, chat, ratings).
package com.draralix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;
    /** An open offer, counteroffer or acceptance lasts 24 h (the app counts 86400 s down). */
    static final long OFFER_WINDOW = DAY;
    /** The buyer's pickup code is good for 7 days after payment. */
    static final long PICKUP_WINDOW = 7 * DAY;
    /** What a user earns when someone joins with their referral code, and how long it lasts. */
    static final double REFERRAL_CREDIT = 5.00;
    static final long CREDIT_LIFETIME = 30 * DAY;

    static final class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    static final class TokenExpired extends RuntimeException {
    }

    static final class NeedInvite extends RuntimeException {
    }

    static final class User {
        String id, email, password, first, last, username, idFacebook, source, referral, picture;
        String phone = "", college = "", major = "", graduating = "";
        boolean validated;
        double credit;
        long created, creditExpires, creditMoved, lastBuyingView, lastSellingView;
        final List<PayAccount> accounts = new ArrayList<>();
    }

    static final class PayAccount {
        String id, type, bank, venmoCell;
        long created;
    }

    static final class Product {
        String id, categoryId, title, price, zip, description;
        int duration;
        User seller;
        long created, listedAt, soldAt;
        List<String> images = new ArrayList<>();
        boolean deleted;
        Offer sold;
        final Set<String> reportedBy = new HashSet<>();
    }

    static final class Offer {
        String id, status = "";
        Product product;
        User buyer, changedBy;
        double amount;
        Double counter;
        long created, statusAt, counterAt, changedAt;
        Payment payment;
    }

    static final class Payment {
        String id, code, nonce;
        double card, credit;
        long created, pickedUpAt;
        boolean ratedByBuyer, ratedBySeller;
    }

    static final class Conversation {
        String id;
        Product product;
        User buyer;
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        User from, to;
        String text;
        long created;
        boolean read;
    }

    static final class Grade {
        String id, grade, review, paymentId;
        User rated, rater;
        long date;
    }

    static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    long clockOffset;
    long tokenTtl = DAY;
    boolean validationRequired;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();
    private final JsonArray categories;
    private final Map<String, JsonObject> categoryById = new LinkedHashMap<>();
    private final Map<String, double[]> zips = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Offer> offers = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, Offer> offerByPayment = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Grade> grades = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Map<String, JsonObject>> parseObjects = new HashMap<>();

    Store(Path dataDir) throws IOException {
        categories = read(dataDir.resolve("categories.json"));
        // The app drops the last category (a pseudo "All" entry), so it is no category a product can have.
        for (int i = 0; i < categories.size() - 1; i++) {
            JsonObject c = categories.get(i).getAsJsonObject();
            categoryById.put(c.get("id_category").getAsString(), c);
        }
        for (JsonElement e : read(dataDir.resolve("zip_codes.json"))) {
            JsonObject z = e.getAsJsonObject();
            zips.put(z.get("zip_code").getAsString(), new double[]{z.get("lat").getAsDouble(), z.get("lng").getAsDouble()});
        }
    }

    private static JsonArray read(Path file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ------------------------------------------------------------------ time-driven changes

    /** Lets offers run out and credit expire; runs before every call. */
    void sweep() {
        long now = now();
        for (Offer o : offers.values()) {
            if (o.product.sold != null || o.payment != null) continue;
            if (("".equals(o.status) || "counteroffer".equals(o.status) || "accepted".equals(o.status))
                    && now >= o.statusAt + OFFER_WINDOW) {
                o.status = ("".equals(o.status) ? "offer" : o.status) + "_expired";
                o.statusAt = o.statusAt + OFFER_WINDOW;
                o.changedAt = o.statusAt;
                o.changedBy = null;
            }
        }
        for (User u : users.values()) {
            if (u.credit > 0 && u.creditExpires > 0 && now >= u.creditExpires) {
                u.credit = 0;
                u.creditMoved = now;
            }
        }
    }

    void expireTokens() {
        for (Object[] t : tokens.values()) t[1] = now() - 1;
    }

    void setCredit(String idUser, double amount) {
        User u = user(idUser);
        u.credit = amount;
        u.creditMoved = now();
        u.creditExpires = now() + CREDIT_LIFETIME;
    }

    // ------------------------------------------------------------------ accounts

    User auth(Req r) {
        String token = r.p("token");
        if (empty(token)) throw new ApiError("Missing token");
        Object[] t = tokens.get(token);
        if (t == null) throw new ApiError("Invalid token");
        if ((Long) t[1] <= now()) throw new TokenExpired();
        User u = (User) t[0];
        String idUser = r.p("id_user");
        if (idUser != null && !idUser.equals(u.id)) throw new ApiError("Invalid token");
        return u;
    }

    Object login(String email, String password, String base) {
        User u = byEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) throw new ApiError("Wrong email or password");
        if (!u.validated) throw new ApiError("Please validate your email address first");
        return loginResult(u, base);
    }

    Object loginSocial(String idFacebook, String first, String last, String level, String email, String referCode, String base) {
        if (empty(idFacebook)) throw new ApiError("Facebook id is required");
        User u = null;
        for (User x : users.values()) if (idFacebook.equals(x.idFacebook)) u = x;
        if (u == null) {
            u = empty(email) ? null : byEmail(email);
            if (u != null) {
                u.idFacebook = idFacebook;
            } else {
                // A new member joins only with an invite (a refer code, or a level past "0").
                if (empty(referCode) && (empty(level) || "0".equals(level))) throw new NeedInvite();
                if (empty(email)) throw new ApiError("An email address is required");
                if (!validEmail(email)) throw new ApiError("Invalid email address");
                u = newUser(first, last, email, null, "facebook");
                u.idFacebook = idFacebook;
                applyInvite(u, referCode);
            }
        }
        return loginResult(u, base);
    }

    Object register(String first, String last, String email, String password, String inviteCode) {
        if (empty(first) || empty(last) || empty(email) || empty(password)) {
            throw new ApiError("First name, last name, email and password are required");
        }
        if (!validEmail(email)) throw new ApiError("Invalid email address");
        if (byEmail(email) != null) throw new ApiError("This email is already registered");
        // By default accounts are usable at once (the app logs in right after registering);
        // with validationRequired they wait for validateEmail (the link in the e-mail).
        User u = newUser(first, last, email, password, "api");
        u.validated = !validationRequired;
        applyInvite(u, inviteCode);
        return "Account created";
    }

    Object changeRegisterEmail(String email, String newEmail) {
        User u = byEmail(email);
        if (u == null) throw new ApiError("Account not found");
        if (empty(newEmail) || !validEmail(newEmail.trim())) throw new ApiError("Invalid email address");
        User other = byEmail(newEmail.trim());
        if (other != null && other != u) throw new ApiError("This email is already registered");
        u.email = newEmail.trim();
        return true;
    }

    void validateEmail(String email) {
        User u = byEmail(email);
        if (u == null) throw new ApiError("Account not found");
        u.validated = true;
    }

    Object resendValidationEmail(String email) {
        if (byEmail(email) == null) throw new ApiError("Account not found");
        return true;
    }

    Object getUser(User me, String base) {
        return fullUser(me, base);
    }

    Object getProfile(String idProfile, String base) {
        User u = users.get(idProfile);
        if (u == null) throw new ApiError("User not found");
        Map<String, Object> m = publicUser(u, base);
        List<Object> list = new ArrayList<>();
        for (Product p : products.values()) if (p.seller == u && active(p)) list.add(product(p, base));
        Collections.reverse(list);
        m.put("products", list);
        List<Object> gl = new ArrayList<>();
        for (Grade g : grades) {
            if (g.rated == u) {
                gl.add(obj("id", g.id, "id_user_rated", u.id, "id_user", g.rater.id, "grade", g.grade,
                        "grade_int", String.valueOf(gradeInt(g.grade)), "review", g.review, "feedback", g.review,
                        "id_payment", g.paymentId, "date", date(g.date), "user", publicUser(g.rater, base)));
            }
        }
        m.put("grades", gl);
        return m;
    }

    Object editUser(User me, Req r) {
        String username = r.p("username");
        if (!empty(username)) {
            for (User x : users.values()) {
                if (x != me && username.trim().equalsIgnoreCase(x.username)) throw new ApiError("This username is already taken");
            }
            me.username = username.trim();
        }
        if (r.p("first_name") != null) me.first = r.p("first_name");
        if (r.p("last_name") != null) me.last = r.p("last_name");
        if (r.p("telephone") != null) me.phone = r.p("telephone");
        if (r.p("major") != null) me.major = r.p("major");
        if (r.p("graduating") != null) me.graduating = r.p("graduating");
        if (r.p("college") != null) me.college = r.p("college");
        for (Req.Part f : r.files) if ("image".equals(f.name)) me.picture = upload(f);
        return true;
    }

    Object addPaymentAccount(User me, Req r) {
        String type = r.p("type");
        PayAccount a = new PayAccount();
        a.type = type;
        if ("braintree_venmo_cell".equals(type)) {
            if (empty(r.p("venmo_cell"))) throw new ApiError("A Venmo phone number is required");
            a.venmoCell = r.p("venmo_cell");
        } else if ("braintree_bank".equals(type)) {
            String number = r.p("braintree_bank_account_number");
            if (empty(number) || empty(r.p("braintree_bank_routing_number"))) {
                throw new ApiError("A bank account number and routing number are required");
            }
            a.bank = number;
        } else {
            throw new ApiError("Unknown payment account type");
        }
        // One account per type: adding again (the app's edit screen does so) replaces it.
        for (PayAccount old : new ArrayList<>(me.accounts)) if (old.type.equals(type)) me.accounts.remove(old);
        a.id = next("payaccount");
        a.created = now();
        me.accounts.add(a);
        return obj("id_payment_account", a.id);
    }

    Object removePaymentAccount(User me, String id) {
        for (PayAccount a : me.accounts) {
            if (a.id.equals(id)) {
                me.accounts.remove(a);
                return true;
            }
        }
        throw new ApiError("Payment account not found");
    }

    Object getCredit(User me) {
        return money(me.credit);
    }

    // ------------------------------------------------------------------ catalogue

    Object categories() {
        return categories;
    }

    Object zipCodes() {
        List<Object> list = new ArrayList<>();
        for (String z : zips.keySet()) list.add(obj("zip_code", Integer.parseInt(z)));
        return list;
    }

    Object createProduct(User me, Req r) {
        Product p = new Product();
        p.seller = me;
        fill(p, r);
        List<String> images = new ArrayList<>();
        for (Req.Part f : r.files) if (f.name.startsWith("pictures")) images.add(upload(f));
        if (images.isEmpty()) throw new ApiError("At least one picture is required");
        p.images = images;
        p.id = next("product");
        p.created = p.listedAt = now();
        products.put(p.id, p);
        return obj("count", String.valueOf(activeCount(me)), "id_product", p.id);
    }

    Object editProduct(User me, Req r) {
        Product p = ownProduct(me, r.p("id_product"));
        if (p.sold != null) throw new ApiError("A sold product can't be edited");
        Product check = new Product();
        fill(check, r);
        List<String> images = new ArrayList<>(p.images);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith("pictures_to_delete")) images.remove(e.getValue().substring(e.getValue().lastIndexOf('/') + 1));
        }
        for (Req.Part f : r.files) if (f.name.startsWith("pictures")) images.add(upload(f));
        if (images.isEmpty()) throw new ApiError("At least one picture is required");
        p.categoryId = check.categoryId;
        p.title = check.title;
        p.price = check.price;
        p.zip = check.zip;
        p.description = check.description;
        p.duration = check.duration;
        p.images = images;
        // Saving restarts the listing's clock, which is also how an expired listing is relisted.
        p.listedAt = now();
        return obj("count", String.valueOf(activeCount(me)), "id_product", p.id);
    }

    private void fill(Product p, Req r) {
        if (empty(r.p("title"))) throw new ApiError("A title is required");
        double price = number(r.p("price"), "The price must be a number greater than 0");
        if (price <= 0) throw new ApiError("The price must be a number greater than 0");
        if (!categoryById.containsKey(r.p("id_category"))) throw new ApiError("Choose a category");
        int duration;
        try {
            duration = Integer.parseInt(r.p("duration").trim());
        } catch (RuntimeException e) {
            duration = 0;
        }
        if (duration < 1 || duration > 30) throw new ApiError("Choose a duration");
        if (empty(r.p("zip"))) throw new ApiError("A zip code is required");
        p.title = r.p("title").trim();
        p.price = money(price);
        p.categoryId = r.p("id_category");
        p.duration = duration;
        p.zip = r.p("zip").trim();
        p.description = r.p("description") == null ? "" : r.p("description");
    }

    Object deleteProduct(User me, String idProduct) {
        Product p = ownProduct(me, idProduct);
        if (p.sold != null) throw new ApiError("A sold product can't be deleted");
        p.deleted = true;
        return true;
    }

    Object searchProduct(Req r, String base) {
        String query = r.p("query");
        Set<String> cats = new HashSet<>();
        if (!empty(r.p("id_category"))) for (String c : r.p("id_category").split(",")) if (!c.trim().isEmpty()) cats.add(c.trim());
        final double[] from = zips.get(r.p("zip") == null ? "" : r.p("zip").trim());
        List<Product> hits = new ArrayList<>();
        for (Product p : products.values()) {
            if (!active(p)) continue;
            if (!cats.isEmpty() && !cats.contains(p.categoryId)) continue;
            if (!empty(query)) {
                String text = (p.title + " " + p.description).toLowerCase();
                boolean all = true;
                for (String w : query.toLowerCase().trim().split("\\s+")) all &= text.contains(w);
                if (!all) continue;
            }
            hits.add(p);
        }
        // Nearest to the zip asked for first, then newest.
        Collections.sort(hits, (a, b) -> {
            int c = Double.compare(distance(from, a), distance(from, b));
            return c != 0 ? c : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id));
        });
        int howMany = Math.max(1, (int) number(r.p("how_many"), 8));
        int page = Math.max(1, (int) number(r.p("page_no"), 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * howMany; i < Math.min(hits.size(), page * howMany); i++) list.add(product(hits.get(i), base));
        return obj("products", list, "total", hits.size());
    }

    Object getProduct(String idProduct, String base) {
        Product p = products.get(idProduct);
        if (p == null || p.deleted) throw new ApiError("Product not found");
        return obj("product", product(p, base));
    }

    Object reportAbuse(User me, String idProduct) {
        Product p = products.get(idProduct);
        if (p == null || p.deleted) throw new ApiError("Product not found");
        if (p.seller == me) throw new ApiError("You can't report your own listing");
        if (!p.reportedBy.add(me.id)) throw new ApiError("You already reported this listing");
        return "Listing reported";
    }

    Object sendQuestion(User me, String idProduct, String idQuestion, String text) {
        Product p = products.get(idProduct);
        if (p == null || p.deleted) throw new ApiError("Product not found");
        if (p.seller == me) throw new ApiError("You can't ask about your own product");
        if (empty(text)) {
            for (JsonElement q : categoryById.get(p.categoryId).getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("id").getAsString().equals(idQuestion)) text = q.getAsJsonObject().get("question").getAsString();
            }
        }
        if (empty(text)) throw new ApiError("A question is required");
        // The question reaches the seller as a chat message about the product.
        post(conversation(p, me, true), me, p.seller, Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n");
        return true;
    }

    // ------------------------------------------------------------------ offers

    Object makeOffer(User me, String idProduct, String amount) {
        Product p = products.get(idProduct);
        if (p == null || p.deleted) throw new ApiError("Product not found");
        if (p.seller == me) throw new ApiError("You can't make an offer on your own product");
        if (!active(p)) throw new ApiError("This product is no longer available");
        double value = number(amount, "Your offer must be greater than $0");
        if (value <= 0) throw new ApiError("Your offer must be greater than $0");
        if (value >= Double.parseDouble(p.price)) throw new ApiError("Your offer must be lower than the price");
        for (Offer o : offers.values()) {
            if (o.product == p && o.buyer == me && open(o)) throw new ApiError("You already have an offer on this product");
        }
        Offer o = new Offer();
        o.id = next("offer");
        o.product = p;
        o.buyer = me;
        o.amount = value;
        o.created = now();
        touch(o, "", me);
        offers.put(o.id, o);
        return obj("id_offer", o.id);
    }

    Object makeCounteroffer(User me, String idOffer, String amount) {
        Offer o = offers.get(idOffer);
        if (o == null || o.product.seller != me) throw new ApiError("Offer not found");
        if (!"".equals(o.status) || o.product.sold != null) throw new ApiError("This offer can no longer be countered");
        double value = number(amount, "A counteroffer must be at least $1 and lower than the price");
        if (value < 1 || value >= Double.parseDouble(o.product.price)) {
            throw new ApiError("A counteroffer must be at least $1 and lower than the price");
        }
        o.counter = value;
        o.counterAt = now();
        touch(o, "counteroffer", me);
        return true;
    }

    Object acceptOffer(User me, String idOffer) {
        Offer o = offers.get(idOffer);
        if (o == null || o.product.seller != me) throw new ApiError("Offer not found");
        if (!"".equals(o.status) || o.product.sold != null) throw new ApiError("This offer can no longer be accepted");
        touch(o, "accepted", me);
        return true;
    }

    Object acceptCounteroffer(User me, String idOffer) {
        Offer o = offers.get(idOffer);
        if (o == null || o.buyer != me) throw new ApiError("Offer not found");
        if (!"counteroffer".equals(o.status) || o.product.sold != null) throw new ApiError("This counteroffer can no longer be accepted");
        touch(o, "accepted", me);
        return true;
    }

    /** Pays for an offer (idOffer) or buys a product at its price (idProduct); card amount + credit must cover it. */
    Object pay(User me, String idOffer, String idProduct, String amount, String nonce, String credit) {
        Offer o;
        double due;
        if (idOffer != null) {
            o = offers.get(idOffer);
            if (o == null || o.buyer != me) throw new ApiError("Offer not found");
            // An accepted offer is paid at the agreed amount; any other offer of this buyer (the app's
            // "try again" on an expired one) pays the listed price.
            due = "accepted".equals(o.status) ? agreed(o) : Double.parseDouble(o.product.price);
            if (!"accepted".equals(o.status) && !active(o.product)) throw new ApiError("This product is no longer available");
        } else {
            Product p = products.get(idProduct);
            if (p == null || p.deleted) throw new ApiError("Product not found");
            if (p.seller == me) throw new ApiError("You can't buy your own product");
            if (!active(p)) throw new ApiError("This product is no longer available");
            o = new Offer();
            o.product = p;
            o.buyer = me;
            o.amount = Double.parseDouble(p.price);
            o.created = now();
            due = o.amount;
        }
        Product p = o.product;
        if (p.sold != null || p.deleted) throw new ApiError("This product is no longer available");
        double card = empty(amount) ? 0 : number(amount, "Invalid amount");
        double fromCredit = empty(credit) || "null".equals(credit) ? 0 : number(credit, "Invalid credit amount");
        if (card < 0 || fromCredit < 0) throw new ApiError("Invalid amount");
        // In this stub, any non-empty nonce counts as paid and nothing is charged, whereas the
        // Braintree gateway would settle the nonce and could decline it.
        if (card > 0.005 && empty(nonce)) throw new ApiError("A payment method is required");
        if (fromCredit > me.credit + 0.005) throw new ApiError("Not enough credit");
        if (card + fromCredit + 0.005 < due) throw new ApiError("The payment doesn't cover the price");
        if (o.id == null) {
            o.id = next("offer");
            offers.put(o.id, o);
        }
        if (fromCredit > 0) {
            me.credit = Math.max(0, me.credit - fromCredit);
            me.creditMoved = now();
        }
        Payment pay = new Payment();
        pay.id = next("payment");
        pay.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        pay.nonce = nonce;
        pay.card = card;
        pay.credit = fromCredit;
        pay.created = now();
        payments.put(pay.id, pay);
        offerByPayment.put(pay.id, o);
        o.payment = pay;
        touch(o, "purchased", me);
        p.sold = o;
        p.soldAt = now();
        return true;
    }

    Object sendPickUpCode(User me, String idOffer, String code) {
        Offer o = offers.get(idOffer);
        if (o == null || o.product.seller != me || o.payment == null) throw new ApiError("Offer not found");
        Payment pay = o.payment;
        if (pay.pickedUpAt > 0) throw new ApiError("This pickup is already confirmed");
        if (pickupExpired(pay)) throw new ApiError("This pickup code has expired");
        if (code == null || !pay.code.equals(code.trim())) throw new ApiError("Wrong pickup code");
        pay.pickedUpAt = now();
        o.changedAt = now();
        o.changedBy = me;
        return true;
    }

    Object rateUser(User me, String idRated, String idPayment, String grade, String review) {
        Offer o = offerByPayment.get(idPayment);
        if (o == null || (o.buyer != me && o.product.seller != me)) throw new ApiError("Payment not found");
        boolean asBuyer = o.buyer == me;
        User other = asBuyer ? o.product.seller : o.buyer;
        if (!other.id.equals(idRated)) throw new ApiError("You can only rate the other party of this sale");
        if (gradeInt(grade) == 0) throw new ApiError("The grade must be A, B, C, D or E");
        if (asBuyer ? o.payment.ratedByBuyer : o.payment.ratedBySeller) throw new ApiError("You already rated this sale");
        if (asBuyer) o.payment.ratedByBuyer = true;
        else o.payment.ratedBySeller = true;
        Grade g = new Grade();
        g.id = next("grade");
        g.grade = grade;
        g.review = review == null ? "" : review;
        g.paymentId = idPayment;
        g.rated = other;
        g.rater = me;
        g.date = now();
        grades.add(g);
        return true;
    }

    // ------------------------------------------------------------------ dashboards

    Object buyingDashboard(User me, String base) {
        List<Object> buyerMove = new ArrayList<>(), sellerMove = new ArrayList<>(), expired = new ArrayList<>(), purchased = new ArrayList<>();
        int buyerMoveAlert = 0, sellerMoveAlert = 0, expiredAlert = 0, purchasedAlert = 0;
        for (Offer o : offers.values()) {
            if (o.buyer != me || o.product.deleted && o.payment == null) continue;
            boolean fresh = o.changedAt > me.lastBuyingView && o.changedBy != me;
            boolean soldToOther = o.product.sold != null && o.product.sold != o;
            Map<String, Object> json = offer(o, false, base);
            if (o.payment != null) {
                purchased.add(json);
                if (fresh) purchasedAlert++;
            } else if (soldToOther || o.status.endsWith("_expired")) {
                expired.add(json);
                if (fresh || soldToOther && o.product.soldAt > me.lastBuyingView) expiredAlert++;
            } else if ("".equals(o.status)) {
                sellerMove.add(json);
                if (fresh) sellerMoveAlert++;
            } else {
                buyerMove.add(json);
                if (fresh) buyerMoveAlert++;
            }
        }
        me.lastBuyingView = now();
        return obj("offers_pending_buyer_response", buyerMove, "offers_pending_seller_response", sellerMove,
                "offers_expired", expired, "offers_purchased", purchased, "user", fullUser(me, base),
                "message_count", String.valueOf(unread(me, null)),
                "offers_pending_buyer_response_alert", String.valueOf(buyerMoveAlert),
                "offers_pending_seller_response_alert", String.valueOf(sellerMoveAlert),
                "offers_expired_alert", String.valueOf(expiredAlert), "offers_purchased_alert", String.valueOf(purchasedAlert));
    }

    Object sellingDashboard(User me, String base) {
        List<Object> active = new ArrayList<>(), inactive = new ArrayList<>(), sold = new ArrayList<>();
        Map<String, Object> perProduct = new LinkedHashMap<>();
        int activeAlert = 0, soldAlert = 0, inactiveAlert = 0;
        for (Product p : products.values()) {
            if (p.seller != me || p.deleted) continue;
            Map<String, Object> json = product(p, base);
            if (p.sold != null) {
                Offer o = p.sold;
                json.put("buyer", publicUser(o.buyer, base));
                json.put("buyer_id", o.buyer.id);
                json.put("offer", offer(o, true, base));
                json.put("offer_id", o.id);
                json.put("id_payment", o.payment.id);
                json.put("rating", flag(o.payment.ratedBySeller));
                sold.add(json);
                if (p.soldAt > me.lastSellingView) soldAlert++;
            } else if (active(p)) {
                List<Object> list = new ArrayList<>();
                boolean fresh = false;
                for (Offer o : offers.values()) {
                    if (o.product != p) continue;
                    list.add(offer(o, true, base));
                    fresh |= o.changedAt > me.lastSellingView && o.changedBy != me;
                }
                if (!list.isEmpty()) perProduct.put(p.id, list);
                active.add(json);
                if (fresh) activeAlert++;
            } else {
                inactive.add(json);
                if (expiresAt(p) > me.lastSellingView) inactiveAlert++;
            }
        }
        me.lastSellingView = now();
        // The inactive list goes under both names the app uses for it.
        return obj("products_active", active, "products_inactive", inactive, "products_no_active", inactive,
                "products_sold", sold, "offers_active_per_product", perProduct,
                "products_active_alert", String.valueOf(activeAlert), "products_sold_alert", String.valueOf(soldAlert),
                "products_no_active_alert", String.valueOf(inactiveAlert));
    }

    // ------------------------------------------------------------------ chat

    Object sendMessage(User me, String idProduct, String idReceiver, String message, String idBuyer) {
        Product p = products.get(idProduct);
        if (p == null) throw new ApiError("Product not found");
        if (empty(message)) throw new ApiError("The message is empty");
        User buyer;
        if (p.seller == me) {
            buyer = users.get(!empty(idBuyer) && !"0".equals(idBuyer) ? idBuyer : idReceiver);
            if (buyer == null || buyer == me) throw new ApiError("Choose whom to write to");
        } else {
            buyer = me;
        }
        Conversation c = conversation(p, buyer, true);
        post(c, me, me == p.seller ? buyer : p.seller, message);
        return c.id;
    }

    Object conversations(User me, String base) {
        List<Conversation> mine = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if ((c.buyer == me || c.product.seller == me) && !c.messages.isEmpty()) mine.add(c);
        }
        Collections.sort(mine, (a, b) -> Long.compare(last(b).created, last(a).created));
        List<Object> list = new ArrayList<>();
        for (Conversation c : mine) {
            Message m = last(c);
            list.add(obj("id_collection", c.id, "totlamessage", String.valueOf(unread(me, c)), "user_name", m.from.username,
                    "title", c.product.title, "last_message", m.text, "image", url(base, c.product.images.get(0)),
                    "id_user", m.from.id, "created", String.valueOf(m.created / 1000)));
        }
        return obj("messages", list);
    }

    Object messagesOfCollection(User me, String idCollection, String base) {
        Conversation c = conversations.get(idCollection);
        if (c == null || c.buyer != me && c.product.seller != me) throw new ApiError("Conversation not found");
        return thread(me, c, base);
    }

    Object messagesForProduct(User me, String idProduct, String idBuyer, String base) {
        Product p = products.get(idProduct);
        if (p == null) throw new ApiError("Product not found");
        User buyer = me;
        if (p.seller == me) {
            buyer = idBuyer == null ? null : users.get(idBuyer);
            if (buyer == null || buyer == me) throw new ApiError("Choose whom to write to");
        }
        return thread(me, conversation(p, buyer, false), base);
    }

    private Object thread(User me, Conversation c, String base) {
        List<Object> list = new ArrayList<>();
        for (Message m : c.messages) {
            if (m.to == me) m.read = true;
            list.add(obj("id_user", m.from.id, "is_me", flag(m.from == me), "message", m.text,
                    "picture", m.from.picture == null ? "" : url(base, m.from.picture), "created", String.valueOf(m.created / 1000),
                    "user_name", m.from.username));
        }
        Product p = c.product;
        User other = me == p.seller ? c.buyer : p.seller;
        Map<String, Object> product = obj("id_product", p.id, "id_receiver", other.id, "image", url(base, p.images.get(0)),
                "title", p.title, "sold", flag(p.sold != null), "price", p.price, "id_user", p.seller.id);
        if (c.id != null) product.put("id_collection", c.id);
        return obj("messages", list, "product", product);
    }

    private Conversation conversation(Product p, User buyer, boolean create) {
        for (Conversation c : conversations.values()) if (c.product == p && c.buyer == buyer) return c;
        Conversation c = new Conversation();
        c.product = p;
        c.buyer = buyer;
        if (create) {
            c.id = next("conversation");
            conversations.put(c.id, c);
        }
        return c;
    }

    private void post(Conversation c, User from, User to, String text) {
        Message m = new Message();
        m.from = from;
        m.to = to;
        m.text = text;
        m.created = now();
        c.messages.add(m);
    }

    private int unread(User me, Conversation only) {
        int n = 0;
        for (Conversation c : conversations.values()) {
            if (only != null && c != only) continue;
            for (Message m : c.messages) if (m.to == me && !m.read) n++;
        }
        return n;
    }

    private static Message last(Conversation c) {
        return c.messages.get(c.messages.size() - 1);
    }

    // ------------------------------------------------------------------ payments' client token

    Object clientToken(User me) {
        // In this stub, the token is only Base64 of a "client-" prefix, the user id and random
        // hex, not a client token issued by the Braintree gateway.
        return obj("client_token", Base64.getEncoder().encodeToString(("client-" + me.id + "-" + hex(16)).getBytes(StandardCharsets.UTF_8)));
    }

    // ------------------------------------------------------------------ JSON views

    private Map<String, Object> loginResult(User u, String base) {
        String token = hex(20);
        tokens.put(token, new Object[]{u, now() + tokenTtl});
        return obj("token", token, "id_user", u.id, "username", u.username, "profile_image", u.picture == null ? "" : url(base, u.picture));
    }

    Map<String, Object> publicUser(User u, String base) {
        String pic = u.picture == null ? null : url(base, u.picture);
        int transactions = 0;
        for (Offer o : offers.values()) if (o.payment != null && (o.buyer == u || o.product.seller == u)) transactions++;
        return obj("id_user", u.id, "username", u.username, "name", u.first + " " + u.last, "first_name", u.first, "last_name", u.last,
                "email", u.email, "telephone", u.phone, "college", u.college, "major", u.major, "graduating", u.graduating,
                "picture", pic, "picture_68", pic, "picture_128", pic, "picture_200", pic, "picture_350", pic, "picture_800", pic, "url_picture", pic,
                "grade", grade(u), "member_since", new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date(u.created)),
                "date_register", date(u.created), "transactions", String.valueOf(transactions), "validated", flag(u.validated));
    }

    private Map<String, Object> fullUser(User u, String base) {
        Map<String, Object> m = publicUser(u, base);
        List<Object> accounts = new ArrayList<>();
        for (PayAccount a : u.accounts) {
            accounts.add(obj("id_payment_account", a.id, "id_user", u.id, "type", a.type, "braintree_bank", a.bank,
                    "braintree_venmo_cell", a.venmoCell, "confirmed", "1", "declined", "0",
                    "selected", flag(a == u.accounts.get(0)), "date", date(a.created)));
        }
        m.put("payment_accounts", accounts);
        m.put("credit", money(u.credit));
        if (u.credit > 0 && u.creditExpires > 0) m.put("credit_expiration_date", date(u.creditExpires));
        if (u.creditMoved > 0) m.put("credit_last_movement_date", date(u.creditMoved));
        m.put("referral_code", u.referral);
        m.put("register_source", u.source);
        if (u.idFacebook != null) m.put("id_facebook", u.idFacebook);
        return m;
    }

    Map<String, Object> product(Product p, String base) {
        String image = url(base, p.images.get(0));
        double[] ll = zips.get(p.zip);
        Map<String, Object> m = obj("id_product", p.id, "id_user", p.seller.id, "id_category", p.categoryId,
                "category", categoryById.get(p.categoryId), "title", p.title, "name", p.title, "description", p.description,
                "price", p.price, "zip", p.zip, "lat", ll == null ? null : String.valueOf(ll[0]), "lng", ll == null ? null : String.valueOf(ll[1]),
                "days_left", String.valueOf(Math.max(0, (expiresAt(p) - now() + DAY - 1) / DAY)), "duration", String.valueOf(p.duration),
                "date", date(p.listedAt), "date_register", date(p.created), "active", flag(active(p)), "sold", flag(p.sold != null),
                "sold_date", p.sold == null ? null : date(p.soldAt), "published", "1", "deleted", flag(p.deleted), "validated", "1",
                "username", p.seller.username, "grade", grade(p.seller), "profile_pic", p.seller.picture == null ? null : url(base, p.seller.picture),
                "user", publicUser(p.seller, base), "rating", "0");
        for (String k : Arrays.asList("image", "image_68", "image_97", "image_128", "image_200", "image_325", "image_350", "image_800",
                "image_square", "image_57_sq", "image_128_sq", "image_200_sq", "image_325_sq", "image_350_sq")) {
            m.put(k, image);
        }
        List<Object> pictures = new ArrayList<>();
        for (String name : p.images.subList(1, p.images.size())) {
            String u = url(base, name);
            pictures.add(obj("image", u, "image_68", u, "image_128", u, "image_200", u, "image_350", u, "image_800", u));
        }
        m.put("pictures", pictures);
        return m;
    }

    /** An offer as its buyer (sellerView false) or the product's seller sees it; user is the other party. */
    private Map<String, Object> offer(Offer o, boolean sellerView, String base) {
        Product p = o.product;
        User other = sellerView ? o.buyer : p.seller;
        Payment pay = o.payment;
        long left = open(o) ? Math.max(0, o.statusAt + OFFER_WINDOW - now()) / 1000 : 0;
        String h = String.valueOf(left / 3600), mi = String.valueOf(left % 3600 / 60), s = String.valueOf(left % 60);
        return obj("id_offer", o.id, "id_product", p.id, "id_user", o.buyer.id, "offer", money(o.amount),
                "counteroffer", o.counter == null ? null : money(o.counter), "status", o.status,
                "date", date(o.created), "date_offer", date(o.created), "date_counteroffer", o.counter == null ? null : date(o.counterAt),
                "status_date", date(o.statusAt), "timestamp_offer", String.valueOf(o.statusAt / 1000),
                "hours_left", h, "minutes_left", mi, "seconds_left", s, "time_left", h + ":" + mi + ":" + s,
                "expired", flag(o.status.endsWith("_expired")), "title", p.title, "price", p.price, "image", url(base, p.images.get(0)),
                "description", p.description, "zip", p.zip, "id_category", p.categoryId, "sold", flag(p.sold != null),
                "product", product(p, base), "user", publicUser(other, base), "username", other.username, "email", other.email,
                "telephone", other.phone, "id_payment", pay == null ? null : pay.id,
                "payment_code", pay == null || sellerView ? null : pay.code,
                "pickup_code", pay == null || pay.pickedUpAt == 0 ? null : pay.code,
                "pickup_date", pay == null || pay.pickedUpAt == 0 ? null : date(pay.pickedUpAt),
                "pickup_expired", flag(pickupExpired(pay)),
                "rating", flag(pay != null && (sellerView ? pay.ratedBySeller : pay.ratedByBuyer)));
    }

    // ------------------------------------------------------------------ helpers

    private User newUser(String first, String last, String email, String password, String source) {
        User u = new User();
        u.id = next("user");
        u.first = first == null ? "" : first.trim();
        u.last = last == null ? "" : last.trim();
        u.email = email.trim();
        u.password = password;
        u.source = source;
        u.created = now();
        u.validated = true;
        String stem = (u.first + u.last).toLowerCase().replaceAll("[^a-z0-9]", "");
        if (stem.isEmpty()) stem = "user";
        String name = stem;
        for (int i = 2; byUsername(name) != null; i++) name = stem + i;
        u.username = name;
        u.referral = (stem.length() > 6 ? stem.substring(0, 6) : stem).toUpperCase() + u.id + hex(2).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    /** A code matching someone's referral code credits that member. */
    private void applyInvite(User u, String code) {
        if (empty(code)) return;
        for (User x : users.values()) {
            if (x != u && code.trim().equalsIgnoreCase(x.referral)) {
                x.credit += REFERRAL_CREDIT;
                x.creditMoved = now();
                x.creditExpires = now() + CREDIT_LIFETIME;
            }
        }
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw new ApiError("User not found");
        return u;
    }

    private User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private User byUsername(String name) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(name)) return u;
        return null;
    }

    private Product ownProduct(User me, String idProduct) {
        Product p = products.get(idProduct);
        if (p == null || p.deleted) throw new ApiError("Product not found");
        if (p.seller != me) throw new ApiError("This is not your product");
        return p;
    }

    private long expiresAt(Product p) {
        return p.listedAt + p.duration * DAY;
    }

    private boolean active(Product p) {
        return p.sold == null && !p.deleted && now() < expiresAt(p);
    }

    private int activeCount(User u) {
        int n = 0;
        for (Product p : products.values()) if (p.seller == u && active(p)) n++;
        return n;
    }

    private static boolean open(Offer o) {
        return o.payment == null && ("".equals(o.status) || "counteroffer".equals(o.status) || "accepted".equals(o.status));
    }

    private static double agreed(Offer o) {
        return o.counter != null ? o.counter : o.amount;
    }

    private void touch(Offer o, String status, User by) {
        o.status = status;
        o.statusAt = o.changedAt = now();
        o.changedBy = by;
    }

    private boolean pickupExpired(Payment pay) {
        return pay != null && pay.pickedUpAt == 0 && now() >= pay.created + PICKUP_WINDOW;
    }

    private double distance(double[] from, Product p) {
        double[] to = zips.get(p.zip);
        if (from == null) return 0;
        if (to == null) return Double.MAX_VALUE;
        double dLat = from[0] - to[0], dLng = (from[1] - to[1]) * Math.cos(Math.toRadians(from[0]));
        return dLat * dLat + dLng * dLng;
    }

    private String grade(User u) {
        int sum = 0, n = 0;
        for (Grade g : grades) {
            if (g.rated == u) {
                sum += gradeInt(g.grade);
                n++;
            }
        }
        return n == 0 ? "" : String.valueOf("EDCBA".charAt((int) Math.round((double) sum / n) - 1));
    }

    private static int gradeInt(String grade) {
        return grade == null || grade.length() != 1 ? 0 : "EDCBA".indexOf(grade.toUpperCase()) + 1;
    }

    private String upload(Req.Part f) {
        String ext = f.contentType.contains("png") ? ".png" : ".jpg";
        String name = "img" + next("upload") + "_" + hex(4) + ext;
        uploads.put(name, new Upload(f.contentType, f.data));
        return name;
    }

    static String url(String base, String imageName) {
        return base + "/images/" + imageName;
    }

    private String next(String kind) {
        Integer n = seq.get(kind);
        n = n == null ? 1 : n + 1;
        seq.put(kind, n);
        return String.valueOf(n);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static double number(String s, String error) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(error);
        }
    }

    private static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean validEmail(String email) {
        return email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
