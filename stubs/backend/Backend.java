package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers POST api/v2/app, whose body is {"fun", "key", "model", "parameters"}, for each (model,
 * fun) that the app calls. Content (app config and texts, home items, categories, posts and
 * products, polls, forms, shipping methods, gateways, donations, subscriptions, coupons) comes
 * from the seed file stubs/backend/seed.json; accounts, OTP codes, sessions, carts, orders, wallet,
 * purchases, favourites, comments, tickets, votes, form answers and contact messages are made by
 * the calls and kept in memory. Errors are {code, fa, en, data} with a non-2xx status (26404:
 * nothing found). OTP codes are printed on the console, as an SMS would bring them. Payment
 * gateways and market billing answer unpaid. GET files/NAME serves the file NAME kept in
 * stubs/backend/files (downloads, PDFs).
 * Start: Backend.start(port) and stop() in-process, or java backend.Backend [port]; the port
 * defaults to the system property backend.port, else BACKEND_PORT, else 8585 (as the JNIEncrypt
 * stand-in's EngineBU does).
 */
public class Backend {

    private static Backend running;

    private final HttpServer server;
    private final int port;
    private final JsonObject seed;
    private final JsonObject templates;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Integer> pendingLogins = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> registrations = new HashMap<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    private final Map<Integer, JsonArray> carts = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final List<JsonObject> replies = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> formAnswers = new ArrayList<>();
    private final Map<Integer, Set<String>> votes = new HashMap<>();
    private final List<JsonObject> quizAttempts = new ArrayList<>();
    private int nextId = 1;

    /** An answer: HTTP status and body. */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private Backend(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.templates = seed.getAsJsonObject("templates");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v2/app", this::app);
        server.createContext("/pay/", this::pay);
        server.createContext("/files/", this::file);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public static synchronized Backend start(int port) throws IOException {
        if (running != null) running.server.stop(0);
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        running = new Backend(port, JsonParser.parseString(text).getAsJsonObject());
        System.out.println("backend: listening on http://127.0.0.1:" + running.port + "/");
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    public int port() {
        return port;
    }

    /** The last OTP code made for a phone number or email, as the SMS or mail would bring it. */
    public synchronized String code(String identity) {
        return codes.get(identity);
    }

    /** Charges the wallet of a login's user, as a paid wallet charge would (only a test's own call pays). */
    public synchronized void chargeWallet(String login, int amount) {
        JsonObject user = user(login);
        user.addProperty("wallet_balance", user.get("wallet_balance").getAsInt() + amount);
    }

    /** Marks an order delivered with its post tracking code, as the shop's staff would (only a test's own call). */
    public synchronized void deliverOrder(String login, String id, String tracking) {
        JsonObject o = order(user(login), id);
        o.addProperty("status", "finished");
        o.addProperty("post_tracking", tracking);
    }

    /** Gives a product's option a new price, as the shop's staff would (only a test's own call). */
    public synchronized void setPrice(String productId, String optionId, int price) {
        JsonObject product = post(productId);
        JsonArray options = JsonParser.parseString(str(product, "pp_variables_map")).getAsJsonArray();
        for (JsonElement e : options) if (str(e.getAsJsonObject(), "id").equals(optionId)) e.getAsJsonObject().addProperty("price", price);
        product.addProperty("pp_variables_map", options.toString());
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
        start(Integer.parseInt(port != null && !port.isEmpty() ? port : "8585"));
    }

    // ---- HTTP

    private void app(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = error(405, 26405, "فقط POST", "POST only");
            } else {
                JsonObject call = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, String> p = new HashMap<>();
                if (call.has("parameters") && call.get("parameters").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : call.getAsJsonObject("parameters").entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                    }
                }
                String function = str(call, "model") + "/" + str(call, "fun");
                synchronized (this) {
                    reply = call(function, p);
                }
                System.out.println("backend: " + function + " -> " + reply.status);
            }
        } catch (RuntimeException e) {
            reply = error(400, 26400, "درخواست نامعتبر", "Bad request: " + e);
        }
        send(exchange, reply.status, reply.body, "application/json; charset=utf-8");
    }

    /** The page that a gateway's payment URL opens: gateways are not rebuilt, so nothing is paid. */
    private void pay(HttpExchange exchange) throws IOException {
        send(exchange, 200, "<html><body><p>Payment gateway not available: the purchase stays unpaid.</p></body></html>",
                "text/html; charset=utf-8");
    }

    /** A file kept in files/ beside the seed file, as the app's downloader and PDF viewer fetch it; 404 if there is none. */
    private void file(HttpExchange exchange) throws IOException {
        java.nio.file.Path dir = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).toAbsolutePath().getParent().resolve("files").normalize();
        java.nio.file.Path path = dir.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!path.startsWith(dir) || !Files.isRegularFile(path)) {
            send(exchange, 404, "File not found", "text/plain; charset=utf-8");
            return;
        }
        byte[] bytes = Files.readAllBytes(path);
        exchange.getResponseHeaders().set("Content-Type", path.toString().endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- answers

    private Reply json(JsonElement element) {
        return new Reply(200, gson.toJson(element));
    }

    private Reply text(String raw) {
        return new Reply(200, raw);
    }

    private static Reply message(int code, String fa, String en, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("fa", fa);
        o.addProperty("en", en);
        o.addProperty("data", data);
        return new Reply(200, o.toString());
    }

    private static Reply ok(String fa, String en, String data) {
        return message(200, fa, en, data);
    }

    private static Reply error(int status, int code, String fa, String en) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("fa", fa);
        o.addProperty("en", en);
        o.addProperty("data", "");
        return new Reply(status, o.toString());
    }

    private static Reply notFound() {
        return error(404, 26404, "موردی یافت نشد", "Nothing found");
    }

    private static Reply loginNeeded() {
        return error(401, 26401, "ابتدا وارد حساب خود شوید", "Log in first");
    }

    private static Reply missing(String name) {
        return error(400, 26400, "مقدار " + name + " وارد نشده است", "Missing " + name);
    }

    private Reply list(JsonArray items) {
        return items.size() == 0 ? notFound() : json(items);
    }

    // ---- dispatch

    private Reply call(String function, Map<String, String> p) {
        switch (function) {
            case "AppConfig/get": return appConfig(p);
            case "User/simpleLogin": return simpleLogin(p);
            case "User/register": return register(p);
            case "User/otp_send_via_sms": return sendLoginCode(p.get("phone"), "phone");
            case "User/otp_send_via_email": return sendLoginCode(p.get("email"), "email");
            case "User/check_otp": return checkOtp(p);
            case "User/get_wallet_balance": return walletBalance(p);
            case "User/user_info_update": return updateUser(p);
            case "User/get_sessions": return getSessions(p);
            case "User/delete_session": return deleteSession(p);
            case "User/delete_session_with_device_id": return deleteDeviceSession(p);
            case "User/request_change_phone_and_otp_send": return requestChange(p, "phone");
            case "User/request_change_email_and_otp_send": return requestChange(p, "email");
            case "User/check_otp_for_request_change": return checkChange(p);
            case "Post/get": return getPost(p);
            case "Post/get_list_by_cat": return postsBy(p, post -> "0".equals(p.get("cat_id")) || matchesCat(post, p.get("cat_id")));
            case "Post/get_list_by_ids": return postsByIds(p);
            case "Post/get_list_by_type": return postsBy(p, post -> matchesType(post, p.get("type")));
            case "Post/add_post_to_fav": return favourite(p, true);
            case "Post/remove_post_from_fav": return favourite(p, false);
            case "Post/get_favs_list": return favourites(p);
            case "Post/get_list_by_search_title": return searchTitle(p);
            case "Post/get_list_by_search_content": return searchContent(p);
            case "Post/get_list_purchased_single_post": return purchasedPosts(p, false);
            case "Post/get_list_purchased_virtual_products": return purchasedPosts(p, true);
            case "Post/get_list_by_subscribe": return postsBy(p, post -> splitIds(str(post, "subscribe_ids")).contains(p.get("sub_id")));
            case "Quiz/get": return getQuiz(p);
            case "Quiz/submit_answers": return submitQuizAnswers(p);
            case "Poll/get": return getPoll(p);
            case "Poll/vote": return vote(p);
            case "Form/get": return getForm(p);
            case "Form/write": return writeForm(p);
            case "Comment/get": return getComments(p);
            case "Comment/write": return writeComment(p);
            case "ContactUs/write": return contact(p);
            case "Ticket/get_tickets": return getTickets(p);
            case "Ticket/open_ticket": return openTicket(p);
            case "Ticket/get_ticket": return getTicket(p);
            case "Ticket/get_ticket_replys": return getReplies(p);
            case "Ticket/add_ticket_reply": return addReply(p);
            case "Ticket/close_ticket": return closeTicket(p);
            case "Order/add_item_to_cart": return addToCart(p);
            case "Order/get_cart": return getCart(p);
            case "Order/update_cart_item": return updateCartItem(p);
            case "Order/submit": return submitOrder(p);
            case "Order/get_all_orders": return getOrders(p);
            case "Order/get": return getOrder(p);
            case "Order/update_order_cart": return updateOrderCart(p);
            case "Order/cancel_order": return cancelOrder(p);
            case "Order/return_order_req": return returnOrder(p);
            case "Purchase/get_all_purchases": return getPurchases(p);
            case "Purchase/check_coupon": return checkCoupon(p);
            case "Purchase/create_pending_purchase_wallet": return payFromWallet(p);
            case "Purchase/create_pending_purchase_zarinpal": return pendingPurchase(p, "zarinpal");
            case "Purchase/create_pending_purchase_payping": return pendingPurchase(p, "payping");
            case "Purchase/create_pending_purchase_bazaar_myket": return pendingPurchase(p, p.get("market"));
            case "Purchase/check_purchase_bazaar_myket": return checkMarketPurchase(p);
            default: return error(404, 26404, "تابع ناشناخته", "Unknown function " + function);
        }
    }

    // ---- AppConfig

    private Reply appConfig(Map<String, String> p) {
        String login = p.get("user_id");
        JsonObject user = user(login);
        if (user != null && user.get("is_blocked").getAsInt() == 1) {
            return error(403, 26409, "حساب شما مسدود شده است", "This account is blocked");
        }
        JsonObject root = new JsonObject();
        for (String key : new String[]{"intro_items", "navdrawer_items", "homepage_items", "shipping_methods", "variable_map",
                "gateways", "gateways_map", "color_map", "donates", "wallet", "account_items", "messages", "categories",
                "bottombar_items", "subscribes"}) {
            root.add(key, seed.get(key).deepCopy());
        }
        root.add("user_object", user != null ? user.deepCopy() : template("user"));
        JsonArray paid = new JsonArray();
        if (user != null) for (JsonObject t : transactions) if (owns(t, user) && "paid".equals(str(t, "status"))) paid.add(t);
        root.addProperty("purchases", paid.size() == 0 ? "" : paid.toString());
        root.add("luckywheel_items", new JsonArray());
        root.add("app_text", seed.get("app_text").deepCopy());
        root.add("bubble_object", stats(user));
        // a login whose session was removed (from another device, or by logging out) is cleared
        boolean gone = login != null && !login.trim().isEmpty() && !"user_already_logged_out".equals(login) && user == null;
        root.addProperty("force_logout", gone ? 1 : 0);
        root.add("app_config", seed.get("app_config").deepCopy());
        root.addProperty("user_show_name", user != null ? str(user, "name") : "");
        return json(root);
    }

    private JsonObject stats(JsonObject user) {
        JsonObject s = template("stats");
        if (user == null) return s;
        int id = id(user);
        int cartItems = 0;
        for (JsonElement item : cart(id)) cartItems += item.getAsJsonObject().get("quantity").getAsInt();
        int openTickets = 0, workingOrders = 0, activeSessions = 0, subscribes = 0;
        for (JsonObject t : tickets) if (owns(t, user) && !"closed".equals(str(t, "status"))) openTickets++;
        for (JsonObject o : orders) if (owns(o, user) && ("working".equals(str(o, "status")) || "waiting".equals(str(o, "status")))) workingOrders++;
        for (JsonObject d : sessions.values()) if (owns(d, user)) activeSessions++;
        for (JsonObject t : transactions) if (owns(t, user) && "paid".equals(str(t, "status")) && "subscribe".equals(str(t, "purchase_type"))) subscribes++;
        s.addProperty("cart_items", cartItems);
        s.addProperty("open_tickets", openTickets);
        s.addProperty("working_orders", workingOrders);
        s.addProperty("active_sessions", activeSessions);
        s.addProperty("active_subscribes", subscribes);
        return s;
    }

    // ---- accounts and sessions

    /** The user whose login (a session token) this is, or null. */
    private JsonObject user(String login) {
        if (login == null) return null;
        JsonObject session = sessions.get(login.trim());
        return session == null ? null : userById(session.get("user_id").getAsInt());
    }

    private JsonObject userById(int id) {
        for (JsonObject u : users) if (id(u) == id) return u;
        return null;
    }

    /** The user of a login or of a login held back by the device limit (login_data_temp). */
    private JsonObject userOrPending(String login) {
        JsonObject user = user(login);
        if (user == null && login != null && pendingLogins.containsKey(login.trim())) user = userById(pendingLogins.get(login.trim()));
        return user;
    }

    private JsonObject findUser(String identity) {
        if (identity == null || identity.trim().isEmpty()) return null;
        String id = identity.trim();
        for (JsonObject u : users) {
            if (id.equalsIgnoreCase(str(u, "username")) || id.equals(str(u, "phone")) || id.equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    /** A new session for the device, or 26900 with a held-back login when the device limit is full. */
    private Reply logIn(JsonObject user, Map<String, String> p) {
        String deviceId = p.get("device_id") != null ? p.get("device_id") : "";
        int count = 0;
        for (Map.Entry<String, JsonObject> e : sessions.entrySet()) {
            if (!owns(e.getValue(), user)) continue;
            if (deviceId.equals(str(e.getValue(), "device_id"))) return text(e.getKey());
            count++;
        }
        int limit = parseInt(str(seed.getAsJsonObject("app_config"), "device_signin_limit"), 0);
        if (limit > 0 && count >= limit) {
            String held = token();
            pendingLogins.put(held, id(user));
            return new Reply(403, message(26900, "تعداد دستگاه های فعال به حداکثر رسیده است، یکی را حذف کنید",
                    "The device limit is reached: remove a session first", held).body);
        }
        JsonObject device = template("device");
        device.addProperty("id", nextId++);
        device.addProperty("device_name", p.get("device_name") != null ? p.get("device_name") : "");
        device.addProperty("device_id", deviceId);
        device.addProperty("date", now());
        device.addProperty("status", 1);
        device.addProperty("user_id", id(user));
        String token = token();
        sessions.put(token, device);
        return text(token);
    }

    private Reply simpleLogin(Map<String, String> p) {
        JsonObject user = findUser(p.get("identity"));
        if (user == null || p.get("password") == null || !p.get("password").equals(passwords.get(id(user)))) {
            return error(401, 26401, "نام کاربری یا رمز عبور اشتباه است", "Wrong username or password");
        }
        return logIn(user, p);
    }

    private Reply register(Map<String, String> p) {
        String email = trim(p.get("email")), phone = trim(p.get("phone")), username = trim(p.get("username"));
        if (email.isEmpty() && phone.isEmpty()) return missing("phone");
        for (String identity : new String[]{email, phone, username}) {
            if (!identity.isEmpty() && findUser(identity) != null) {
                return error(409, 26402, "این حساب قبلا ثبت شده است", identity + " is already registered");
            }
        }
        JsonObject user = template("user");
        user.addProperty("name", trim(p.get("name")));
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("username", username);
        if (p.get("password") != null) {
            // password mode: the account is made at once and the answer is the new login
            user.addProperty("id", nextId++);
            user.addProperty("date", now());
            users.add(user);
            passwords.put(id(user), p.get("password"));
            return logIn(user, p);
        }
        // code mode: the account is made when the code sent to the phone (or email) comes back,
        // with either of them as the identity
        String identity = !phone.isEmpty() ? phone : email;
        sendCode(identity);
        for (String id : new String[]{phone, email}) {
            if (id.isEmpty()) continue;
            registrations.put(id, user);
            codes.put(id, codes.get(identity));
        }
        return ok("کد تایید ارسال شد", "A code was sent to " + identity, "");
    }

    private Reply sendLoginCode(String identity, String kind) {
        if (identity == null || identity.trim().isEmpty()) return missing(kind);
        if (findUser(identity) == null) return error(404, 26404, "حسابی با این مشخصات یافت نشد", "No account with this " + kind);
        sendCode(identity.trim());
        return ok("کد تایید ارسال شد", "A code was sent to " + identity.trim(), "");
    }

    private void sendCode(String identity) {
        String code = String.format(Locale.US, "%05d", random.nextInt(100000));
        codes.put(identity, code);
        System.out.println("backend: code for " + identity + ": " + code);
    }

    private boolean takeCode(String identity, String code) {
        if (identity == null || code == null || !code.trim().equals(codes.get(identity.trim()))) return false;
        codes.remove(identity.trim());
        return true;
    }

    private Reply checkOtp(Map<String, String> p) {
        String identity = trim(p.get("identity"));
        if (!takeCode(identity, p.get("otp"))) return error(400, 26403, "کد وارد شده اشتباه است", "Wrong code");
        JsonObject user = registrations.remove(identity);
        if (user != null) {
            registrations.values().remove(user);
            codes.remove(str(user, "phone"));
            codes.remove(str(user, "email"));
            user.addProperty("id", nextId++);
            user.addProperty("date", now());
            user.addProperty(identity.contains("@") ? "email_verify" : "phone_verify", 1);
            users.add(user);
        } else {
            user = findUser(identity);
            if (user == null) return notFound();
        }
        if (p.get("newpass") != null && !p.get("newpass").isEmpty()) passwords.put(id(user), p.get("newpass"));
        return logIn(user, p);
    }

    private Reply walletBalance(Map<String, String> p) {
        JsonObject user = user(p.get("id"));
        if (user == null) return loginNeeded();
        String balance = String.valueOf(user.get("wallet_balance").getAsInt());
        return ok("موجودی کیف پول", "Wallet balance", balance);
    }

    private Reply updateUser(Map<String, String> p) {
        JsonObject user = user(p.get("id"));
        if (user == null) return loginNeeded();
        for (String key : new String[]{"name", "province", "city", "melli_code", "address", "postal_code", "credit_card_number"}) {
            if (p.get(key) != null) user.addProperty(key, p.get(key));
        }
        boolean complete = !str(user, "name").isEmpty() && !str(user, "address").isEmpty() && !str(user, "postal_code").isEmpty();
        user.addProperty("is_account_completed", complete ? 1 : 0);
        return ok("اطلاعات ذخیره شد", "Saved", "");
    }

    private Reply getSessions(Map<String, String> p) {
        JsonObject user = userOrPending(p.get("id"));
        if (user == null) return loginNeeded();
        JsonArray list = new JsonArray();
        for (JsonObject d : sessions.values()) if (owns(d, user)) list.add(d);
        return json(list);
    }

    private Reply deleteSession(Map<String, String> p) {
        JsonObject user = userOrPending(p.get("id"));
        if (user == null) return loginNeeded();
        boolean removed = sessions.values().removeIf(d -> owns(d, user) && String.valueOf(d.get("id").getAsInt()).equals(p.get("session_id")));
        return removed ? ok("نشست حذف شد", "Session removed", "") : notFound();
    }

    private Reply deleteDeviceSession(Map<String, String> p) {
        JsonObject user = user(p.get("id"));
        if (user == null) return loginNeeded();
        sessions.values().removeIf(d -> owns(d, user) && str(d, "device_id").equals(p.get("device_id")));
        return ok("از حساب خارج شدید", "Logged out", "");
    }

    private Reply requestChange(Map<String, String> p, String kind) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        String value = trim(p.get(kind));
        if (value.isEmpty()) return missing(kind);
        JsonObject other = findUser(value);
        if (other != null && other != user) return error(409, 26402, "این مقدار برای حساب دیگری ثبت شده است", value + " belongs to another account");
        user.addProperty(kind + "_temp", value);
        sendCode(value);
        return ok("کد تایید ارسال شد", "A code was sent to " + value, "");
    }

    private Reply checkChange(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        String kind = "email".equals(p.get("type")) ? "email" : "phone";
        // state 3 verifies the address the account has; 1 and 2 take the new one asked for
        String value = "3".equals(p.get("state")) ? str(user, kind) : str(user, kind + "_temp");
        if (!takeCode(value, p.get("otp"))) return error(400, 26403, "کد وارد شده اشتباه است", "Wrong code");
        user.addProperty(kind, value);
        user.addProperty(kind + "_temp", "");
        user.addProperty(kind + "_verify", 1);
        return ok("تایید شد", "Verified", value);
    }

    // ---- posts

    private List<JsonObject> posts() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("posts")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject post(String id) {
        for (JsonObject post : posts()) if (String.valueOf(post.get("id").getAsInt()).equals(trim(id))) return post;
        return null;
    }

    /** The post as the given user sees it: counters, favourite and cart state, the preview in place of paid content. */
    private JsonObject view(JsonObject post, JsonObject user) {
        JsonObject o = post.deepCopy();
        int id = post.get("id").getAsInt();
        int count = 0;
        for (JsonObject c : comments) if (c.get("post_id").getAsInt() == id) count++;
        o.addProperty("comments_count", count);
        int likes = 0;
        for (Set<Integer> set : favourites.values()) if (set.contains(id)) likes++;
        o.addProperty("like_counter", likes);
        boolean subscribed = false;
        if (user != null) {
            o.addProperty("is_user_fav", favourites.getOrDefault(id(user), new LinkedHashSet<>()).contains(id) ? 1 : 0);
            // the items in the user's cart, as the product page's cart bubble counts them
            o.addProperty("cart_items_count", cart(id(user)).size());
            for (JsonObject t : transactions) {
                if (owns(t, user) && "paid".equals(str(t, "status")) && t.get("type_id").getAsInt() == id && "post".equals(str(t, "purchase_type"))) o.addProperty("user_has_bought_this_virtual_product", 1);
                if (owns(t, user) && "paid".equals(str(t, "status")) && "subscribe".equals(str(t, "purchase_type"))
                        && splitIds(str(post, "subscribe_ids")).contains(String.valueOf(t.get("type_id").getAsInt()))) subscribed = true;
            }
        }
        // the paid content goes only to the post's buyers and subscribers; the others get its preview
        boolean unpaid = post.get("single_buy").getAsInt() == 1 && o.get("user_has_bought_this_virtual_product").getAsInt() != 1;
        if (unpaid || !subscribed && !splitIds(str(post, "subscribe_ids")).isEmpty()) o.addProperty("data", str(post, "data_preview"));
        return o;
    }

    private static boolean matchesCat(JsonObject post, String cat) {
        String c = trim(cat);
        return String.valueOf(post.get("cat_id").getAsInt()).equals(c) || String.valueOf(post.get("cat_id2").getAsInt()).equals(c)
                || String.valueOf(post.get("cat_id3").getAsInt()).equals(c);
    }

    private static boolean matchesType(JsonObject post, String type) {
        String t = trim(type);
        if (t.startsWith("amazing_discount")) return post.get("pp_is_amazing_discount").getAsInt() == 1;
        return t.isEmpty() || t.equals(str(post, "type")) || t.equals(str(post, "pp_type"));
    }

    private Reply getPost(Map<String, String> p) {
        JsonObject post = post(p.get("id"));
        if (post == null) return notFound();
        post.addProperty("view_counter", post.get("view_counter").getAsInt() + 1);
        return json(view(post, user(p.get("user_id"))));
    }

    private Reply postsBy(Map<String, String> p, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts()) if (post.get("published").getAsInt() == 1 && filter.test(post)) found.add(post);
        return list(ordered(found, p, user(p.get("user_id"))));
    }

    private Reply postsByIds(Map<String, String> p) {
        List<String> ids = splitIds(p.get("ids"));
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject post = post(id);
            if (post != null) found.add(post);
        }
        return list(ordered(found, p, null));
    }

    /** Sorted by order_by (newest first unless it names another order), cut to limit. */
    private JsonArray ordered(List<JsonObject> posts, Map<String, String> p, JsonObject user) {
        String order = trim(p.get("order_by")).toLowerCase(Locale.US);
        Comparator<JsonObject> by;
        if (order.contains("old")) by = Comparator.comparing(o -> str(o, "date"));
        else if (order.contains("view")) by = Comparator.comparing((JsonObject o) -> o.get("view_counter").getAsInt()).reversed();
        else if (order.contains("price")) by = Comparator.comparing((JsonObject o) -> o.get("price").getAsInt());
        else if (order.contains("pos")) by = Comparator.comparing((JsonObject o) -> o.get("pos").getAsInt());
        else if (order.isEmpty() || order.contains("new") || order.contains("date")) by = Comparator.comparing((JsonObject o) -> str(o, "date")).reversed();
        else by = null;
        if (by != null && !p.containsKey("ids")) posts.sort(by);
        int limit = parseInt(p.get("limit"), 0);
        JsonArray out = new JsonArray();
        for (JsonObject post : posts) {
            if (limit > 0 && out.size() >= limit) break;
            out.add(view(post, user));
        }
        return out;
    }

    private Reply favourite(Map<String, String> p, boolean add) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject post = post(p.get("post_id"));
        if (post == null) return notFound();
        Set<Integer> set = favourites.computeIfAbsent(id(user), k -> new LinkedHashSet<>());
        if (add) set.add(post.get("id").getAsInt());
        else set.remove(post.get("id").getAsInt());
        return add ? ok("به علاقه مندی ها اضافه شد", "Added to favourites", "") : ok("از علاقه مندی ها حذف شد", "Removed from favourites", "");
    }

    private Reply favourites(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonArray out = new JsonArray();
        for (int id : favourites.getOrDefault(id(user), new LinkedHashSet<>())) {
            JsonObject post = post(String.valueOf(id));
            if (post != null && "product".equals(p.get("post_type")) == "product".equals(str(post, "type"))) out.add(view(post, user));
        }
        return list(out);
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.US).contains(needle.toLowerCase(Locale.US));
    }

    private Reply searchTitle(Map<String, String> p) {
        String text = trim(p.get("text"));
        if (text.isEmpty()) return missing("text");
        JsonArray posts = new JsonArray();
        for (JsonObject post : posts()) {
            if (("0".equals(trim(p.get("cat_id"))) || matchesCat(post, p.get("cat_id"))) && contains(str(post, "title"), text)) posts.add(view(post, null));
        }
        JsonArray cats = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("categories")) if (contains(str(c.getAsJsonObject(), "title"), text)) cats.add(c);
        if (posts.size() == 0 && cats.size() == 0) return notFound();
        JsonObject o = new JsonObject();
        o.add("posts", posts);
        o.add("cats", cats);
        return json(o);
    }

    private Reply searchContent(Map<String, String> p) {
        String text = trim(p.get("text"));
        if (text.isEmpty()) return missing("text");
        JsonArray out = new JsonArray();
        for (JsonObject post : posts()) {
            boolean inCat = "0".equals(trim(p.get("cat_id"))) || matchesCat(post, p.get("cat_id"));
            if (inCat && (contains(str(post, "data"), text) || contains(str(post, "summary"), text) || contains(str(post, "title"), text))) out.add(view(post, null));
        }
        return list(out);
    }

    private Reply purchasedPosts(Map<String, String> p, boolean virtual) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonArray out = new JsonArray();
        for (JsonObject t : transactions) {
            if (!owns(t, user) || !"paid".equals(str(t, "status")) || !"post".equals(str(t, "purchase_type"))) continue;
            JsonObject post = post(String.valueOf(t.get("type_id").getAsInt()));
            if (post != null && virtual == "virtual".equals(str(post, "pp_type"))) out.add(view(post, user));
        }
        return list(out);
    }

    // ---- polls and forms

    private JsonObject poll(String id) {
        for (JsonElement e : seed.getAsJsonArray("polls")) {
            JsonObject widget = e.getAsJsonObject();
            if (String.valueOf(widget.getAsJsonObject("poll").get("id").getAsInt()).equals(trim(id))) return widget;
        }
        return null;
    }

    private JsonObject pollView(JsonObject widget) {
        JsonObject o = widget.deepCopy();
        for (JsonElement e : o.getAsJsonArray("poll_items")) {
            JsonObject option = e.getAsJsonObject();
            JsonArray voters = new JsonArray();
            for (String v : votes.getOrDefault(option.get("id").getAsInt(), new LinkedHashSet<>())) voters.add(v);
            option.addProperty("voters", voters.toString());
        }
        return o;
    }

    private Reply getPoll(Map<String, String> p) {
        JsonObject widget = poll(p.get("id"));
        return widget == null ? notFound() : json(pollView(widget));
    }

    private Reply vote(Map<String, String> p) {
        JsonObject widget = poll(p.get("id"));
        if (widget == null) return notFound();
        String voter = trim(p.get("user_id"));
        if (user(voter) == null) return loginNeeded();
        JsonObject poll = widget.getAsJsonObject("poll");
        if (poll.get("active").getAsInt() != 1) return error(403, 26403, "این نظرسنجی بسته شده است", "This poll is closed");
        Integer chosen = null;
        List<Integer> options = new ArrayList<>();
        for (JsonElement e : widget.getAsJsonArray("poll_items")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            options.add(id);
            if (String.valueOf(id).equals(trim(p.get("vote")))) chosen = id;
        }
        if (chosen == null) return notFound();
        boolean voted = false;
        for (int id : options) voted |= votes.getOrDefault(id, new LinkedHashSet<>()).contains(voter);
        if (voted && poll.get("user_can_change_vote").getAsInt() != 1 && poll.get("multiple_select").getAsInt() != 1) {
            return error(403, 26403, "قبلا رای داده اید", "You have already voted");
        }
        if (poll.get("multiple_select").getAsInt() != 1) for (int id : options) votes.getOrDefault(id, new LinkedHashSet<>()).remove(voter);
        votes.computeIfAbsent(chosen, k -> new LinkedHashSet<>()).add(voter);
        return json(pollView(widget));
    }

    // ---- quizzes

    private JsonObject quiz(String id) {
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(trim(id))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The attempts this user (a login) has sent for a quiz, newest first, as the app reads them. */
    private JsonArray attempts(JsonObject quiz, String login) {
        JsonArray out = new JsonArray();
        JsonObject user = user(login);
        if (user == null) return out;
        for (int i = quizAttempts.size() - 1; i >= 0; i--) {
            JsonObject a = quizAttempts.get(i);
            if (a.get("quiz_id").getAsInt() == id(quiz) && a.get("user_id").getAsInt() == id(user)) out.add(a);
        }
        return out;
    }

    /** The quiz with the caller's earlier attempts in user_answers (a JSON text) and their count. */
    private Reply getQuiz(Map<String, String> p) {
        JsonObject quiz = quiz(p.get("id"));
        if (quiz == null) return notFound();
        JsonObject view = quiz.deepCopy();
        JsonArray attempts = attempts(quiz, p.get("user_id"));
        view.addProperty("user_answers", attempts.toString());
        view.addProperty("times_user_taken_this_quiz", attempts.size());
        return json(view);
    }

    private Reply submitQuizAnswers(Map<String, String> p) {
        JsonObject quiz = quiz(p.get("quiz_id"));
        if (quiz == null) return notFound();
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        String answers = trim(p.get("user_answer_key"));
        if (answers.isEmpty()) return missing("user_answer_key");
        if (quiz.get("active").getAsInt() != 1) return error(403, 26403, "این آزمون فعال نیست", "This quiz is not active");
        if (quiz.get("user_can_retake_quiz").getAsInt() != 1 && attempts(quiz, p.get("user_id")).size() > 0) {
            return error(403, 26403, "قبلا در این آزمون شرکت کرده اید", "You have already taken this quiz");
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("id", nextId++);
        attempt.addProperty("quiz_id", id(quiz));
        attempt.addProperty("user_id", id(user));
        attempt.addProperty("quiz_end_time", now());
        attempt.addProperty("user_answer_key", answers);
        quizAttempts.add(attempt);
        return ok("پاسخ های شما ثبت شد", "Your answers are saved", String.valueOf(attempt.get("id").getAsInt()));
    }

    private JsonObject form(String id) {
        for (JsonElement e : seed.getAsJsonArray("forms")) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(trim(id))) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply getForm(Map<String, String> p) {
        JsonObject form = form(p.get("id"));
        return form == null ? notFound() : json(form);
    }

    private Reply writeForm(Map<String, String> p) {
        JsonObject form = form(p.get("form_id"));
        if (form == null) return notFound();
        String sender = trim(p.get("user_id"));
        if (form.get("user_can_resend_data").getAsInt() != 1) {
            for (JsonObject a : formAnswers) {
                if (!sender.isEmpty() && sender.equals(str(a, "user_id")) && str(a, "form_id").equals(trim(p.get("form_id")))) {
                    return error(403, 26403, "قبلا این فرم را فرستاده اید", "You have already sent this form");
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("form_id", trim(p.get("form_id")));
        answer.addProperty("user_id", sender);
        answer.addProperty("response", p.get("response"));
        answer.addProperty("date", now());
        formAnswers.add(answer);
        return ok("فرم ارسال شد", "Form sent", "");
    }

    // ---- comments and contact

    private Reply getComments(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            if (String.valueOf(c.get("post_id").getAsInt()).equals(trim(p.get("post_id"))) && c.get("confirmed").getAsInt() == 1) out.add(c);
        }
        return list(out);
    }

    private Reply writeComment(Map<String, String> p) {
        JsonObject post = post(p.get("post_id"));
        if (post == null) return notFound();
        if (post.get("comments").getAsInt() != 1) return error(403, 26403, "ارسال دیدگاه برای این مطلب بسته است", "Comments are closed");
        String text = trim(p.get("comment"));
        if (text.isEmpty()) return missing("comment");
        JsonObject user = user(p.get("user_id"));
        JsonObject c = template("comment");
        c.addProperty("id", nextId++);
        c.addProperty("show_name", p.get("show_name") != null ? p.get("show_name") : "");
        c.addProperty("post_id", post.get("id").getAsInt());
        c.addProperty("user_id", user != null ? id(user) : 0);
        c.addProperty("reply_of_comment_id", parseInt(p.get("reply_of_comment_id"), 0));
        c.addProperty("comment_text", text);
        c.addProperty("confirmed", 1);
        c.addProperty("date", now());
        comments.add(c);
        return ok("دیدگاه شما ثبت شد", "Comment saved", String.valueOf(c.get("id").getAsInt()));
    }

    private Reply contact(Map<String, String> p) {
        String text = trim(p.get("text"));
        if (text.length() < 10) return error(400, 26400, "متن پیام کوتاه است", "The message is too short");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("user_id", trim(p.get("user_id")));
        m.addProperty("subject", trim(p.get("subject")));
        m.addProperty("phone_email", trim(p.get("phone_email")));
        m.addProperty("text", text);
        m.addProperty("date", now());
        messages.add(m);
        return ok("پیام شما ارسال شد", "Message sent", "");
    }

    // ---- tickets

    private JsonObject ticket(JsonObject user, String id) {
        for (JsonObject t : tickets) if (owns(t, user) && String.valueOf(t.get("id").getAsInt()).equals(trim(id))) return t;
        return null;
    }

    private Reply getTickets(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonArray out = new JsonArray();
        for (int i = tickets.size() - 1; i >= 0; i--) if (owns(tickets.get(i), user)) out.add(tickets.get(i));
        return json(out);
    }

    private Reply openTicket(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        if (trim(p.get("subject")).isEmpty()) return missing("subject");
        if (trim(p.get("reply")).isEmpty()) return missing("reply");
        JsonObject t = template("ticket");
        t.addProperty("id", nextId++);
        t.addProperty("user_id", id(user));
        t.addProperty("subject", trim(p.get("subject")));
        t.addProperty("priority", parseInt(p.get("priority"), 0));
        t.addProperty("status", "waiting");
        t.addProperty("date", now());
        tickets.add(t);
        reply(t, user, p.get("reply"));
        return ok("تیکت ثبت شد", "Ticket opened", String.valueOf(t.get("id").getAsInt()));
    }

    private void reply(JsonObject ticket, JsonObject user, String text) {
        JsonObject r = template("ticket_reply");
        r.addProperty("id", nextId++);
        r.addProperty("ticket_id", ticket.get("id").getAsInt());
        r.addProperty("user_id", id(user));
        r.addProperty("text", text);
        r.addProperty("date", now());
        r.addProperty("rule_label", "user");
        replies.add(r);
    }

    private Reply getTicket(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject t = ticket(user, p.get("ticket_id"));
        return t == null ? notFound() : json(t);
    }

    private Reply getReplies(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject t = ticket(user, p.get("ticket_id"));
        if (t == null) return notFound();
        JsonArray out = new JsonArray();
        for (JsonObject r : replies) if (r.get("ticket_id").getAsInt() == t.get("id").getAsInt()) out.add(r);
        return json(out);
    }

    private Reply addReply(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject t = ticket(user, p.get("ticket_id"));
        if (t == null) return notFound();
        if (trim(p.get("reply")).isEmpty()) return missing("reply");
        reply(t, user, p.get("reply"));
        // a reply also reopens a closed ticket, as the ticket page tells the user
        t.addProperty("status", "useranswered");
        return ok("پاسخ ثبت شد", "Reply sent", "");
    }

    private Reply closeTicket(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject t = ticket(user, p.get("ticket_id"));
        if (t == null) return notFound();
        t.addProperty("status", "closed");
        return ok("تیکت بسته شد", "Ticket closed", "");
    }

    // ---- cart and orders

    private JsonArray cart(int userId) {
        return carts.computeIfAbsent(userId, k -> new JsonArray());
    }

    private Reply addToCart(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject product = post(p.get("product_id"));
        if (product == null || !"product".equals(str(product, "type"))) return notFound();
        JsonObject option = option(product, p.get("variable_id"));
        if (option == null) return error(404, 26404, "این گزینه از کالا یافت نشد", "No such option of this product");
        String variable = trim(p.get("variable_id"));
        int max = product.get("pp_quantity_limit_for_every_user").getAsInt();
        for (JsonElement e : cart(id(user))) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "product_id").equals(String.valueOf(product.get("id").getAsInt())) && str(item, "variable_id").equals(variable)) {
                int quantity = item.get("quantity").getAsInt();
                if (max > 0 && quantity >= max) return error(403, 26403, "بیش از این تعداد نمی توانید بخرید", "No more of this item can be bought");
                item.addProperty("quantity", quantity + 1);
                return message(26202, "تعداد این کالا در سبد خرید افزایش یافت", "One more of this item is in the cart", "");
            }
        }
        JsonObject item = template("cart_item");
        item.addProperty("product_id", String.valueOf(product.get("id").getAsInt()));
        item.addProperty("product_name", str(product, "title"));
        item.addProperty("variable_id", variable);
        item.addProperty("variable_name", optionName(product, option));
        item.addProperty("type", str(product, "pp_type"));
        item.addProperty("price", str(option, "price"));
        item.addProperty("price_off", str(option, "price_off"));
        item.addProperty("quantity", 1);
        item.addProperty("max_quantity", max);
        item.addProperty("max_quantity_for_user", max);
        item.addProperty("product_image", str(product, "image"));
        cart(id(user)).add(item);
        return ok("به سبد خرید اضافه شد", "Added to the cart", "");
    }

    /** The product's option (an entry of its pp_variables_map) with this id, or null. */
    private static JsonObject option(JsonObject product, String id) {
        if (str(product, "pp_variables_map").trim().isEmpty()) return null;
        for (JsonElement e : JsonParser.parseString(str(product, "pp_variables_map")).getAsJsonArray()) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(trim(id))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The option's name: the texts of its variables (pp_variables_list), as "Large / Red"; "" for a product without options. */
    private static String optionName(JsonObject product, JsonObject option) {
        if (str(product, "pp_variables_list").trim().isEmpty()) return "";
        JsonArray variables = JsonParser.parseString(str(product, "pp_variables_list")).getAsJsonArray();
        StringBuilder name = new StringBuilder();
        for (String id : splitIds(str(option, "variables"))) {
            for (JsonElement e : variables) {
                if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(id)) name.append(name.length() == 0 ? "" : " / ").append(str(e.getAsJsonObject(), "text"));
            }
        }
        return name.toString();
    }

    private Reply getCart(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        return list(cart(id(user)));
    }

    /** Sets the quantity of one cart item (product and variable); 0 takes it out of the cart. */
    private Reply updateCartItem(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        int quantity = parseInt(p.get("quantity"), -1);
        if (quantity < 0) return missing("quantity");
        JsonArray cart = cart(id(user));
        for (int i = 0; i < cart.size(); i++) {
            JsonObject item = cart.get(i).getAsJsonObject();
            if (str(item, "product_id").equals(trim(p.get("product_id"))) && str(item, "variable_id").equals(trim(p.get("variable_id")))) {
                int max = item.get("max_quantity_for_user").getAsInt();
                if (max > 0 && quantity > max) return error(403, 26403, "بیش از این تعداد نمی توانید بخرید", "No more of this item can be bought");
                if (quantity == 0) cart.remove(i);
                else item.addProperty("quantity", quantity);
                return ok("سبد خرید به روز شد", "Cart updated", "");
            }
        }
        return notFound();
    }

    private static int itemPrice(JsonObject item) {
        int off = parseInt(str(item, "price_off"), 0);
        return (off > 0 ? off : parseInt(str(item, "price"), 0)) * item.get("quantity").getAsInt();
    }

    private Reply submitOrder(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonArray cart = cart(id(user));
        if (cart.size() == 0) return error(404, 26404, "سبد خرید خالی است", "The cart is empty");
        for (String key : new String[]{"shipping_name", "shipping_address", "shipping_phone"}) if (trim(p.get(key)).isEmpty()) return missing(key);
        JsonObject o = template("order");
        o.addProperty("id", nextId++);
        o.addProperty("user_id", id(user));
        o.addProperty("status", "waiting");
        o.addProperty("date", now());
        o.addProperty("cart_data", cart.toString());
        for (String key : new String[]{"shipping_name", "shipping_province", "shipping_city", "shipping_address", "shipping_phone",
                "shipping_postal_code", "order_note", "shipping_method_code", "shipping_method_title", "shipping_method_cost", "shipping_method_notes"}) {
            o.addProperty(key, trim(p.get(key)));
        }
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : cart) ids.append(ids.length() == 0 ? "" : ",").append(str(e.getAsJsonObject(), "product_id"));
        o.addProperty("purchased_product_ids", ids.toString());
        log(o, "submit", "Order submitted");
        orders.add(o);
        carts.remove(id(user));
        return ok("سفارش ثبت شد", "Order submitted", String.valueOf(o.get("id").getAsInt()));
    }

    private void log(JsonObject order, String type, String text) {
        JsonObject l = template("order_log");
        l.addProperty("id", nextId++);
        l.addProperty("order_id", order.get("id").getAsInt());
        l.addProperty("log_type", type);
        l.addProperty("data", text);
        l.addProperty("date", now());
        l.addProperty("visible_for_user", 1);
        order.getAsJsonArray("order_notes").add(l);
    }

    private JsonObject order(JsonObject user, String id) {
        for (JsonObject o : orders) if (owns(o, user) && String.valueOf(o.get("id").getAsInt()).equals(trim(id))) return o;
        return null;
    }

    private int orderTotal(JsonObject order) {
        int total = parseInt(str(order, "shipping_method_cost"), 0);
        for (JsonElement e : JsonParser.parseString(str(order, "cart_data")).getAsJsonArray()) total += itemPrice(e.getAsJsonObject());
        return total;
    }

    private Reply getOrders(Map<String, String> p) {
        JsonObject user = user(p.get("id"));
        if (user == null) return loginNeeded();
        JsonArray out = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) if (owns(orders.get(i), user)) out.add(orders.get(i));
        return json(out);
    }

    private Reply getOrder(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject o = order(user, p.get("id"));
        return o == null ? notFound() : json(o);
    }

    /** The order's cart with today's prices; the app pays when nothing changed. */
    private Reply updateOrderCart(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject o = order(user, p.get("id"));
        if (o == null) return notFound();
        JsonArray items = JsonParser.parseString(str(o, "cart_data")).getAsJsonArray();
        JsonArray updated = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject product = post(str(item, "product_id"));
            JsonObject option = product == null ? null : option(product, str(item, "variable_id"));
            if (option == null) continue;
            item.addProperty("price", str(option, "price"));
            item.addProperty("price_off", str(option, "price_off"));
            updated.add(item);
        }
        if (!updated.toString().equals(items.toString())) {
            o.addProperty("cart_data", updated.toString());
            log(o, "cart_update", "Prices updated");
        }
        return json(o);
    }

    private Reply cancelOrder(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject o = order(user, p.get("id"));
        if (o == null) return notFound();
        // The app offers cancelling for an order that is being worked on (paid, not yet sent).
        if (!"working".equals(str(o, "status"))) return error(403, 26403, "این سفارش قابل لغو نیست", "This order can't be canceled");
        o.addProperty("status", "canceled_byuser");
        log(o, "cancel", "Canceled by the user");
        return ok("سفارش لغو شد", "Order canceled", "");
    }

    private Reply returnOrder(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject o = order(user, p.get("id"));
        if (o == null) return notFound();
        if (!"finished".equals(str(o, "status"))) return error(403, 26403, "فقط سفارش تحویل شده قابل مرجوعی است", "Only a delivered order can be returned");
        o.addProperty("status", "return_req_byuser");
        log(o, "return_req", trim(p.get("return_note")));
        return ok("درخواست مرجوعی ثبت شد", "Return requested", "");
    }

    // ---- purchases

    private Reply getPurchases(Map<String, String> p) {
        JsonObject user = user(p.get("id"));
        if (user == null) return loginNeeded();
        JsonArray out = new JsonArray();
        for (int i = transactions.size() - 1; i >= 0; i--) if (owns(transactions.get(i), user)) out.add(transactions.get(i));
        return json(out);
    }

    private JsonObject coupon(String code, String type) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "code").equalsIgnoreCase(trim(code)) && (type == null || str(c, "purchase_type").equals(type))) return c;
        }
        return null;
    }

    private Reply checkCoupon(Map<String, String> p) {
        JsonObject c = coupon(p.get("coupon_code"), p.get("purchase_type"));
        if (c == null) return error(404, 26404, "کد تخفیف معتبر نیست", "No such coupon");
        int discount = parseInt(p.get("amount"), 0) * c.get("percent").getAsInt() / 100;
        return ok("کد تخفیف اعمال شد", "Coupon applied", String.valueOf(discount));
    }

    /** What is bought: title, price and market SKU of the order, subscription, donation, wallet charge or post; a subscription's duration in months. */
    private JsonObject item(JsonObject user, String type, String id) {
        JsonObject o = new JsonObject();
        if ("order".equals(type)) {
            JsonObject order = order(user, id);
            if (order == null) return null;
            o.addProperty("title", "Order " + trim(id));
            o.addProperty("price", orderTotal(order));
            o.addProperty("sku", "");
            return o;
        }
        String list = "subscribe".equals(type) ? "subscribes" : "donate".equals(type) ? "donates" : "wallet".equals(type) ? "wallet" : null;
        JsonObject found = list == null ? post(id) : null;
        if (list != null) {
            for (JsonElement e : seed.getAsJsonArray(list)) if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(trim(id))) found = e.getAsJsonObject();
        }
        if (found == null) return null;
        int off = found.has("price_off") ? parseInt(str(found, "price_off"), 0) : 0;
        o.addProperty("title", found.has("name") ? str(found, "name") : str(found, "title"));
        o.addProperty("price", off > 0 ? off : parseInt(str(found, "price"), 0));
        o.addProperty("sku", found.has("sku") ? str(found, "sku") : "");
        o.addProperty("duration", found.has("duration") ? found.get("duration").getAsInt() : 0);
        return o;
    }

    private JsonObject transaction(JsonObject user, Map<String, String> p, JsonObject item, String gateway) {
        int amount = item.get("price").getAsInt();
        JsonObject c = trim(p.get("coupon_code")).isEmpty() ? null : coupon(p.get("coupon_code"), p.get("purchase_type"));
        if (c != null) amount -= amount * c.get("percent").getAsInt() / 100;
        JsonObject t = template("transaction");
        t.addProperty("id", nextId++);
        t.addProperty("user_id", id(user));
        t.addProperty("purchase_type", trim(p.get("purchase_type")));
        t.addProperty("type_id", parseInt(p.get("type_id"), 0));
        t.addProperty("title", str(item, "title"));
        t.addProperty("amount", String.valueOf(amount));
        t.addProperty("status", "unpaid");
        t.addProperty("gateway", gateway != null ? gateway : "");
        t.addProperty("authority", token());
        t.addProperty("date", now());
        transactions.add(t);
        return t;
    }

    /** Pays from the wallet at once, when the balance covers it; the app then opens the result page. */
    private Reply payFromWallet(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        if ("wallet".equals(p.get("purchase_type"))) return error(403, 26403, "شارژ کیف پول از کیف پول ممکن نیست", "The wallet can't pay for itself");
        JsonObject item = item(user, trim(p.get("purchase_type")), p.get("type_id"));
        if (item == null) return notFound();
        JsonObject t = transaction(user, p, item, "wallet");
        int amount = parseInt(str(t, "amount"), 0);
        int balance = user.get("wallet_balance").getAsInt();
        if (balance < amount) {
            t.addProperty("status", "expired");
            return error(402, 26402, "موجودی کیف پول کافی نیست", "The wallet balance is too low");
        }
        user.addProperty("wallet_balance", balance - amount);
        t.addProperty("status", "paid");
        t.addProperty("tracking_code", "W" + t.get("id").getAsInt());
        // a subscription with a duration (in months, as the plans screen counts it) ends that long after it is paid
        if (item.has("duration") && item.get("duration").getAsInt() > 0) {
            Calendar expire = Calendar.getInstance();
            expire.add(Calendar.MONTH, item.get("duration").getAsInt());
            t.addProperty("expire", date(expire.getTime()));
        }
        if ("order".equals(str(t, "purchase_type"))) {
            JsonObject order = order(user, p.get("type_id"));
            order.addProperty("status", "working");
            order.addProperty("purchase_id", t.get("id").getAsInt());
            log(order, "paid", "Paid from the wallet");
        }
        return ok("پرداخت شد", "Paid", t.get("id").getAsInt() + "_##_http://127.0.0.1:" + port + "/pay/" + t.get("id").getAsInt());
    }

    /** A gateway or market purchase: recorded unpaid, since gateways and billing are not rebuilt. */
    private Reply pendingPurchase(Map<String, String> p, String gateway) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        JsonObject item = item(user, trim(p.get("purchase_type")), p.get("type_id"));
        if (item == null) return notFound();
        JsonObject t = transaction(user, p, item, gateway);
        String id = String.valueOf(t.get("id").getAsInt());
        boolean market = !"zarinpal".equals(gateway) && !"payping".equals(gateway);
        return ok("در انتظار پرداخت", "Waiting for payment", id + "_##_" + (market ? str(item, "sku") : "http://127.0.0.1:" + port + "/pay/" + id));
    }

    private Reply checkMarketPurchase(Map<String, String> p) {
        JsonObject user = user(p.get("user_id"));
        if (user == null) return loginNeeded();
        for (JsonObject t : transactions) {
            if (owns(t, user) && String.valueOf(t.get("id").getAsInt()).equals(trim(p.get("purchaseid")))) {
                return error(402, 26402, "پرداخت تایید نشد", "The purchase was not paid");
            }
        }
        return notFound();
    }

    // ---- helpers

    private JsonObject template(String name) {
        return templates.getAsJsonObject(name).deepCopy();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static boolean owns(JsonObject record, JsonObject user) {
        return record.get("user_id").getAsInt() == id(user);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<String> splitIds(String ids) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(ids == null ? "" : ids);
        while (m.find()) out.add(m.group());
        return out;
    }

    private String token() {
        return new java.math.BigInteger(128, random).toString(16);
    }

    private static String now() {
        return date(new Date());
    }

    /** A date in the form the app reads the server's dates in. */
    private static String date(Date at) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at);
    }
}
