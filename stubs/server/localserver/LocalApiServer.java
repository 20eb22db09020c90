/*
 * LocalApiServer: a local stand-in for the app's backend API, for local runs and tests. It serves
 * the KpayApi routes plus the auth host (/authorize, /token) and the public-IP lookup that
 * AuthInterceptor calls, and keeps ALL state in memory (users, wallets, transactions, banks, auth
 * codes, access tokens, user tokens, settings): nothing is persisted, everything is lost on
 * shutdown(). Every response is computed from that state. Built on OkHttp MockWebServer with a
 * route-table Dispatcher.
 */
package localserver;

import com.google.gson.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;
import javax.net.ServerSocketFactory;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.Buffer;

/**
 * Runs an in-process HTTP server on MockWebServer whose Dispatcher matches each request's path
 * segments against a route table, which the constructor and the install methods of the route
 * classes fill. For any route not marked NONE it checks the access_token query against the tokens
 * from /token, and for USER routes it also checks the Authorization-Token, before calling the
 * handler. All state sits in this object's fields and is touched only while holding its monitor:
 * dispatch synchronizes on it and the public setup methods are synchronized, so a test can seed
 * users, balances and banks while requests arrive. Routes that move money or link accounts
 * register an Action through issueRequest, which sends a fresh OTP, and validateRequest runs that
 * Action once. Handlers throw ApiError to get the error envelope, and any other runtime exception
 * becomes a 500 response.
 */
public final class LocalApiServer {
    public static final String STANDARD = "Standard", ESCROW = "Escrow", BLOCKED = "Blocked";
    public static final List<String> WALLET_TYPES = Arrays.asList(STANDARD, ESCROW, BLOCKED);
    public static final long ACCESS_TOKEN_TTL_SECONDS = 3600;

    /** A user account. Its mutable parts (balances, kyc level, bvn) are read through the server. */
    public static final class User {
        public final String id, phone, firstName, lastName, email, referralCode, uuid;
        final String pin;
        final int accountTypeId;
        int kycLevel = 1;
        String bvn, lastLogin;
        public String photo, pendingName; public JsonObject pendingAddress, pendingId; // profile, see ProfileRoutes
        final Map<String, ProfileRoutes.Upload> uploads = new HashMap<String, ProfileRoutes.Upload>();
        public String bvn() { return bvn; }
        public int kycLevel() { return kycLevel; }
        String pinHash, dob, gender; // set at sign-up, where the app sends only the PIN's digest
        final Map<String, BigDecimal> wallets = new LinkedHashMap<String, BigDecimal>();
        final List<Transaction> transactions = new ArrayList<Transaction>(); // oldest first
        /** Linked banks, mandates and cards as user details list them. */
        public final List<JsonObject> banks = new ArrayList<JsonObject>(), mandates = new ArrayList<JsonObject>(), cards = new ArrayList<JsonObject>();
        public final List<JsonObject> subscriptions = new ArrayList<JsonObject>(), walletTokens = new ArrayList<JsonObject>(); // CardRoutes
        final List<JsonObject> notifications = new ArrayList<JsonObject>(), blockedFunds = new ArrayList<JsonObject>(), issueReports = new ArrayList<JsonObject>(); // ActivityRoutes
        final List<ActivityRoutes.QrCode> qrCodes = new ArrayList<ActivityRoutes.QrCode>();
        String deviceToken, location;
        final Map<String, String> bankPayees = new HashMap<String, String>(); // account number -> bank id of the last bank transfer to it (PaymentRoutes)

        User(String id, String phone, String pin, String firstName, String lastName, String email, int accountTypeId, String uuid) {
            this.id = id; this.phone = phone; this.pin = pin; this.firstName = firstName; this.lastName = lastName;
            this.email = email; this.accountTypeId = accountTypeId; this.uuid = uuid;
            String letters = firstName.replaceAll("[^A-Za-z]", "").toUpperCase();
            this.referralCode = letters.substring(0, Math.min(3, letters.length())) + id;
            for (String type : WALLET_TYPES) wallets.put(type, money(0));
        }

        /** The PIN as the app sends it (StringUtils.encrypt): the SHA-256 hex digest. */
        String pinHash() { return pinHash != null ? pinHash : sha256Hex(pin); }
    }

    /** A movement on a user's Standard wallet, recorded by addTransaction. */
    static final class Transaction {
        final String uuid, reference, receiptNumber, type, description; // type: "credit" or "debit"
        final BigDecimal amount, openingBalance, closingBalance;
        final Date createdAt;
        Transaction(String uuid, String reference, String receiptNumber, String type, String description,
                    BigDecimal amount, BigDecimal openingBalance, BigDecimal closingBalance, Date createdAt) {
            this.uuid = uuid; this.reference = reference; this.receiptNumber = receiptNumber; this.type = type;
            this.description = description; this.amount = amount; this.openingBalance = openingBalance;
            this.closingBalance = closingBalance; this.createdAt = createdAt;
        }
    }

    /** A bank of the list served by /v5/banks. */
    static final class Bank {
        final String id, code, name; final boolean mandate; boolean active;
        Bank(String id, String code, String name, boolean active, boolean mandate) {
            this.id = id; this.code = code; this.name = name; this.active = active; this.mandate = mandate;
        }
    }

    /**
     * A payment request waiting for its OTP and/or PIN: created by a route that moves money (or
     * adds a bank or card), answered with its request_id, and run once by POST v5/request/token.
     */
    static final class PendingRequest {
        final String id; final User user; final Action action; String otp; boolean done;
        PendingRequest(String id, User user, Action action, String otp) { this.id = id; this.user = user; this.action = action; this.otp = otp; }
    }

    /** What a validated request does; its JSON is merged into the validate answer. Throw ApiError to refuse. */
    interface Action { JsonObject run(); }

