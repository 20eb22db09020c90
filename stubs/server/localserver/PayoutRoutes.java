/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for wallet funding, payouts to a bank and pay codes.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import localserver.LocalApiServer.ApiError;
import localserver.LocalApiServer.Req;
import localserver.LocalApiServer.User;
import okhttp3.mockwebserver.MockResponse;

final class PayoutRoutes {
    private PayoutRoutes() { }

    static final long PAY_CODE_TTL_MILLIS = 24L * 3600 * 1000;

    static void install(LocalApiServer s) {
        s.route("POST", "v5/group/fundwallet", LocalApiServer.Auth.USER, r -> fundWallet(s, r));
        s.route("POST", "v5/user/payout", LocalApiServer.Auth.USER, r -> payout(s, r));
        s.route("POST", "v5/paycode/token", LocalApiServer.Auth.USER, r -> issuePayCode(s, r));
        s.route("GET", "v5/paycode", LocalApiServer.Auth.USER, r -> listPayCodes(s, r));
        s.route("DELETE", "v5/paycode/{id}", LocalApiServer.Auth.USER, r -> deletePayCode(s, r));
    }

    /** FundWalletPayload: the wallet is credited from the user's first card (else bank or mandate) once the OTP/PIN validate. */
    static MockResponse fundWallet(LocalApiServer s, Req r) {
        JsonObject b = r.json();
        final User u = r.user;
        final BigDecimal value = positive(b);
        final String reference = LocalApiServer.str(b, "payment_reference"), currency = LocalApiServer.str(b, "currency_code");
        if (LocalApiServer.isEmpty(reference)) throw LocalApiServer.bad("payment_reference is required");
        if (!"566".equals(currency)) throw LocalApiServer.bad("currency_code must be 566 (NGN)");
        final String source = fundingSource(u);
        if (source == null) throw new ApiError(400, "E0150", "Add a card or bank account to fund your wallet");
        String requestId = s.issueRequest(u, () -> {
            LocalApiServer.Transaction t = s.record(u, "credit", value, "Wallet funding from " + source);
            return s.o("receipt_number", t.receiptNumber, "reference", reference, "amount", value.toPlainString());
        });
        return s.ok(s.o("request_id", requestId, "request", s.o("amount", value.toPlainString(), "currency_code", currency,
                "reference", reference, "wallet_id", u.id + "01")));
    }

    static String fundingSource(User u) {
        if (!u.cards.isEmpty()) return LocalApiServer.str(u.cards.get(0), "bank_name") + " card " + LocalApiServer.str(u.cards.get(0), "card_number");
        List<JsonObject> accounts = new ArrayList<JsonObject>(u.banks);
        accounts.addAll(u.mandates);
        if (accounts.isEmpty()) return null;
        return LocalApiServer.str(accounts.get(0), "bank_name") + " " + LocalApiServer.str(accounts.get(0), "account_number");
    }

    /** PayToBankPayload: to one of the user's own banks (bank_type "bank", its bank_account_id) or mandates ("mandate", its mandate_id). */
    static MockResponse payout(LocalApiServer s, Req r) {
        JsonObject b = r.json();
        final User u = r.user;
        String type = LocalApiServer.str(b, "bank_type"), id = String.valueOf(LocalApiServer.str(b, "group_bank_id"));
        if (!"bank".equals(type) && !"mandate".equals(type)) throw LocalApiServer.bad("bank_type must be bank or mandate");
        JsonObject account = null;
        for (JsonObject row : type.equals("bank") ? u.banks : u.mandates) {
            if (id.equals(LocalApiServer.str(row, type.equals("bank") ? "bank_account_id" : "mandate_id"))) account = row;
        }
        if (account == null) throw new ApiError(404, "E0151", "This bank account is not linked to your wallet");
        final BigDecimal value = positive(b);
        if (value.compareTo(BigDecimal.valueOf(1000)) < 0) throw LocalApiServer.bad("The minimum payout is 1000"); // min_payout_amount
        requireBalance(u, value);
        final String to = LocalApiServer.str(account, "bank_name") + " " + LocalApiServer.str(account, "account_number");
        String requestId = s.issueRequest(u, () -> s.o("receipt_number", s.move(u, null, value, "Payout to " + to), "amount", value.toPlainString()));
        return s.ok(s.o("request_id", requestId, "request", s.o("amount", value.toPlainString(), "bank_type", type, "group_bank_id", id)));
    }

