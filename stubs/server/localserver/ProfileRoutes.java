/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for the profile (photo, name and address requests, BVN, KYC levels).
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import localserver.LocalApiServer.ApiError;
import localserver.LocalApiServer.Auth;
import localserver.LocalApiServer.User;

final class ProfileRoutes {
    private ProfileRoutes() { }

    /** Transaction limits of the KYC levels 1 (Lite), 2 (Classic) and 3 (Premium): daily, per transaction, payout. */
    static final long[][] LIMITS = {{50000, 20000, 20000}, {200000, 100000, 100000}, {5000000, 1000000, 1000000}};
    /** The multipart fields the app uploads under: the profile photo, a proof of address, a picture of an ID. */
    static final List<String> UPLOAD_FIELDS = Arrays.asList("image", "uploadDocument", "uploadId");

    /** A file a user uploaded, served back at files/{userId}/{name}. */
    static final class Upload {
        final String field, type; final byte[] bytes;
        Upload(String field, String type, byte[] bytes) { this.field = field; this.type = type; this.bytes = bytes; }
    }

    static void install(LocalApiServer s) {
        s.route("POST", "v5/user/image", Auth.USER, r -> upload(s, r));
        s.route("DELETE", "v5/user/image", Auth.USER, r -> {
            if (r.user.photo == null) throw new ApiError(404, "E0152", "You have no profile photo to delete");
            r.user.uploads.remove(r.user.photo);
            r.user.photo = null;
            return s.ok(null);
        });
        s.route("GET", "files/{userId}/{file}", Auth.NONE, r -> file(s, r));
        s.route("PUT", "v5/user/name/request", Auth.USER, r -> profileRequest(s, r));
        s.route("POST", "v5/user/bvn", Auth.USER, r -> bvn(s, r));
    }

    /** The one part of a multipart upload; a photo ("image") becomes the user's logo. */
    static MockResponse upload(LocalApiServer s, LocalApiServer.Req r) {
        Upload up = multipartFile(r);
        if (!up.type.startsWith("image/") && !up.type.equals("application/pdf")) throw LocalApiServer.bad("Upload an image or a PDF file");
        if (up.field.equals("image") && !up.type.startsWith("image/")) throw LocalApiServer.bad("A profile photo must be an image");
        String name = up.field + "-" + s.newToken().substring(0, 8) + (up.type.equals("application/pdf") ? ".pdf" : up.type.equals("image/png") ? ".png" : ".jpg");
        r.user.uploads.put(name, up);
        if (up.field.equals("image")) {
            if (r.user.photo != null) r.user.uploads.remove(r.user.photo);
            r.user.photo = name;
        }
        return s.ok(s.o("user_id", r.user.id, "image_path", filesUrl(s, r.user) + name));
    }

    static MockResponse file(LocalApiServer s, LocalApiServer.Req r) {
        User u = s.findUser(r.params.get("userId"));
        String name = r.params.get("file");
        if (name.equals("qr.png")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(ActivityRoutes.qrPng("type:user\ncode:" + u.id + "\nphone:" + u.phone)));
        Upload up = u.uploads.get(name);
        if (up == null) throw new ApiError(404, "E0404", "No such file: " + name);
        return new MockResponse().setHeader("Content-Type", up.type).setBody(new Buffer().write(up.bytes));
    }

    /**
     * NameUpdatePayload: a new name, an address with its proof (address_update) or a government ID
     * with its picture (id_type). Each is kept as the user's pending request until it is reviewed.
     */
    static MockResponse profileRequest(LocalApiServer s, LocalApiServer.Req r) {
        JsonObject b = r.json();
        User u = r.user;
        if (b.has("address_update") && b.get("address_update").getAsBoolean()) {
            String street = required(b, "street"), state = required(b, "state"), lga = required(b, "lga");
            for (String part : new String[] {street, state, lga}) {
                if (part.trim().length() < 3) throw LocalApiServer.bad("street, state and lga must each have more than 2 characters");
            }
            u.pendingAddress = s.o("street", street, "state", state, "lga", lga, "document_type", required(b, "document_type"),
                    "document_url", ownUpload(s, u, required(b, "upload_document"), "uploadDocument"));
            return s.ok(s.o("message", "Your address and proof of address were received and will be reviewed."));
        }
        if (!LocalApiServer.isEmpty(LocalApiServer.str(b, "id_type"))) {
            u.pendingId = s.o("id_type", required(b, "id_type"), "id_number", required(b, "id_number"),
                    "expiry_date", required(b, "expiry_date"), "id_url", ownUpload(s, u, required(b, "upload_id"), "uploadId"));
            return s.ok(s.o("message", "Your ID was received and will be reviewed."));
        }
        String first = required(b, "first_name").trim(), last = required(b, "last_name").trim();
        if (first.equals(u.firstName) && last.equals(u.lastName)) throw LocalApiServer.bad("The new name is the same as the current one");
        u.pendingName = first + " " + last;
        return s.ok(s.o("message", "Your request to change your name to " + u.pendingName + " was received and will be reviewed."));
    }