    /** Thrown by handlers; becomes an error envelope with this HTTP status and code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    /** NONE: open. ACCESS_TOKEN: query access_token from /token. USER: that plus a known Authorization-Token. */
    enum Auth { NONE, ACCESS_TOKEN, USER }

    interface Handler { MockResponse handle(Req req); }

    /** One row of the route table: method + path template such as "v5/user/details/{userId}". */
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

    /** The request as handlers see it, with the current user resolved from Authorization-Token. */
    final class Req {
        final RecordedRequest raw; final HttpUrl url; final Map<String, String> params; final String body;
        User user; String userToken;
        Req(RecordedRequest raw, HttpUrl url, Map<String, String> params) {
            this.raw = raw; this.url = url; this.params = params;
            this.body = raw.getBody().clone().readUtf8(); // clone: tests can still read it via takeRequest()
            // Retrofit's explicit @Header and the interceptor's may both be present: the first known one wins.
            for (String t : raw.getHeaders().values("Authorization-Token")) {
                if (userTokens.containsKey(t)) { user = userTokens.get(t); userToken = t; break; }
            }
        }
        String query(String name) { return url.queryParameter(name); }
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw bad("Request body must be a JSON object");
        }
        String baseUrl() { // the root URL as the caller sees it (an emulator reaches us via 10.0.2.2)
            String host = raw.getHeader("Host");
            return host != null ? "http://" + host + "/" : url();
        }
    }

    static final ThreadLocal<InetAddress> CALLER = new ThreadLocal<InetAddress>();
    final MockWebServer server = new MockWebServer();
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final List<Route> routes = new ArrayList<Route>();

    // ---- state, guarded by "this" (dispatch and every public method synchronize on it) ----
    final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
    final Map<String, String[]> authCodes = new HashMap<String, String[]>(); // code -> {client_id, client_secret}
    final Map<String, Long> accessTokens = new HashMap<String, Long>();      // token -> expiry, epoch millis
    final Map<String, User> userTokens = new HashMap<String, User>();
    final Map<String, Boolean> features = new LinkedHashMap<String, Boolean>();
    final Map<String, Bank> banksByCode = new LinkedHashMap<String, Bank>();
    final Map<String, PendingRequest> pendingRequests = new HashMap<String, PendingRequest>();
    final Map<String, String> lastOtpByPhone = new HashMap<String, String>();
    final Map<String, User> merchants = new LinkedHashMap<String, User>();          // username -> merchant account
    final Map<String, String> paidReferences = new HashMap<String, String>();      // transaction_reference -> receipt number
    final Map<User, List<JsonObject>> beneficiaries = new HashMap<User, List<JsonObject>>();
    final ServiceRoutes.State services = new ServiceRoutes.State();                // services catalog, look-ups and orders
    final Map<User, List<JsonObject>> payCodes = new HashMap<User, List<JsonObject>>();          // newest last (PayoutRoutes)
    final Map<String, String> bankAccounts = new HashMap<String, String>();        // bank id + "/" + account number -> account name
    int nextUserId = 1001, issuedCodes, issuedTokens, accountTypeId = 1, bannerCount = 3, nextNotificationId, nextReportNumber = 1;
    final Map<String, String> bankAccountDobs = new HashMap<String, String>();     // as bankAccounts -> the holder's date of birth, yyyy-MM-dd
    final Map<String, BigDecimal> cardCharges = new HashMap<String, BigDecimal>(); // card_id -> the small charge that verifies it
    final Map<String, CardRoutes.CardAuth> cardAuths = new HashMap<String, CardRoutes.CardAuth>(); // 3-D Secure page id -> card waiting for it
    int nextCardItemId = 1;
    long nextReceiptNumber = 700000001L;
    String lastAccessToken, lastUserToken, accountTypeName = "Individual";
    Date settingsChangedAt = new Date(); // sent as Config-Version: a newer one makes the app refresh its settings (AppSettingsService)

    private LocalApiServer() {
        for (String f : new String[] {"airtime", "dstv", "gotv", "smile", "swift", "send_money", "pay_money"}) features.put(f, true);
        addMerchant("digitalgoods", "Digital Goods Store"); // settings' digital_goods_merchant
        addBank("044", "Access Bank", true, true);                // CBN bank codes
        addBank("011", "First Bank of Nigeria", true, true);
        addBank("058", "Guaranty Trust Bank", true, true);
        addBank("033", "United Bank for Africa", true, false);
        addBank("057", "Zenith Bank", true, false);
        addBank("076", "Skye Bank", false, false);                // merged into Polaris: inactive
        // Auth host, IP lookup and banner images: no access token needed.
        route("GET", "authorize", Auth.NONE, this::authorize);
        route("POST", "token", Auth.NONE, this::token);
        route("GET", "ip", Auth.NONE, this::ip);
        // api.ipify.org answers in plain text unless format=json is given; this route ignores the
        // query and always answers with the JSON object.
        route("GET", "", Auth.NONE, this::ip); // the app's https://api.ipify.org?format=json has path "/"
        route("GET", "banners/{file}", Auth.NONE, this::banner);
        route("GET", "logos/{file}", Auth.NONE, r -> { // merchants' logos (seller_details.logo_url): a solid PNG each
            int n = new ArrayList<String>(merchants.keySet()).indexOf(r.params.get("file").replaceAll("\\.png$", "")) + 1;
            if (n < 1) throw new ApiError(404, "E0404", "No logo " + r.params.get("file"));
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(solidPng(n)));
        });
        // KpayApi routes. Add new ones here.
        route("GET", "v5/user/app/settings", Auth.ACCESS_TOKEN, this::appSettings);
        route("POST", "v5/user/login", Auth.ACCESS_TOKEN, this::login);
        route("GET", "v5/user/details/{userId}", Auth.ACCESS_TOKEN, this::userDetails);
        route("GET", "v5/group/wallet/balance", Auth.USER, r -> ok(walletsJson(r.user)));
        route("GET", "v5/user/account/{user_identifier}", Auth.ACCESS_TOKEN, this::accountSummary);
        route("GET", "v5/user/transactions", Auth.USER, this::transactions);
        route("GET", "v5/banks", Auth.ACCESS_TOKEN, this::banks);
        route("POST", "v5/request/token", Auth.USER, this::validateRequest);
        route("POST", "v5/request/{requestId}/token", Auth.ACCESS_TOKEN, this::resendRequestToken); // USER, except for sign-up
        route("POST", "v5/user/wallet/payment", Auth.USER, this::walletPayment);
        route("GET", "v5/user/beneficiaries/{type}", Auth.USER, this::listBeneficiaries);
        route("POST", "v5/user/beneficiaries", Auth.USER, this::saveBeneficiary);
        // Route groups of the other areas, each in its own file of this package.
        SignUpRoutes.install(this);
        PaymentRoutes.install(this);
        ServiceRoutes.install(this);
        PayoutRoutes.install(this);
        ProfileRoutes.install(this);
        CardRoutes.install(this);
        ActivityRoutes.install(this);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                synchronized (LocalApiServer.this) { return LocalApiServer.this.dispatch(request); }
            }
        });
        server.setServerSocketFactory(new CallerTrackingServerSocketFactory());
    }

    void route(String method, String path, Auth auth, Handler handler) { routes.add(new Route(method, path, auth, handler)); }

    // ================= public API =================

    /** Starts on a random free port on 127.0.0.1. */
    public static LocalApiServer start() throws IOException { return start(0); }

    public static LocalApiServer start(int port) throws IOException {
        LocalApiServer s = new LocalApiServer();
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    /** Root URL ending in "/", e.g. http://127.0.0.1:8089/ (use it as the Retrofit base URL). */
    public String url() { return "http://127.0.0.1:" + server.getPort() + "/"; }
    public int port() { return server.getPort(); }
    public void shutdown() throws IOException { server.shutdown(); }
    /** The underlying server, e.g. for takeRequest() / getRequestCount() in tests. */
    public MockWebServer mockWebServer() { return server; }

    /** Creates a user (account type = the current settings one) with all three wallets at 0. */
    public synchronized User addUser(String phone, String pin, String firstName, String lastName, String email) {
        String key = normalizePhone(phone);
        if (usersByPhone.containsKey(key)) throw new IllegalArgumentException("User already exists: " + phone);
        User u = new User(String.valueOf(nextUserId++), key, pin, firstName, lastName, email, accountTypeId, newToken());
        usersByPhone.put(key, u);
        return u;
    }

    public synchronized User user(String phone) { return usersByPhone.get(normalizePhone(phone)); }
    public synchronized void setBalance(String phone, String walletTypeName, double amount) {
        requireUser(phone).wallets.put(walletType(walletTypeName), money(amount));
    }
    public synchronized double balance(String phone, String walletTypeName) {
        return requireUser(phone).wallets.get(walletType(walletTypeName)).doubleValue();
    }
    public synchronized void setKycLevel(String phone, int level) { requireUser(phone).kycLevel = level; }
    public synchronized void setBvn(String phone, String bvn) { requireUser(phone).bvn = bvn; }
    public synchronized void setDob(String phone, String dob) { requireUser(phone).dob = dob; }
    public synchronized int issuedCodes() { return issuedCodes; }
    public synchronized int issuedTokens() { return issuedTokens; }
    public synchronized String lastAccessToken() { return lastAccessToken; }
    public synchronized String lastUserToken() { return lastUserToken; }

    /** Invalidates every access token issued so far: the next v5 call gets 401 / E0001. */
    public synchronized void expireAccessTokens() {
        for (Map.Entry<String, Long> e : accessTokens.entrySet()) e.setValue(0L);
    }

    /** The account type served in settings; users created afterwards get it too. */
    public synchronized void setAccountType(int id, String name) { accountTypeId = id; accountTypeName = name; settingsChangedAt = new Date(); }

    /** Feature keys: airtime, dstv, gotv, smile, swift, send_money, pay_money. */
    public synchronized void setFeatureEnabled(String feature, boolean enabled) {
        if (!features.containsKey(feature)) throw new IllegalArgumentException("Unknown feature: " + feature);
        features.put(feature, enabled);
        settingsChangedAt = new Date();
    }

    public synchronized void setBannerCount(int count) { bannerCount = count; settingsChangedAt = new Date(); }

    /**
     * Records a successful "credit" or "debit" of amount on the user's Standard wallet, now, with a
     * fresh payment reference (returned), and moves that balance. A debit above the balance throws
     * IllegalStateException and records nothing.
     */
    public synchronized String addTransaction(String phone, String type, double amount, String description) {
        User u = requireUser(phone);
        if (!"credit".equals(type) && !"debit".equals(type)) throw new IllegalArgumentException("type must be credit or debit: " + type);
        if (!(amount > 0)) throw new IllegalArgumentException("amount must be positive: " + amount);
        if (type.equals("debit") && u.wallets.get(STANDARD).compareTo(money(amount)) < 0) throw new IllegalStateException("Debit of " + amount + " exceeds the balance of " + phone);
        String reference = record(u, type, money(amount), description).reference;
        return reference;
    }

    /** Adds a bank (or replaces the one with that code) and returns its id. */
    public synchronized String addBank(String code, String name, boolean active, boolean mandate) {
        Bank old = banksByCode.get(code);
        String id = old != null ? old.id : String.valueOf(banksByCode.size() + 1);
        banksByCode.put(code, new Bank(id, code, name, active, mandate));
        return id;
    }

    /** A merchant account (own wallets, no login) that payments name by username. */
    public synchronized User addMerchant(String username, String name) {
        User m = new User(String.valueOf(nextUserId++), username, null, name, "", username + "@merchant.example", accountTypeId, newToken());
        merchants.put(username, m);
        return m;
    }

    public synchronized User merchant(String username) { return merchants.get(username); }
    public synchronized double merchantBalance(String username) { return merchants.get(username).wallets.get(STANDARD).doubleValue(); }

    /** An account at the bank with that code, for account-name look-ups and bank transfers. */
    public synchronized void addBankAccount(String bankCode, String accountNumber, String accountName) {
        if (!banksByCode.containsKey(bankCode)) throw new IllegalArgumentException("No bank with code " + bankCode);
        bankAccounts.put(banksByCode.get(bankCode).id + "/" + accountNumber, accountName);
    }

    /** The beneficiary_value of each beneficiary the user saved under request_type type, oldest first. */
    public synchronized List<String> beneficiaryValues(String phone, String type) {
        List<String> values = new ArrayList<String>();
        for (JsonObject row : beneficiaries.getOrDefault(requireUser(phone), Collections.<JsonObject>emptyList())) {
            if (type.equals(str(row, "request_type"))) values.add(str(row, "beneficiary_value"));
        }
        return values;
    }

    /** A services order's status ("pending" until its paid order is updated, then "completed"); null if unknown. */
    public synchronized String orderStatus(String orderId) {
        ServiceRoutes.Order o = services.orders.get(orderId);
        return o == null ? null : o.status;
    }

    /** The status of the newest services order the user placed; null if none. */
    public synchronized String lastOrderStatus(String phone) {
        String status = null;
        for (ServiceRoutes.Order o : services.orders.values()) if (o.user == requireUser(phone)) status = o.status;
        return status;
    }

    /** The OTP last sent for a request id, as the user's SMS would bring it; null if none. */
    public synchronized String lastOtp(String requestId) {
        PendingRequest p = pendingRequests.get(requestId);
        return p == null ? null : p.otp;
    }

    /** The OTP last sent to a phone (payment requests and registrations alike); null if none. */
    public synchronized String lastOtpForPhone(String phone) { return lastOtpByPhone.get(normalizePhone(phone)); }

    /** Links a bank account of the user's (in the user's name); returns its bank_account_id. */
    public synchronized String addUserBank(String phone, String bankCode, String accountNumber) {
        User u = requireUser(phone);
        Bank bank = banksByCode.get(bankCode);
        if (bank == null) throw new IllegalArgumentException("No bank with code " + bankCode);
        String id = "B" + newToken().substring(0, 8);
        u.banks.add(o("bank_id", bank.id, "bank_name", bank.name, "bank_logo_url", "", "bank_account_id", id,
                "account_name", u.firstName + " " + u.lastName, "account_number", accountNumber, "account_status", "active"));
        return id;
    }
    /** An account at the bank whose records also hold the holder's date of birth (yyyy-MM-dd), which adding it as a bank or mandate checks. */
    public synchronized void addBankAccount(String bankCode, String accountNumber, String accountName, String dob) {
        addBankAccount(bankCode, accountNumber, accountName);
        bankAccountDobs.put(banksByCode.get(bankCode).id + "/" + accountNumber, dob);
    }
    /** Links a card (expiry MM/yy, even a past one); returns its card_id. */
    public synchronized String addUserCard(String phone, String bankCode, String cardNumber, String expiry, boolean verified) {
        return CardRoutes.linkCard(this, requireUser(phone), banksByCode.get(bankCode), cardNumber, expiry.replace("/", ""), verified);
    }
    /** The small amount charged to verify a card, as the card's statement shows it; null once verified. */
    public synchronized String cardCharge(String cardId) { return cardCharges.containsKey(cardId) ? cardCharges.get(cardId).toPlainString() : null; }
    /** An auto-renewal of the user, next due in a month; returns its id. */
    public synchronized String addSubscription(String phone, String description, double amount) { return CardRoutes.addSubscription(this, requireUser(phone), description, money(amount)); }
    /** A pre-authorized payment (wallet token) of the user; returns its subscriber_service_unique_id. */
    public synchronized String addWalletToken(String phone, String description) { return CardRoutes.addWalletToken(this, requireUser(phone), description); }

    // ================= dispatch =================

    MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) return error(400, "E0002", "Malformed request");
        List<String> segments = new ArrayList<String>();
        for (String s : url.pathSegments()) if (!s.isEmpty()) segments.add(s);
        // The image host (ImageUrlBuilder: v2/{host}/{path}?w=...): hands back the image at {path} when {host} is this server.
        if (segments.size() > 2 && segments.get(0).equals("v2") && segments.get(1).equals(request.getHeader("Host"))) segments.subList(0, 2).clear();
        boolean pathKnown = false;
        try {
            for (Route r : routes) {
                Map<String, String> params = r.match(segments);
                if (params == null) continue;
                pathKnown = true;
                if (!r.method.equals(request.getMethod())) continue;
                if (r.auth != Auth.NONE) {
                    Long expiry = accessTokens.get(String.valueOf(url.queryParameter("access_token")));
                    if (expiry == null || expiry <= System.currentTimeMillis()) throw new ApiError(401, "E0001", "Invalid access token");
                }
                Req req = new Req(request, url, params);
                if (r.auth == Auth.USER && req.user == null) {
                    throw new ApiError(401, "E0234", "Your session is invalid or has expired. Please log in again.");
                }
                ActivityRoutes.noteLocation(req);
                return r.handler.handle(req);
            }
            String where = request.getMethod() + " " + url.encodedPath();
            throw pathKnown ? new ApiError(405, "E0405", "Method not allowed: " + where) : new ApiError(404, "E0404", "No such route: " + where);
        } catch (ApiError e) {
            return error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, "E0500", "Local server error: " + e);
        }
    }

    // ================= handlers =================

    MockResponse authorize(Req r) {
        String clientId = r.query("client_id"), secret = r.query("client_secret");
        if (!"code".equals(r.query("response_type"))) throw bad("response_type must be \"code\"");
        if (isEmpty(clientId) || isEmpty(secret)) throw bad("client_id and client_secret are required");
        String code = newToken();
        authCodes.put(code, new String[] {clientId, secret});
        issuedCodes++;
        return ok(o("code", code, "state", r.query("state")));
    }

    MockResponse token(Req r) {
        JsonObject b = r.json();
        if (!"authorization_code".equals(str(b, "grant_type"))) throw bad("grant_type must be \"authorization_code\"");
        String code = str(b, "code");
        String[] client = code == null ? null : authCodes.remove(code); // one-time use
        if (client == null) throw new ApiError(400, "E0003", "Invalid or already used authorization code");
        if (!client[0].equals(str(b, "client_id")) || !client[1].equals(str(b, "client_secret"))) {
            throw new ApiError(401, "E0004", "client_id/client_secret do not match the authorization request");
        }
        String token = newToken();
        accessTokens.put(token, System.currentTimeMillis() + ACCESS_TOKEN_TTL_SECONDS * 1000);
        issuedTokens++;
        lastAccessToken = token;
        return ok(o("access_token", token, "expires_in", String.valueOf(ACCESS_TOKEN_TTL_SECONDS)));
    }

    MockResponse ip(Req r) { // bare JSON, no envelope, like api.ipify.org?format=json
        InetAddress caller = CALLER.get();
        return json(200, o("ip", caller != null ? caller.getHostAddress() : "127.0.0.1"));
    }

    MockResponse banner(Req r) {
        String file = r.params.get("file");
        int n = file.matches("\\d{1,4}\\.png") ? Integer.parseInt(file.substring(0, file.length() - 4)) : 0;
        if (n < 1 || n > bannerCount) throw new ApiError(404, "E0404", "No banner image " + file);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(solidPng(n)));
    }

    MockResponse appSettings(Req r) {
        JsonObject settings = new JsonObject();
        for (Map.Entry<String, Boolean> f : features.entrySet()) {
            int on = f.getValue() ? 1 : 0;
            JsonObject v = o("beneficiary_id", f.getKey(), "enabled", on, "android_enabled", on, "ios_enabled", on);
            if (f.getKey().equals("smile")) {
                v.add("airtime", o("sku", "SMILE-AIRTIME"));
                v.add("bundle", o("sku", "SMILE-BUNDLE"));
            } else if (f.getKey().equals("swift")) {
                v.addProperty("customer_id", "SWIFT-CUSTOMER");
                v.addProperty("sku", "SWIFT-DATA");
            }
            settings.add(f.getKey(), setting(v));
        }
        settings.add("digital_goods_merchant", setting("digitalgoods"));
        settings.add("min_payout_amount", setting(1000));
        settings.add("new_card_transaction_limit", setting(20000));
        settings.add("no_otp_required_cap", setting(5000));
        String base = r.baseUrl() + "banners/";
        JsonArray paths = new JsonArray(), flash = new JsonArray();
        for (int i = 1; i <= bannerCount; i++) {
            paths.add(o("link", "", "url_path", i + ".png"));
            flash.add(base + i + ".png");
        }
        // banner_urls / flash_banner_urls are BannerUrl / FlashBannerUrl objects, not Setting-wrapped.
        settings.add("banner_urls", o("name", "banner_urls", "description", "Home banners", "value", o("base_url", base, "paths", paths)));
        settings.add("flash_banner_urls", o("name", "flash_banner_urls", "description", "Flash banners",
                "value", o("app", flash, "web", new JsonArray())));
        JsonObject type = o("id", accountTypeId, "name", accountTypeName, "description", accountTypeName + " account",
                "prefix_code", "KP", "status", "active", "can_generate_live_key", "0", "verification_type", "phone",
                "transaction_types", "payment,transfer,payout", "wallet_types", STANDARD + "," + ESCROW + "," + BLOCKED,
                "created_at", "2020-01-01 00:00:00", "updated_at", "2020-01-01 00:00:00");
        return ok(o("account_type", type, "attributes", new JsonArray(), "settings", settings));
    }

    /**
     * The PIN arrives in "password" as the app's StringUtils.encrypt sends it: the lower-case hex
     * SHA-256 digest of the PIN.
     */
    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    MockResponse login(Req r) {
        JsonObject b = r.json();
        String identifier = str(b, "user_identifier"), password = str(b, "password");
        if (isEmpty(identifier) || isEmpty(password)) throw bad("user_identifier and password are required");
        User u = usersByPhone.get(normalizePhone(identifier));
        if (u == null) throw new ApiError(404, "E0116", "User not found");
        if (!u.pinHash().equals(password)) throw new ApiError(401, "E0102", "Invalid phone number or PIN");
        int typeId;
        try { typeId = b.has("account_type_id") ? b.get("account_type_id").getAsInt() : -1; }
        catch (RuntimeException e) { throw bad("account_type_id must be a number"); }
        if (typeId != u.accountTypeId) {
            throw new ApiError(400, "E0103", "account_type_id " + typeId + " does not match this user's account type " + u.accountTypeId);
        }
        String token = newToken();
        userTokens.put(token, u);
        lastUserToken = token;
        u.lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return ok(o("user_details", userJson(u, token)));
    }

    /** {userId} may be the user's id or phone: the app calls it with both. */
    MockResponse userDetails(Req r) {
        User u = findUser(r.params.get("userId"));
        // The user token is echoed back only to a caller already authenticated as this user.
        return ok(userJson(u, u == r.user ? r.userToken : null));
    }

    MockResponse accountSummary(Req r) {
        User u = findUser(r.params.get("user_identifier"));
        return ok(o("kyc_level", String.valueOf(u.kycLevel), "balance", u.wallets.get(STANDARD).toPlainString(),
                "name", u.firstName + " " + u.lastName, "bvn", u.bvn == null ? "" : u.bvn));
    }

    /**
     * The current user's transactions, newest first, filtered by type (credit|debit) and by from/to:
     * epoch seconds as the filter panel sends them, taken as whole days in this JVM's time zone
     * (from its day's start to the end of to's day). page is 1-based; the app reads only "items".
     */
    MockResponse transactions(Req r) {
        int page = intQuery(r, "page", 1), limit = intQuery(r, "limit", 20);
        if (page < 1 || limit < 1 || limit > 100) throw bad("page must be >= 1 and limit between 1 and 100");
        String type = isEmpty(r.query("type")) ? null : r.query("type");
        if (type != null && !type.equals("credit") && !type.equals("debit")) throw bad("type must be credit or debit");
        long from = dayStart(r.query("from"), 0), to = dayStart(r.query("to"), 1);
        List<Transaction> matching = new ArrayList<Transaction>();
        for (int i = r.user.transactions.size() - 1; i >= 0; i--) {
            Transaction t = r.user.transactions.get(i);
            long at = t.createdAt.getTime();
            if ((type == null || type.equals(t.type)) && (from < 0 || at >= from) && (to < 0 || at < to)) matching.add(t);
        }
        JsonArray items = new JsonArray();
        for (long i = (long) (page - 1) * limit; i < Math.min(matching.size(), (long) page * limit); i++) {
            items.add(transactionJson(r.user, matching.get((int) i)));
        }
        return ok(o("items", items, "page", page, "limit", limit, "total", matching.size()));
    }

    /** ?status=active|inactive filters; without it every bank is listed. */
    MockResponse banks(Req r) {
        String status = r.query("status");
        if (status != null && !status.equals("active") && !status.equals("inactive")) throw bad("status must be active or inactive");
        JsonArray list = new JsonArray();
        for (Bank b : banksByCode.values()) {
            if (status != null && b.active != status.equals("active")) continue;
            list.add(o("id", b.id, "code", b.code, "name", b.name, "status", b.active ? "active" : "inactive",
                    "logo_url", "", "is_mandate", b.mandate ? 1 : 0));
        }
        return ok(list);
    }

    // ================= payment requests =================

    /** Opens a request for u: a fresh 6-digit OTP goes to u's phone; returns the request id. */
    String issueRequest(User u, Action action) {
        PendingRequest p = new PendingRequest(newToken(), u, action, newOtp());
        pendingRequests.put(p.id, p);
        lastOtpByPhone.put(u.phone, p.otp);
        return p.id;
    }

    String newOtp() { return String.format("%06d", random.nextInt(1000000)); }

    /**
     * ValidatePayload: request_id plus the OTP in "token" and/or the PIN hash in "pin"; at least
     * one must be sent and each sent one must match. The request runs once.
     */
    MockResponse validateRequest(Req r) {
        JsonObject b = r.json();
        String token = str(b, "token"), pin = str(b, "pin");
        PendingRequest p = pendingRequests.get(String.valueOf(str(b, "request_id")));
        if (p == null || p.user != r.user) throw new ApiError(404, "E0301", "Unknown request");
        if (p.done) throw new ApiError(400, "E0302", "This request has already been completed");
        if (isEmpty(token) && isEmpty(pin)) throw bad("token or pin is required");
        if (!isEmpty(token) && !token.equals(p.otp)) throw new ApiError(400, "E0303", "Invalid verification code");
        if (!isEmpty(pin) && !r.user.pinHash().equals(pin)) throw new ApiError(400, "E0304", "Invalid PIN");
        JsonObject result = p.action.run();
        p.done = true;
        result.addProperty("request_id", p.id);
        return ok(result);
    }

    MockResponse resendRequestToken(Req r) {
        PendingRequest p = pendingRequests.get(r.params.get("requestId"));
        // A sign-up's user is not registered yet, so its request is resent without a user token.
        boolean signUp = p != null && p.action instanceof SignUpRoutes.Registration;
        if (!signUp && r.user == null) throw new ApiError(401, "E0234", "Your session is invalid or has expired. Please log in again.");
        if (p == null || (!signUp && p.user != r.user) || p.done) throw new ApiError(404, "E0301", "Unknown request");
        p.otp = newOtp();
        lastOtpByPhone.put(p.user.phone, p.otp);
        return ok(null);
    }

    /**
     * Moves amount from one Standard wallet to another (to may be null: money leaving the system),
     * recording both sides; returns the debit's receipt number. Short funds fail with E0120.
     */
    String move(User from, User to, BigDecimal amount, String description) {
        if (amount.signum() <= 0) throw bad("amount must be positive");
        if (from.wallets.get(STANDARD).compareTo(amount) < 0) throw new ApiError(400, "E0120", "Insufficient funds in your wallet");
        record(from, "debit", amount, description);
        if (to != null) record(to, "credit", amount, description);
        return from.transactions.get(from.transactions.size() - 1).receiptNumber;
    }

    Transaction record(User u, String type, BigDecimal amount, String description) {
        BigDecimal opening = u.wallets.get(STANDARD), closing = type.equals("credit") ? opening.add(amount) : opening.subtract(amount);
        Transaction t = new Transaction(newToken(), "KPR" + newToken().substring(0, 16).toUpperCase(), String.valueOf(nextReceiptNumber++),
                type, description, amount, opening, closing, new Date());
        u.transactions.add(t);
        u.wallets.put(STANDARD, closing);
        return t;
    }

    static BigDecimal amount(JsonObject b, String key) {
        try { return new BigDecimal(str(b, key).replace(",", "")).setScale(2, RoundingMode.HALF_UP); }
        catch (RuntimeException e) { throw bad(key + " must be an amount"); }
    }

    /** PaymentPayload to a merchant username; paid (and its transaction_reference marked) on validation. */
    MockResponse walletPayment(Req r) {
        JsonObject b = r.json();
        final User payer = r.user, merchant = merchants.get(String.valueOf(str(b, "recipient_username")));
        if (merchant == null) throw new ApiError(404, "E0130", "Merchant not found");
        final BigDecimal value = amount(b, "amount");
        if (value.signum() <= 0) throw bad("amount must be positive");
        final String reference = str(b, "transaction_reference"), comment = str(b, "comment");
        if (reference != null && paidReferences.containsKey(reference)) throw new ApiError(400, "E0131", "This order has already been paid");
        String requestId = issueRequest(payer, () -> {
            String receipt = move(payer, merchant, value, isEmpty(comment) ? "Payment to " + merchant.firstName : comment);
            if (reference != null) paidReferences.put(reference, receipt);
            return o("receipt_number", receipt, "transaction_reference", reference, "amount", value.toPlainString());
        });
        return ok(o("request_id", requestId, "amount", value, "seller_details", o("name", merchant.firstName, "username", merchant.phone, "logo_url", r.baseUrl() + "logos/" + merchant.phone + ".png")));
    }

    /** Beneficiary rows of the caller whose request_type is {type}, most used first. */
    MockResponse listBeneficiaries(Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<JsonObject>(beneficiaries.getOrDefault(r.user, Collections.<JsonObject>emptyList()));
        mine.sort((x, y) -> Integer.parseInt(str(y, "count")) - Integer.parseInt(str(x, "count")));
        for (JsonObject row : mine) if (r.params.get("type").equals(str(row, "request_type"))) list.add(row);
        return ok(list);
    }

    /** BeneficiaryPayload; saving one already held (same type and value) counts it again. */
    MockResponse saveBeneficiary(Req r) {
        JsonObject b = r.json();
        String type = str(b, "request_type"), value = str(b, "beneficiary_value");
        if (isEmpty(type) || isEmpty(value)) throw bad("request_type and beneficiary_value are required");
        String payeeBank = type.equals("send_money") ? r.user.bankPayees.get(value) : null;
        if (payeeBank != null) { // an account the user sent a bank transfer to: the bank's name, and the account as Beneficiary reads it
            for (Bank bank : banksByCode.values()) if (bank.id.equals(payeeBank)) b.addProperty("beneficiary_name", bank.name);
            value = gson.toJson(o("account_number", value, "account_name", bankAccounts.get(payeeBank + "/" + value)));
        }
        List<JsonObject> mine = beneficiaries.computeIfAbsent(r.user, u -> new ArrayList<JsonObject>());
        for (JsonObject row : mine) {
            if (type.equals(str(row, "request_type")) && value.equals(str(row, "beneficiary_value"))) {
                row.addProperty("count", String.valueOf(Integer.parseInt(str(row, "count")) + 1));
                if (!isEmpty(str(b, "beneficiary_name"))) row.addProperty("beneficiary_name", str(b, "beneficiary_name"));
                return ok(row);
            }
        }
        JsonElement product = b.get("product");
        JsonObject row = o("group_id", "G" + r.user.id, "request_type", type, "beneficiary_name", str(b, "beneficiary_name"),
                "beneficiary_value", value, "count", "1", "product", product != null && product.isJsonObject() ? str(product.getAsJsonObject(), "name") : null,
                "productOption", str(b, "category"), "productOptionName", str(b, "customerId"));
        mine.add(row);
        return ok(row);
    }

    // ================= JSON =================

    /** WalletTransaction's fields; dates in ISO 8601 (UTC), which Gson's default Date adapter reads. */
    JsonObject transactionJson(User u, Transaction t) {
        boolean credit = t.type.equals("credit");
        String when = iso8601(t.createdAt), fullName = u.firstName + " " + u.lastName;
        return o("uuid", t.uuid, "type", t.type, "transaction_status", "successful", "transaction_type_name", credit ? "Wallet credit" : "Wallet debit",
                "title", credit ? "Money received" : "Money sent", "description", t.description, "channel", "wallet",
                "amount", t.amount.toPlainString(), "opening_balance", t.openingBalance.toPlainString(),
                "closing_balance", t.closingBalance.toPlainString(), "payment_reference", t.reference, "receipt_number", t.receiptNumber,
                "user_id", u.id, "first_name", u.firstName, "last_name", u.lastName, "email", u.email, "phone", u.phone,
                credit ? "destination_name" : "origin_name", fullName, credit ? "destination_phone" : "origin_phone", u.phone,
                "t_created_at", when, "t_updated_at", when);
    }

    JsonObject userJson(User u, String token) {
        JsonObject o = o("id", u.id, "user_id", u.id, "group_id", "G" + u.id, "group_user_id", u.id,
                "account_type", accountTypeName, "account_type_id", String.valueOf(u.accountTypeId), "account_type_name", accountTypeName,
                "first_name", u.firstName, "last_name", u.lastName, "phone", u.phone, "email", u.email, "status", "active",
                "role_id", "1", "role_name", "Owner", "kyc_level", u.kycLevel, "uuid", u.uuid, "referral_code", u.referralCode,
                "verify_payout", 0, "wallets", walletsJson(u), "banks", u.banks, "cards", u.cards, "mandates", u.mandates);
        if (u.lastLogin != null) o.addProperty("last_login", u.lastLogin);
        if (u.bvn != null) o.addProperty("bvn", u.bvn);
        if (u.dob != null) { o.addProperty("dob", u.dob); o.addProperty("gender", u.gender); }
        if (token != null) o.addProperty("token", token);
        ProfileRoutes.addProfile(this, u, o);
        return o;
    }

    JsonArray walletsJson(User u) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (Map.Entry<String, BigDecimal> w : u.wallets.entrySet()) {
            i++;
            list.add(o("wallet_id", u.id + "0" + i, "internal_account_no", "KP" + u.id + "0" + i,
                    "external_account_no", String.valueOf(3000000000L + Long.parseLong(u.id) * 10 + i),
                    "amount", w.getValue().toPlainString(), // e.g. "25000.00": the app Double.parseDouble()s it
                    "wallet_status", "active", "wallet_type_id", String.valueOf(i), "wallet_type_name", w.getKey(),
                    "wallet_type_status", "active", "account_type_name", accountTypeName));
        }
        return list;
    }

    /** Builds a JSON object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    JsonObject setting(Object value) { return o("value", value); } // api/config/Setting<T>

    MockResponse ok(JsonElement data) { return json(200, o("status", "success", "code", "", "message", "OK", "data", data)); }

    MockResponse error(int status, String code, String message) {
        return json(status, o("status", "error", "code", code, "message", message, "data", null));
    }

    /** The app's Callback reads an error body's code only when the Content-Type subtype is "json". */
    MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Config-Version", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(settingsChangedAt)).setBody(gson.toJson(body));
    }

    // ================= helpers =================

    /** By phone (any format) or id; 404 "User not found" otherwise. */
    User findUser(String idOrPhone) {
        User u = usersByPhone.get(normalizePhone(idOrPhone));
        if (u != null) return u;
        for (User candidate : usersByPhone.values()) if (candidate.id.equals(idOrPhone)) return candidate;
        throw new ApiError(404, "E0116", "User not found");
    }

    User requireUser(String phone) {
        if (user(phone) == null) throw new IllegalArgumentException("No user with phone " + phone);
        return user(phone);
    }

    static String walletType(String name) {
        for (String t : WALLET_TYPES) if (t.equalsIgnoreCase(name)) return t;
        throw new IllegalArgumentException("Wallet type must be one of " + WALLET_TYPES + ": " + name);
    }

    /** "+2348030000001", "2348030000001" and "0803 000 0001" all become "08030000001". */
    static String normalizePhone(String phone) {
        String p = phone.replaceAll("[\\s-]", "");
        if (p.startsWith("+234")) return "0" + p.substring(4);
        return p.startsWith("234") && p.length() == 13 ? "0" + p.substring(3) : p;
    }

    static String iso8601(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    static int intQuery(Req r, String name, int fallback) {
        String v = r.query(name);
        try { return isEmpty(v) ? fallback : Integer.parseInt(v); }
        catch (NumberFormatException e) { throw bad(name + " must be a number"); }
    }

    /** Epoch seconds -> epoch millis of the start of that day (plus days) in the local zone; -1 if absent. */
    static long dayStart(String seconds, int plusDays) {
        if (isEmpty(seconds)) return -1;
        Calendar c = Calendar.getInstance();
        try { c.setTimeInMillis(Long.parseLong(seconds) * 1000); }
        catch (NumberFormatException e) { throw bad("from/to must be epoch seconds"); }
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTimeInMillis();
    }

    static BigDecimal money(double amount) { return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP); }
    static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    static ApiError bad(String message) { return new ApiError(400, "E0002", message); }

    static String str(JsonObject o, String key) {
        return o.get(key) != null && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    String newToken() { return String.format("%032x", new java.math.BigInteger(128, random)); } // 32 random hex chars

    /** A plain solid-colour 640x240 PNG, one colour per banner number. */
    static byte[] solidPng(int n) {
        int[] palette = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0xE53935, 0x00ACC1};
        BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, palette[(n - 1) % palette.length]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /**
     * MockWebServer does not expose the client's address, so accepted sockets store their peer in a
     * ThreadLocal whenever the connection thread reads from them (dispatch runs on that same thread).
     */
    static final class CallerTrackingServerSocketFactory extends ServerSocketFactory {
        @Override public ServerSocket createServerSocket() throws IOException {
            return new ServerSocket() {
                @Override public Socket accept() throws IOException {
                    Socket s = new Socket() {
                        @Override public InputStream getInputStream() throws IOException {
                            final InetAddress peer = getInetAddress();
                            return new FilterInputStream(super.getInputStream()) {
                                @Override public int read() throws IOException { CALLER.set(peer); return super.read(); }
                                @Override public int read(byte[] b, int off, int len) throws IOException { CALLER.set(peer); return super.read(b, off, len); }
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
            ServerSocket s = createServerSocket(); s.bind(new InetSocketAddress(addr, port), backlog); return s;
        }
    }

    /** Runner: starts on port args[0] (default 8089), seeds a demo user and blocks until killed. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        final LocalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.addUser("08030000001", "1234", "Ada", "Obi", "ada.obi@example.com");
        s.addTransaction("08030000001", "credit", 20000, "Opening deposit");
        s.addTransaction("08030000001", "credit", 7500, "Transfer from Chidi Eze");
        s.addTransaction("08030000001", "debit", 2500, "MTN airtime 08030000001");
        s.addUserBank("08030000001", "044", "0123456789"); // funds the wallet and takes payouts
        s.setDob("08030000001", "1992-03-04");
        s.addBankAccount("033", "2034567890", "Ada Obi", "1992-03-04"); // one more to link in Settings' bank accounts
        s.addSubscription("08030000001", "DStv Compact", 9000);
        s.addWalletToken("08030000001", "Netflix monthly");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { s.shutdown(); } catch (IOException ignored) { }
        }));
        System.out.println("LocalApiServer listening on " + s.url());
        System.out.println("Demo login: phone 08030000001, PIN 1234 (Ada Obi, Standard balance 25000.00), account_type_id 1");
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