    /**
     * PayCodeRequest: a whole number of thousands for an 11-digit phone. On validation the amount is
     * held (debited from the Standard wallet) and the pay code, unverified until withdrawn, is answered
     * in "token"; it expires a day later.
     */
    static MockResponse issuePayCode(LocalApiServer s, Req r) {
        JsonObject b = r.json();
        final User u = r.user;
        final BigDecimal value = positive(b);
        if (value.remainder(BigDecimal.valueOf(1000)).signum() != 0) throw LocalApiServer.bad("The amount must be a multiple of 1000");
        final String phone = LocalApiServer.normalizePhone(String.valueOf(LocalApiServer.str(b, "phone_number")));
        if (!phone.matches("0\\d{10}")) throw LocalApiServer.bad("phone_number must have 11 digits");
        requireBalance(u, value);
        String requestId = s.issueRequest(u, () -> {
            String token = String.format("%010d", s.random.nextInt(1000000000)), reference = "PCD" + s.newToken().substring(0, 12).toUpperCase();
            s.move(u, null, value, "Pay code for " + phone);
            Date now = new Date();
            JsonObject code = s.o("id", "P" + s.newToken().substring(0, 8), "token", token, "amount", value.toPlainString(), "status", "unverified",
                    "reference", reference, "expiry_date", date(new Date(now.getTime() + PAY_CODE_TTL_MILLIS)), "generated_date", date(now),
                    "beneficiary_number", phone);
            s.payCodes.computeIfAbsent(u, k -> new ArrayList<JsonObject>()).add(code);
            return s.o("token", token, "reference", reference, "amount", value.toPlainString());
        });
        return s.ok(s.o("request_id", requestId, "request", s.o("amount", value.toPlainString(), "subscriber_id", phone)));
    }

    /** The user's pay codes, newest first; an unverified one past its expiry reads "expired". */
    static MockResponse listPayCodes(LocalApiServer s, Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = s.payCodes.getOrDefault(r.user, new ArrayList<JsonObject>());
        String now = date(new Date());
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject code = mine.get(i);
            if ("unverified".equals(LocalApiServer.str(code, "status")) && LocalApiServer.str(code, "expiry_date").compareTo(now) < 0) {
                code.addProperty("status", "expired");
            }
            list.add(code);
        }
        return s.ok(list);
    }

    /** {id}: the pay code's id (or its token). A code not yet withdrawn is removed and its amount returns to the wallet. */
    static MockResponse deletePayCode(LocalApiServer s, Req r) {
        String key = r.params.get("id");
        List<JsonObject> mine = s.payCodes.getOrDefault(r.user, new ArrayList<JsonObject>());
        for (JsonObject code : mine) {
            if (!key.equals(LocalApiServer.str(code, "id")) && !key.equals(LocalApiServer.str(code, "token"))) continue;
            if ("verified".equals(LocalApiServer.str(code, "status"))) throw new ApiError(400, "E0161", "This pay code has already been withdrawn");
            mine.remove(code);
            s.record(r.user, "credit", LocalApiServer.amount(code, "amount"), "Pay code " + LocalApiServer.str(code, "reference") + " cancelled");
            return s.ok(null);
        }
        throw new ApiError(404, "E0160", "Pay code not found");
    }

    static BigDecimal positive(JsonObject b) {
        BigDecimal value = LocalApiServer.amount(b, "amount");
        if (value.signum() <= 0) throw LocalApiServer.bad("amount must be positive");
        return value;
    }

    /** Refused before any OTP is sent; move() checks again when the request runs. */
    static void requireBalance(User u, BigDecimal value) {
        if (u.wallets.get(LocalApiServer.STANDARD).compareTo(value) < 0) throw new ApiError(400, "E0120", "Insufficient funds in your wallet");
    }

    static String date(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }
}