    /** BvnPayload: 11 digits, not held by another user; a BVN raises a Lite account to Classic. */
    static MockResponse bvn(LocalApiServer s, LocalApiServer.Req r) {
        JsonObject b = r.json();
        String bvn = String.valueOf(LocalApiServer.str(b, "bvn")).trim();
        if (!bvn.matches("\\d{11}")) throw LocalApiServer.bad("A BVN has 11 digits");
        for (User other : s.usersByPhone.values()) {
            if (other != r.user && bvn.equals(other.bvn)) {
                throw new ApiError(400, "E0150", "This BVN does not match your details: it belongs to another account.");
            }
        }
        if (r.user.bvn != null && !r.user.bvn.equals(bvn)) throw new ApiError(400, "E0151", "Your account already has a BVN");
        r.user.bvn = bvn;
        if (r.user.kycLevel < 2) r.user.kycLevel = 2;
        return s.ok(s.o("request", s.o("bvn", bvn, "user_identifier", r.user.phone)));
    }

    /** The profile parts of userJson: photo, QR code, pending address and ID, and the level's limits. */
    static void addProfile(LocalApiServer s, User u, JsonObject o) {
        String files = filesUrl(s, u);
        if (u.photo != null) o.addProperty("logo_url", files + u.photo);
        o.addProperty("qr_code_url", files + "qr.png");
        if (u.pendingAddress != null) {
            o.add("utility_bill", s.o("value", null, "temporary_value", u.pendingAddress.toString(), "status", "pending"));
        }
        if (u.pendingId != null) {
            o.add("government_issued_id", s.o("value", null, "temporary_value", u.pendingId.toString(), "status", "pending"));
        }
        long[] limits = LIMITS[Math.max(1, Math.min(3, u.kycLevel)) - 1];
        o.addProperty("maximum_daily_limit", String.valueOf(limits[0]));
        o.addProperty("maximum_transaction_amount", String.valueOf(limits[1]));
        o.addProperty("payout_limit", String.valueOf(limits[2]));
    }

    static String filesUrl(LocalApiServer s, User u) { return s.url() + "files/" + u.id + "/"; }

    static String required(JsonObject b, String key) {
        String v = LocalApiServer.str(b, key);
        if (LocalApiServer.isEmpty(v)) throw LocalApiServer.bad(key + " is required");
        return v;
    }

    /** The URL must name a file this user uploaded under that field. */
    static String ownUpload(LocalApiServer s, User u, String url, String field) {
        Upload up = url.startsWith(filesUrl(s, u)) ? u.uploads.get(url.substring(filesUrl(s, u).length())) : null;
        if (up == null || !up.field.equals(field)) throw LocalApiServer.bad("Upload the document first: " + url + " is not one of your " + field + " files");
        return url;
    }

    /** The single file part of a multipart/form-data body, under one of UPLOAD_FIELDS. */
    static Upload multipartFile(LocalApiServer.Req r) {
        List<Upload> files = new ArrayList<Upload>();
        for (Map.Entry<String, ActivityRoutes.Part> part : ActivityRoutes.multipart(r).entrySet()) {
            if (!UPLOAD_FIELDS.contains(part.getKey())) continue;
            String type = part.getValue().contentType;
            files.add(new Upload(part.getKey(), type == null ? "application/octet-stream" : type.split(";")[0].trim().toLowerCase(), part.getValue().data));
        }
        if (files.size() != 1) throw LocalApiServer.bad("Upload one file, as one of " + UPLOAD_FIELDS);
        if (files.get(0).bytes.length == 0) throw LocalApiServer.bad("The uploaded file is empty");
        return files.get(0);
    }
}
