/*
 * LocalApiServer: a local stand-in for the app's backend API (the KpayApi routes, plus the auth
 * host's /authorize + /token and the public-IP lookup that AuthInterceptor calls), for local runs
 * and tests. It keeps ALL state in memory (users, wallets, auth codes, access tokens, user tokens,
 * settings); nothing is persisted and everything is lost on shutdown(). Responses are computed
 * from that state, never canned. Built on OkHttp MockWebServer with a route-table Dispatcher.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;
import javax.net.ServerSocketFactory;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class LocalApiServer {
    public static final String STANDARD = "Standard", ESCROW = "Escrow", BLOCKED = "Blocked";
    public static final List<String> WALLET_TYPES = Arrays.asList(STANDARD, ESCROW, BLOCKED);
    public static final long ACCESS_TOKEN_TTL_SECONDS = 3600;

    /** A user account. Mutable parts (balances, kyc level, bvn) are read through the server. */
    public static final class User {
        public final String id, phone, firstName, lastName, email, referralCode, uuid;
        final String pin;
        final int accountTypeId;
        int kycLevel = 1;
        String bvn, lastLogin;
        final Map<String, BigDecimal> wallets = new LinkedHashMap<String, BigDecimal>();

        User(String id, String phone, String pin, String firstName, String lastName, String email,
             int accountTypeId, String uuid) {
            this.id = id; this.phone = phone; this.pin = pin; this.firstName = firstName;
            this.lastName = lastName; this.email = email; this.accountTypeId = accountTypeId; this.uuid = uuid;
            String prefix = firstName.replaceAll("[^A-Za-z]", "").toUpperCase();
            this.referralCode = prefix.substring(0, Math.min(3, prefix.length())) + id;
            for (String type : WALLET_TYPES) wallets.put(type, money(0));
        }
    }

    /** Thrown by handlers; turned into an error envelope with this HTTP status and code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    enum Auth { NONE, ACCESS_TOKEN, USER } // USER = valid access_token + known Authorization-Token

    interface Handler { MockResponse handle(Req req); }

    /** One row of the route table: method + path template ("v5/user/details/{userId}"). */
    static final class Route {
        final String method; final String[] template; final Auth auth; final Handler handler;
        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method; this.template = path.isEmpty() ? new String[0] : path.split("/");
            this.auth = auth; this.handler = handler;
        }
        Map<String, String> match(List<String> segments) {
            if (segments.size() != template.length) return null;
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 0; i < template.length; i++) {
                String t = template[i];
                if (t.startsWith("{") && t.endsWith("}")) params.put(t.substring(1, t.length() - 1), segments.get(i));
                else if (!t.equals(segments.get(i))) return null;
            }
            return params;
        }
    }

    /** The request as handlers see it. */
    final class Req {
        final RecordedRequest raw; final HttpUrl url; final Map<String, String> params;
        final String body; User user; String userToken;
        Req(RecordedRequest raw, HttpUrl url, Map<String, String> params) {
            this.raw = raw; this.url = url; this.params = params;
            this.body = raw.getBodySize() > 0 ? raw.getBody().readUtf8() : "";
            // Retrofit's explicit @Header and the interceptor's may both be present: first known wins.
            for (String t : raw.getHeaders().values("Authorization-Token")) {
                if (userTokens.containsKey(t)) { user = userTokens.get(t); userToken = t; break; }
            }
        }
        String query(String name) { return url.queryParameter(name); }
        String param(String name) { return params.get(name); }
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw bad("Request body must be a JSON object");
        }
        String baseUrl() { // as the caller sees us (an emulator reaches us via 10.0.2.2)
            String host = raw.getHeader("Host");
            return host != null ? "http://" + host + "/" : url();
        }
    }

    private static final ThreadLocal<InetAddress> CALLER = new ThreadLocal<InetAddress>();
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<Route>();

    // ---- state, guarded by "this" ----
    private final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
    private final Map<String, String[]> authCodes = new HashMap<String, String[]>(); // code -> {client_id, client_secret}
    private final Map<String, Long> accessTokens = new HashMap<String, Long>();      // token -> expiry millis
    private final Map<String, User> userTokens = new HashMap<String, User>();
    private final Map<Integer, byte[]> bannerPngs = new HashMap<Integer, byte[]>();
    private int nextUserId = 1001, issuedCodes, issuedTokens;
    private String lastAccessToken, lastUserToken;
    // settings
    private int accountTypeId = 1;
    private String accountTypeName = "Individual";
    private final Map<String, Boolean> features = new LinkedHashMap<String, Boolean>();
    private int bannerCount = 3, minPayoutAmount = 1000, newCardTransactionLimit = 20000, noOtpRequiredCap = 5000;
    private String digitalGoodsMerchant = "digitalgoods";

    private LocalApiServer() {
        for (String f : new String[] {"airtime", "dstv", "gotv", "smile", "swift", "send_money", "pay_money"}) features.put(f, true);
        // Auth host and IP lookup (AuthInterceptor); no access token needed.
        route("GET", "authorize", Auth.NONE, this::authorize);
        route("POST", "token", Auth.NONE, this::token);
        route("GET", "ip", Auth.NONE, this::ip);
        route("GET", "", Auth.NONE, this::ip); // https://api.ipify.org?format=json has path "/"
        route("GET", "banners/{file}", Auth.NONE, this::banner);
        // KpayApi (v5). Add new routes here.
        route("GET", "v5/user/app/settings", Auth.ACCESS_TOKEN, this::appSettings);
        route("POST", "v5/user/login", Auth.ACCESS_TOKEN, this::login);
        route("GET", "v5/user/details/{userId}", Auth.ACCESS_TOKEN, this::userDetails);
        route("GET", "v5/group/wallet/balance", Auth.USER, this::walletBalances);
        route("GET", "v5/user/account/{user_identifier}", Auth.ACCESS_TOKEN, this::accountSummary);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                synchronized (LocalApiServer.this) { return LocalApiServer.this.dispatch(request); }
            }
        });
        server.setServerSocketFactory(new CallerTrackingServerSocketFactory());
    }

    private void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    // ================= public API =================

    public static LocalApiServer start() throws IOException { return start(0); }

    public static LocalApiServer start(int port) throws IOException {
        LocalApiServer s = new LocalApiServer();
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    public String url() { return "http://127.0.0.1:" + server.getPort() + "/"; }
    public int port() { return server.getPort(); }
    public void shutdown() throws IOException { server.shutdown(); }
    /** The underlying server, e.g. for takeRequest() / getRequestCount() in tests. */
    public MockWebServer mockWebServer() { return server; }

    public synchronized User addUser(String phone, String pin, String firstName, String lastName, String email) {
        String key = normalizePhone(phone);
        if (usersByPhone.containsKey(key)) throw new IllegalArgumentException("User already exists: " + phone);
        User u = new User(String.valueOf(nextUserId++), key, pin, firstName, lastName, email, accountTypeId, newToken());
        usersByPhone.put(key, u);
        return u;
    }

    public synchronized User user(String phone) { return usersByPhone.get(normalizePhone(phone)); }

    public synchronized void setBalance(String phone, String walletTypeName, double amount) {
        requireUser(phone).wallets.put(requireWalletType(walletTypeName), money(amount));
    }

    public synchronized double balance(String phone, String walletTypeName) {
        return requireUser(phone).wallets.get(requireWalletType(walletTypeName)).doubleValue();
    }

    public synchronized void setKycLevel(String phone, int level) { requireUser(phone).kycLevel = level; }
    public synchronized void setBvn(String phone, String bvn) { requireUser(phone).bvn = bvn; }
    public synchronized int issuedCodes() { return issuedCodes; }
    public synchronized int issuedTokens() { return issuedTokens; }
    public synchronized String lastAccessToken() { return lastAccessToken; }
    public synchronized String lastUserToken() { return lastUserToken; }

    /** Makes every access token issued so far invalid, so the next v5 call gets 401/E0001. */
    public synchronized void expireAccessTokens() {
        for (Map.Entry<String, Long> e : accessTokens.entrySet()) e.setValue(0L);
    }

    /** Account type served in settings; users created afterwards get it too. */
    public synchronized void setAccountType(int id, String name) { accountTypeId = id; accountTypeName = name; }
    /** Feature keys: airtime, dstv, gotv, smile, swift, send_money, pay_money. */
    public synchronized void setFeatureEnabled(String feature, boolean enabled) {
        if (!features.containsKey(feature)) throw new IllegalArgumentException("Unknown feature: " + feature);
        features.put(feature, enabled);
    }
    public synchronized void setBannerCount(int count) { bannerCount = count; }

    // ================= dispatch =================

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) return error(400, "E0002", "Malformed request");
        List<String> segments = new ArrayList<String>();
        for (String s : url.pathSegments()) if (!s.isEmpty()) segments.add(s);
        boolean pathKnown = false;
        try {
            for (Route r : routes) {
                Map<String, String> params = r.match(segments);
                if (params == null) continue;
                pathKnown = true;
                if (!r.method.equals(request.getMethod())) continue;
                if (r.auth != Auth.NONE) requireAccessToken(url.queryParameter("access_token"));
                Req req = new Req(request, url, params);
                if (r.auth == Auth.USER && req.user == null) {
                    throw new ApiError(401, "E0234", "Your session is invalid or has expired. Please log in again.");
                }
                return r.handler.handle(req);
            }
            String where = request.getMethod() + " " + url.encodedPath();
            if (pathKnown) throw new ApiError(405, "E0405", "Method not allowed: " + where);
            throw new ApiError(404, "E0404", "No such route: " + where);
        } catch (ApiError e) {
            return error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, "E0500", "Local server error: " + e);
        }
    }

    private void requireAccessToken(String token) {
        Long expiry = token == null ? null : accessTokens.get(token);
        if (expiry == null || expiry <= System.currentTimeMillis()) throw new ApiError(401, "E0001", "Invalid access token");
    }

    // ================= handlers =================

    private MockResponse authorize(Req r) {
        String clientId = r.query("client_id"), secret = r.query("client_secret");
        if (!"code".equals(r.query("response_type"))) throw bad("response_type must be \"code\"");
        if (isEmpty(clientId) || isEmpty(secret)) throw bad("client_id and client_secret are required");
        String code = newToken();
        authCodes.put(code, new String[] {clientId, secret});
        issuedCodes++;
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("state", r.query("state"));
        return ok(data);
    }

    private MockResponse token(Req r) {
        JsonObject b = r.json();
        String code = str(b, "code");
        if (!"authorization_code".equals(str(b, "grant_type"))) throw bad("grant_type must be \"authorization_code\"");
        String[] client = code == null ? null : authCodes.remove(code); // one-time use
        if (client == null) throw new ApiError(400, "E0003", "Invalid or already used authorization code");
        if (!client[0].equals(str(b, "client_id")) || !client[1].equals(str(b, "client_secret"))) {
            throw new ApiError(401, "E0004", "client_id/client_secret do not match the authorization request");
        }
        String token = newToken();
        accessTokens.put(token, System.currentTimeMillis() + ACCESS_TOKEN_TTL_SECONDS * 1000);
        issuedTokens++;
        lastAccessToken = token;
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("expires_in", String.valueOf(ACCESS_TOKEN_TTL_SECONDS));
        return ok(data);
    }

    private MockResponse ip(Req r) { // bare JSON, no envelope (like api.ipify.org?format=json)
        InetAddress caller = CALLER.get();
        JsonObject o = new JsonObject();
        o.addProperty("ip", caller != null ? caller.getHostAddress() : "127.0.0.1");
        return json(200, o);
    }

    private MockResponse banner(Req r) {
        String file = r.param("file");
        int n;
        try {
            n = file.endsWith(".png") ? Integer.parseInt(file.substring(0, file.length() - 4)) : -1;
        } catch (NumberFormatException e) { n = -1; }
        if (n < 1 || n > bannerCount) throw new ApiError(404, "E0404", "No banner image " + file);
        byte[] png = bannerPngs.get(n);
        if (png == null) bannerPngs.put(n, png = solidPng(n));
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
    }

    private MockResponse appSettings(Req r) {
        JsonObject type = new JsonObject();
        type.addProperty("id", accountTypeId);
        type.addProperty("name", accountTypeName);
        type.addProperty("description", accountTypeName + " account");
        type.addProperty("prefix_code", "KP");
        type.addProperty("status", "active");
        type.addProperty("can_generate_live_key", "0");
        type.addProperty("verification_type", "phone");
        type.addProperty("transaction_types", "payment,transfer,payout");
        type.addProperty("wallet_types", STANDARD + "," + ESCROW + "," + BLOCKED);
        type.addProperty("created_at", "2020-01-01 00:00:00");
        type.addProperty("updated_at", "2020-01-01 00:00:00");

        JsonObject settings = new JsonObject();
        for (Map.Entry<String, Boolean> f : features.entrySet()) {
            int on = f.getValue() ? 1 : 0;
            JsonObject v = new JsonObject();
            v.addProperty("beneficiary_id", f.getKey());
            v.addProperty("enabled", on);
            v.addProperty("android_enabled", on);
            v.addProperty("ios_enabled", on);
            if (f.getKey().equals("smile")) {
                v.add("airtime", obj("sku", "SMILE-AIRTIME"));
                v.add("bundle", obj("sku", "SMILE-BUNDLE"));
            } else if (f.getKey().equals("swift")) {
                v.addProperty("customer_id", "SWIFT-CUSTOMER");
                v.addProperty("sku", "SWIFT-DATA");
            }
            settings.add(f.getKey(), setting(f.getKey(), v));
        }
        settings.add("digital_goods_merchant", setting("digital_goods_merchant", gson.toJsonTree(digitalGoodsMerchant)));
        settings.add("min_payout_amount", setting("min_payout_amount", gson.toJsonTree(minPayoutAmount)));
        settings.add("new_card_transaction_limit", setting("new_card_transaction_limit", gson.toJsonTree(newCardTransactionLimit)));
        settings.add("no_otp_required_cap", setting("no_otp_required_cap", gson.toJsonTree(noOtpRequiredCap)));

        String base = r.baseUrl() + "banners/";
        JsonArray paths = new JsonArray(), flash = new JsonArray();
        for (int i = 1; i <= bannerCount; i++) {
            JsonObject p = obj("url_path", i + ".png");
            p.addProperty("link", "");
            paths.add(p);
            flash.add(base + i + ".png");
        }
        JsonObject bannerValue = obj("base_url", base);
        bannerValue.add("paths", paths);
        settings.add("banner_urls", setting("banner_urls", bannerValue));
        JsonObject flashValue = new JsonObject();
        flashValue.add("app", flash);
        flashValue.add("web", new JsonArray());
        settings.add("flash_banner_urls", setting("flash_banner_urls", flashValue));

        JsonObject data = new JsonObject();
        data.add("account_type", type);
        data.add("attributes", new JsonArray());
        data.add("settings", settings);
        return ok(data);
    }

    private MockResponse login(Req r) {
        JsonObject b = r.json();
        String identifier = str(b, "user_identifier"), password = str(b, "password");
        if (isEmpty(identifier) || isEmpty(password)) throw bad("user_identifier and password are required");
        User u = usersByPhone.get(normalizePhone(identifier));
        if (u == null) throw new ApiError(404, "E0116", "User not found");
        if (!u.pin.equals(password)) throw new ApiError(401, "E0102", "Invalid phone number or PIN");
        int typeId;
        try {
            typeId = b.has("account_type_id") ? b.get("account_type_id").getAsInt() : -1;
        } catch (RuntimeException e) { throw bad("account_type_id must be a number"); }
        if (typeId != u.accountTypeId) {
            throw new ApiError(400, "E0103", "account_type_id " + typeId + " does not match this user's account type (" + u.accountTypeId + ")");
        }
        String token = newToken();
        userTokens.put(token, u);
        lastUserToken = token;
        u.lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject data = new JsonObject();
        data.add("user_details", userJson(u, token));
        return ok(data);
    }

    /** {userId} may be the user's id (user_id) or phone: the app calls it with both. */
    private MockResponse userDetails(Req r) {
        User u = findUser(r.param("userId"));
        if (u == null) throw new ApiError(404, "E0116", "User not found");
        // The token is echoed only to a caller already authenticated as this user.
        return ok(userJson(u, u == r.user ? r.userToken : null));
    }

    private MockResponse walletBalances(Req r) { return ok(walletsJson(r.user)); }

    private MockResponse accountSummary(Req r) {
        User u = findUser(r.param("user_identifier"));
        if (u == null) throw new ApiError(404, "E0116", "User not found");
        JsonObject data = new JsonObject();
        data.addProperty("kyc_level", String.valueOf(u.kycLevel));
        data.addProperty("balance", u.wallets.get(STANDARD).toPlainString());
        data.addProperty("name", u.firstName + " " + u.lastName);
        data.addProperty("bvn", u.bvn == null ? "" : u.bvn);
        return ok(data);
    }

    // ================= JSON builders =================

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("user_id", u.id);
        o.addProperty("group_id", "G" + u.id);
        o.addProperty("group_user_id", u.id);
        o.addProperty("account_type", accountTypeName);
        o.addProperty("account_type_id", String.valueOf(u.accountTypeId));
        o.addProperty("account_type_name", accountTypeName);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("status", "active");
        o.addProperty("role_id", "1");
        o.addProperty("role_name", "Owner");
        o.addProperty("kyc_level", u.kycLevel);
        o.addProperty("uuid", u.uuid);
        o.addProperty("referral_code", u.referralCode);
        o.addProperty("verify_payout", 0);
        if (u.lastLogin != null) o.addProperty("last_login", u.lastLogin);
        if (u.bvn != null) o.addProperty("bvn", u.bvn);
        if (token != null) o.addProperty("token", token);
        o.add("wallets", walletsJson(u));
        o.add("banks", new JsonArray());
        o.add("cards", new JsonArray());
        o.add("mandates", new JsonArray());
        return o;
    }

    private JsonArray walletsJson(User u) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (Map.Entry<String, BigDecimal> w : u.wallets.entrySet()) {
            i++;
            JsonObject o = new JsonObject();
            o.addProperty("wallet_id", u.id + "0" + i);
            o.addProperty("internal_account_no", "KP" + u.id + "0" + i);
            o.addProperty("external_account_no", String.valueOf(3000000000L + Long.parseLong(u.id) * 10 + i));
            o.addProperty("amount", w.getValue().toPlainString()); // e.g. "25000.00": Double.parseDouble-able
            o.addProperty("wallet_status", "active");
            o.addProperty("wallet_type_id", String.valueOf(i));
            o.addProperty("wallet_type_name", w.getKey());
            o.addProperty("wallet_type_status", "active");
            o.addProperty("account_type_name", accountTypeName);
            list.add(o);
        }
        return list;
    }

    private static JsonObject setting(String name, JsonElement value) { // shape of Setting<T>
        JsonObject o = obj("name", name);
        o.addProperty("description", name.replace('_', ' '));
        o.add("value", value);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private MockResponse ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", "");
        o.addProperty("message", "OK");
        o.add("data", data);
        return json(200, o);
    }

    private MockResponse error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", null);
        return json(status, o);
    }

    // The app reads error codes only when the Content-Type subtype is "json".
    private MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    // ================= helpers =================

    private User findUser(String idOrPhone) {
        if (idOrPhone == null) return null;
        User u = usersByPhone.get(normalizePhone(idOrPhone));
        if (u != null) return u;
        for (User candidate : usersByPhone.values()) if (candidate.id.equals(idOrPhone)) return candidate;
        return null;
    }

    private User requireUser(String phone) {
        User u = usersByPhone.get(normalizePhone(phone));
        if (u == null) throw new IllegalArgumentException("No user with phone " + phone);
        return u;
    }

    private static String requireWalletType(String name) {
        for (String t : WALLET_TYPES) if (t.equalsIgnoreCase(name)) return t;
        throw new IllegalArgumentException("Wallet type must be one of " + WALLET_TYPES + ": " + name);
    }

    /** "+2348030000001", "2348030000001" and "0803 000 0001" all become "08030000001". */
    static String normalizePhone(String phone) {
        String p = phone.replaceAll("[\\s-]", "");
        if (p.startsWith("+234")) return "0" + p.substring(4);
        if (p.startsWith("234") && p.length() == 13) return "0" + p.substring(3);
        return p;
    }

    private static BigDecimal money(double amount) { return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP); }
    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    private static ApiError bad(String message) { return new ApiError(400, "E0002", message); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /** A plain solid-colour 640x240 PNG, a different colour per banner number. */
    private static byte[] solidPng(int n) {
        int[] palette = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0xE53935, 0x00ACC1};
        BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = palette[(n - 1) % palette.length];
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /**
     * MockWebServer does not expose the client's address, so accepted sockets record their peer in
     * a ThreadLocal whenever the connection thread reads from them (dispatch runs on that thread).
     */
    private static final class CallerTrackingServerSocketFactory extends ServerSocketFactory {
        @Override public ServerSocket createServerSocket() throws IOException {
            return new ServerSocket() {
                @Override public Socket accept() throws IOException {
                    Socket s = new Socket() {
                        @Override public InputStream getInputStream() throws IOException {
                            final InetAddress peer = getInetAddress();
                            return new FilterInputStream(super.getInputStream()) {
                                @Override public int read() throws IOException { CALLER.set(peer); return super.read(); }
                                @Override public int read(byte[] b, int off, int len) throws IOException {
                                    CALLER.set(peer);
                                    return super.read(b, off, len);
                                }
                            };
                        }
                    };
                    implAccept(s);
                    return s;
                }
            };
        }
        @Override public ServerSocket createServerSocket(int port) throws IOException { return createServerSocket(port, 50, null); }
        @Override public ServerSocket createServerSocket(int port, int backlog) throws IOException { return createServerSocket(port, backlog, null); }
        @Override public ServerSocket createServerSocket(int port, int backlog, InetAddress addr) throws IOException {
            ServerSocket s = createServerSocket();
            s.bind(new InetSocketAddress(addr, port), backlog);
            return s;
        }
    }

    /** Runner: starts on port args[0] (default 8089), seeds a demo user and blocks until killed. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        final LocalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.addUser("08030000001", "1234", "Ada", "Obi", "ada.obi@example.com");
        s.setBalance("08030000001", STANDARD, 25000);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override public void run() {
                try { s.shutdown(); } catch (IOException ignored) { }
            }
        }));
        System.out.println("LocalApiServer listening on " + s.url());
        System.out.println("Demo login: phone 08030000001, PIN 1234 (Ada Obi, Standard balance 25000.00)");
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
