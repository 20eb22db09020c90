/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for notifications, blocked funds, issue reports, QR codes and location updates.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

import localserver.LocalApiServer.ApiError;
import localserver.LocalApiServer.Auth;
import localserver.LocalApiServer.Req;
import localserver.LocalApiServer.User;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class ActivityRoutes {
    private ActivityRoutes() { }

    static void install(LocalApiServer s) {
        s.route("GET", "v5/notifications/user", Auth.USER, r -> notifications(s, r));
        s.route("GET", "v5/notifications/user/{id}", Auth.USER, r -> markRead(s, r));
        s.route("POST", "v5/notifications/register", Auth.USER, r -> registerDevice(s, r));
        s.route("GET", "v5/user/blocked/funds", Auth.USER, r -> blockedFunds(s, r));
        s.route("POST", "v5/user/transactions/report", Auth.USER, r -> reportIssue(s, r));
        // The QR service of unnamed/ApiClient (KpayQrApi.BASE_URL), served on the same root.
        s.route("GET", "codes", Auth.USER, r -> qrCodes(s, r));
        s.route("POST", "codes", Auth.USER, r -> createQrCode(s, r));
        s.route("DELETE", "codes/{code}", Auth.USER, r -> deleteQrCode(s, r));
        s.route("GET", "codes/{code}/{file}", Auth.NONE, r -> qrCodeFile(s, r)); // images load without a token
    }

    // ---- for tests and local runs ----

    /** A new unread notification for the user, newest first in the list; returns its id. */
    public static int addNotification(LocalApiServer s, String phone, String title, String message) {
        synchronized (s) {
            User u = s.requireUser(phone);
            int id = ++s.nextNotificationId;
            u.notifications.add(0, s.o("id", id, "title", title, "message", message, "is_read", 0, "created_at", LocalApiServer.iso8601(new Date())));
            return id;
        }
    }

    public static boolean isNotificationRead(LocalApiServer s, String phone, int id) {
        synchronized (s) { return LocalApiServer.str(notification(s.requireUser(phone), id), "is_read").equals("1"); }
    }

    /** Holds amount of the user's money (their Blocked wallet grows by it), dated daysAgo days back. */
    public static void blockFunds(LocalApiServer s, String phone, double amount, String description, int daysAgo) {
        synchronized (s) {
            User u = s.requireUser(phone);
            BigDecimal value = LocalApiServer.money(amount);
            u.wallets.put(LocalApiServer.BLOCKED, u.wallets.get(LocalApiServer.BLOCKED).add(value));
            Date when = new Date(System.currentTimeMillis() - daysAgo * 86_400_000L);
            String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when);
            // created_at is the day alone: the app heads its list with one section per distinct value.
            u.blockedFunds.add(0, s.o("id", String.valueOf(u.blockedFunds.size() + 1), "user_id", u.id, "amount", value.toPlainString(),
                    "description", description, "status", "blocked", "block_reference", "BLK" + s.newToken().substring(0, 10).toUpperCase(),
                    "transaction_reference", "KPR" + s.newToken().substring(0, 16).toUpperCase(),
                    "created_at", stamp.substring(0, 10), "updated_at", stamp));
        }
    }

    public static String deviceToken(LocalApiServer s, String phone) { synchronized (s) { return s.requireUser(phone).deviceToken; } }

    /** The "lat,long" the user's requests last carried; null if none did. */
    public static String lastLocation(LocalApiServer s, String phone) { synchronized (s) { return s.requireUser(phone).location; } }

    public static List<JsonObject> issueReports(LocalApiServer s, String phone) {
        synchronized (s) { return new ArrayList<JsonObject>(s.requireUser(phone).issueReports); }
    }

    /** The item names of the user's QR codes, newest first. */
    public static List<String> qrCodeNames(LocalApiServer s, String phone) {
        synchronized (s) {
            List<String> names = new ArrayList<String>();
            for (QrCode c : s.requireUser(phone).qrCodes) names.add(LocalApiServer.str(c.json, "item_name"));
            return names;
        }
    }

    /** A QR code of the user's with its item picture and the QR image drawn for it. */
    static final class QrCode {
        final JsonObject json; final byte[] image, qr; final String imageType;
        QrCode(JsonObject json, byte[] image, String imageType, byte[] qr) { this.json = json; this.image = image; this.imageType = imageType; this.qr = qr; }
    }

    /** Called for every request a user makes: the app's clients add the device's lat/long to each one. */
    static void noteLocation(Req r) {
        String lat = r.query("lat"), lng = r.query("long");
        if (r.user != null && !LocalApiServer.isEmpty(lat) && !LocalApiServer.isEmpty(lng)) r.user.location = lat + "," + lng;
    }

    // ---- notifications ----

    static MockResponse notifications(LocalApiServer s, Req r) {
        int page = LocalApiServer.intQuery(r, "page", 1), limit = LocalApiServer.intQuery(r, "limit", 20);
        if (page < 1 || limit < 1 || limit > 100) throw LocalApiServer.bad("page must be >= 1 and limit between 1 and 100");
        JsonArray list = new JsonArray();
        List<JsonObject> all = r.user.notifications;
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) list.add(all.get(i));
        return s.ok(list);
    }

    static JsonObject notification(User u, int id) {
        for (JsonObject n : u.notifications) if (n.get("id").getAsInt() == id) return n;
        throw new ApiError(404, "E0501", "Notification not found");
    }

    static MockResponse markRead(LocalApiServer s, Req r) {
        int id;
        try { id = Integer.parseInt(r.params.get("id")); } catch (NumberFormatException e) { throw LocalApiServer.bad("id must be a number"); }
        JsonObject n = notification(r.user, id);
        n.addProperty("is_read", 1);
        return s.ok(n);
    }

    static MockResponse registerDevice(LocalApiServer s, Req r) {
        String token = LocalApiServer.str(r.json(), "token");
        if (LocalApiServer.isEmpty(token)) throw LocalApiServer.bad("token is required");
        r.user.deviceToken = token;
        return s.ok(s.o("message", "Device registered"));
    }

    // ---- blocked funds ----

    /** A BlockedFunds page, newest first. */
    static MockResponse blockedFunds(LocalApiServer s, Req r) {
        int page = LocalApiServer.intQuery(r, "page", 1), limit = LocalApiServer.intQuery(r, "limit", 20);
        if (page < 1 || limit < 1 || limit > 100) throw LocalApiServer.bad("page must be >= 1 and limit between 1 and 100");
        List<JsonObject> all = r.user.blockedFunds;
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(all.get(i));
        return s.ok(s.o("limit", String.valueOf(limit), "current", page, "next", Math.min(page + 1, pages), "before", Math.max(page - 1, 1),
                "first", 1, "last", pages, "total_pages", pages, "total_items", all.size(), "items", items));
    }

    // ---- issue reports ----

    /** {user_id, party: buyer|seller, message, transaction_id: one of the caller's receipt numbers}. */
    static MockResponse reportIssue(LocalApiServer s, Req r) {
        JsonObject b = r.json();
        String party = LocalApiServer.str(b, "party"), message = LocalApiServer.str(b, "message"), transactionId = LocalApiServer.str(b, "transaction_id");
        if (!r.user.id.equals(LocalApiServer.str(b, "user_id"))) throw new ApiError(403, "E0502", "You can only report your own transactions");
        if (!"buyer".equals(party) && !"seller".equals(party)) throw LocalApiServer.bad("party must be buyer or seller");
        if (LocalApiServer.isEmpty(message) || message.trim().isEmpty()) throw LocalApiServer.bad("message is required");
        boolean known = false;
        for (LocalApiServer.Transaction t : r.user.transactions) known |= t.receiptNumber.equals(transactionId);
        if (!known) throw new ApiError(404, "E0503", "Transaction not found");
        JsonObject report = s.o("id", "RPT" + (s.nextReportNumber++), "party", party, "message", message.trim(),
                "transaction_id", transactionId, "status", "open", "created_at", LocalApiServer.iso8601(new Date()));
        r.user.issueReports.add(report);
        return s.ok(report);
    }

    // ---- QR codes ----

    static MockResponse qrCodes(LocalApiServer s, Req r) {
        int page = LocalApiServer.intQuery(r, "page", 1), limit = 20;
        if (page < 1) throw LocalApiServer.bad("page must be >= 1");
        JsonArray list = new JsonArray();
        List<QrCode> all = r.user.qrCodes;
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) list.add(all.get(i).json);
        return s.ok(list);
    }

    /** Multipart: item_name, optional item_price and item_description, and the item's picture as "image". */
    static MockResponse createQrCode(LocalApiServer s, Req r) {
        Map<String, Part> parts = multipart(r);
        String name = text(parts, "item_name"), price = text(parts, "item_price"), description = text(parts, "item_description");
        if (LocalApiServer.isEmpty(name) || name.trim().isEmpty()) throw LocalApiServer.bad("item_name is required");
        if (price != null) {
            try { if (new BigDecimal(price.trim()).signum() <= 0) throw LocalApiServer.bad("item_price must be positive"); }
            catch (NumberFormatException e) { throw LocalApiServer.bad("item_price must be an amount"); }
        }
        Part image = parts.get("image");
        if (image == null || image.filename == null || image.data.length == 0) throw LocalApiServer.bad("image is required");
        String code = "ITM" + s.newToken().substring(0, 10).toUpperCase(), base = r.baseUrl() + "codes/" + code + "/";
        JsonObject json = s.o("item_code", code, "file_uri", base + "qr.png", "item_name", name.trim(), "reference", "REF" + code.substring(3),
                "item_price", price == null ? null : price.trim(), "item_description", description,
                "image_url", base + "image", "image_path", base + "image");
        String type = image.contentType != null ? image.contentType : "image/png";
        r.user.qrCodes.add(0, new QrCode(json, image.data, type, qrPng("type:item\ncode:" + code)));
        return s.ok(json);
    }

    static QrCode qrCode(User u, String code) {
        for (QrCode c : u.qrCodes) if (code.equals(LocalApiServer.str(c.json, "item_code"))) return c;
        throw new ApiError(404, "E0504", "QR code not found");
    }

    static MockResponse deleteQrCode(LocalApiServer s, Req r) {
        r.user.qrCodes.remove(qrCode(r.user, r.params.get("code")));
        return s.ok(null);
    }

    /** codes/{code}/qr.png (the QR image) or codes/{code}/image (the item's picture). */
    static MockResponse qrCodeFile(LocalApiServer s, Req r) {
        for (User u : s.usersByPhone.values()) {
            for (QrCode c : u.qrCodes) {
                if (!r.params.get("code").equals(LocalApiServer.str(c.json, "item_code"))) continue;
                boolean qr = r.params.get("file").equals("qr.png");
                if (!qr && !r.params.get("file").equals("image")) break;
                return new MockResponse().setHeader("Content-Type", qr ? "image/png" : c.imageType)
                        .setBody(new Buffer().write(qr ? c.qr : c.image));
            }
        }
        throw new ApiError(404, "E0404", "No such image");
    }

    /** A 240x240 PNG of the QR code for text, drawn with zxing. */
    static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String filename, contentType; byte[] data;
    }

    static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into its parts by name. */
    static Map<String, Part> multipart(Req r) {
        String type = r.raw.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/form-data")) throw LocalApiServer.bad("multipart/form-data body expected");
        byte[] body = r.raw.getBody().clone().readByteArray();
        // ISO-8859-1 keeps one char per byte, so indexes found in the text hold in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1), delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
        Map<String, Part> parts = new HashMap<String, Part>();
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersStart = start + delimiter.length() + 2, next = text.indexOf("\r\n" + delimiter, headersStart);
            if (next < 0 || text.startsWith("--", start + delimiter.length())) break;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            Part p = new Part();
            String name = null;
            for (String header : text.substring(headersStart, headersEnd).split("\r\n")) {
                String lower = header.toLowerCase(Locale.US);
                if (lower.startsWith("content-type:")) p.contentType = header.substring(13).trim();
                if (!lower.startsWith("content-disposition:")) continue;
                name = attribute(header, "name");
                p.filename = attribute(header, "filename");
            }
            p.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (name != null) parts.put(name, p);
            start = next + 2;
        }
        return parts;
    }

    static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }
}
