/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for sign-up (register, verify the OTP).
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

import static localserver.LocalApiServer.*;

final class SignUpRoutes {
    private SignUpRoutes() { }

    static void install(LocalApiServer s) {
        s.route("POST", "v5/user/register", Auth.ACCESS_TOKEN, r -> register(s, r));
        s.route("POST", "v5/user/register/verify", Auth.ACCESS_TOKEN, r -> verify(s, r));
    }

    /**
     * A registration waiting for its OTP: a pending request (so POST v5/request/{requestId}/token
     * resends its OTP) whose user is not in usersByPhone until the OTP is verified.
     */
    static final class Registration implements Action {
        final LocalApiServer s; final User user;
        Registration(LocalApiServer s, User user) { this.s = s; this.user = user; }

        @Override public JsonObject run() {
            if (s.usersByPhone.containsKey(user.phone)) throw duplicatePhone();
            s.usersByPhone.put(user.phone, user);
            String token = s.newToken();
            s.userTokens.put(token, user);
            s.lastUserToken = token;
            return s.o("token", token, "user_id", user.id);
        }
    }

    static ApiError duplicatePhone() {
        return new ApiError(409, "E0105", "An account with this phone number already exists");
    }

    /**
     * The details the sign-up steps collected, the PIN as its digest in user_pin: opens a pending
     * registration and sends its OTP to the phone; answers with its request_id.
     */
    static MockResponse register(LocalApiServer s, LocalApiServer.Req r) {
        JsonObject b = r.json();
        for (String key : new String[] {"firstname", "lastname", "phone_number", "email_address", "dob", "gender", "user_pin"}) {
            if (isEmpty(str(b, key))) throw bad(key + " is required");
        }
        String phone = normalizePhone(str(b, "phone_number")), email = str(b, "email_address");
        if (!phone.matches("0\\d{10}")) throw bad("The phone number must have 11 digits");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Enter a valid email address");
        if (s.usersByPhone.containsKey(phone)) throw duplicatePhone();
        if (!str(b, "dob").matches("\\d{4}-\\d{2}-\\d{2}")) throw bad("dob must be yyyy-MM-dd");
        String typeId = str(b, "account_type_id");
        if (!String.valueOf(s.accountTypeId).equals(typeId)) {
            throw new ApiError(400, "E0103", "account_type_id " + typeId + " is not the account type " + s.accountTypeId);
        }
        User u = new User(String.valueOf(s.nextUserId++), phone, null, str(b, "firstname"), str(b, "lastname"), email,
                s.accountTypeId, s.newToken());
        u.pinHash = str(b, "user_pin");
        u.dob = str(b, "dob");
        u.gender = str(b, "gender");
        for (PendingRequest earlier : s.pendingRequests.values()) {
            // A new sign-up for a phone closes the earlier one still waiting for its OTP.
            if (earlier.action instanceof Registration && earlier.user.phone.equals(phone)) earlier.done = true;
        }
        return s.ok(s.o("request_id", s.issueRequest(u, new Registration(s, u))));
    }

    /** request_id plus the OTP in "token": creates the user with its wallets and answers with its token and id. */
    static MockResponse verify(LocalApiServer s, LocalApiServer.Req r) {
        JsonObject b = r.json();
        PendingRequest p = s.pendingRequests.get(String.valueOf(str(b, "request_id")));
        if (p == null || p.done || !(p.action instanceof Registration)) {
            throw new ApiError(404, "E0116", "This sign-up request is no longer open. Please sign up again.");
        }
        String token = str(b, "token");
        if (isEmpty(token)) throw bad("token is required");
        if (!token.equals(p.otp)) throw new ApiError(400, "E0303", "Invalid verification code");
        JsonObject credentials = p.action.run();
        p.done = true;
        return s.ok(credentials);
    }
}
