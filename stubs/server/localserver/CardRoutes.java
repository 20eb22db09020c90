/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for cards, banks and mandates of a user, subscriptions and wallet tokens.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 *
 * Adding a bank or mandate checks the account against the bank's records (bankAccounts: holder's name, and date of
 * birth where held) and takes effect when its payment request is validated. Adding a card checks the Luhn digit and the expiry;
 * a MasterCard (51-55) is 3-D Secure enrolled: the answer carries an auth_url to the issuer's page this server
 * serves (3ds/{id}), which asks for the code sent to the user's phone and, when it matches, adds the card verified
 * and reports "successful" to the app's AuthResult script interface. Other cards are added on the validated OTP,
 * unverified, with a small charge whose amount verifies them (PUT v5/group/card/verify/{cardId}).
 */
package localserver;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;
import localserver.LocalApiServer.*;
import okhttp3.mockwebserver.MockResponse;

/**
 * Registers the handlers for linking and removing a user's bank accounts, mandates and cards, and
 * for auto-renewals and wallet tokens; all of them work on the lists held in each User on the
 * server. Linking a bank or mandate, and linking a card outside 51-55, is wrapped in an Action
 * passed to issueRequest, so it runs only when POST v5/request/token validates it. A 51-55 number
 * instead gets a CardAuth keyed by a page id, and the 3ds page completes it once, linking the card
 * as verified when the code is right. An unverified card keeps a cardCharges entry until
 * verifyCard receives that exact amount, and ids for mandates, cards, subscriptions and 3-D Secure
 * references all come from the shared nextCardItemId counter.
 */
final class CardRoutes {
    private CardRoutes() { }

    /** A card waiting for its 3-D Secure page to be completed. */
    static final class CardAuth {
        final User user; final Bank bank; final String cardNumber, expiry, otp; final int reference; boolean done;
        CardAuth(User user, Bank bank, String cardNumber, String expiry, String otp, int reference) {
            this.user = user; this.bank = bank; this.cardNumber = cardNumber; this.expiry = expiry; this.otp = otp; this.reference = reference;
        }
    }

    static void install(LocalApiServer s) {
        s.route("POST", "v5/group/bank", Auth.USER, r -> addBankAccount(s, r, false));
        s.route("POST", "v5/group/mandate", Auth.USER, r -> addBankAccount(s, r, true));
        s.route("POST", "v5/group/card", Auth.USER, r -> addCard(s, r));
        s.route("GET", "3ds/{id}", Auth.NONE, r -> authPage(s, r));
        s.route("POST", "3ds/{id}", Auth.NONE, r -> completeAuth(s, r));
        s.route("PUT", "v5/group/card/verify/{cardId}", Auth.USER, r -> verifyCard(s, r));
        s.route("DELETE", "v5/group/bank", Auth.USER, r -> remove(s, r.user.banks, "bank_account_id", LocalApiServer.str(r.json(), "group_bank_account_id"), "Bank account"));
        s.route("DELETE", "v5/group/mandate", Auth.USER, r -> remove(s, r.user.mandates, "mandate_id", LocalApiServer.str(r.json(), "group_mandate_id"), "Mandate"));
        s.route("DELETE", "v5/group/card", Auth.USER, r -> remove(s, r.user.cards, "card_id", LocalApiServer.str(r.json(), "card_id"), "Card"));
        s.route("GET", "v5/recur/user", Auth.USER, r -> subscriptions(s, r));
        s.route("POST", "v5/recur/pay/{item_id}", Auth.USER, r -> paySubscription(s, r));
        s.route("DELETE", "v5/recur/{item_id}", Auth.USER, r -> {
            JsonObject sub = find(r.user.subscriptions, "id", r.params.get("item_id"), "Subscription");
            r.user.subscriptions.remove(sub);
            return s.ok(s.o("message", "Auto-renewal of " + LocalApiServer.str(sub, "description") + " cancelled"));
        });
        s.route("GET", "v5/group/links", Auth.USER, r -> s.ok(s.gson.toJsonTree(r.user.walletTokens)));
        s.route("DELETE", "v5/group/links", Auth.USER, r -> {
            r.user.walletTokens.remove(find(r.user.walletTokens, "subscriber_service_unique_id",
                    LocalApiServer.str(r.json(), "subscriber_service_unique_id"), "Pre-authorized payment"));
            return s.ok(null);
        });
    }

    // ---- banks and mandates ----

    /** AddBankPayload: the account must be in the bank's records with that date of birth; linked on validation. */
    static MockResponse addBankAccount(LocalApiServer s, Req r, boolean mandate) {
        JsonObject b = r.json();
        Bank bank = bankById(s, LocalApiServer.str(b, "bank_id"));
        String number = LocalApiServer.str(b, "account_number"), dob = LocalApiServer.str(b, "dob");
        if (number == null || !number.matches("\\d{10}")) throw LocalApiServer.bad("account_number must be 10 digits");
        if (mandate && !bank.mandate) throw LocalApiServer.bad(bank.name + " does not take mandates");
        String key = bank.id + "/" + number, name = s.bankAccounts.get(key), heldDob = s.bankAccountDobs.get(key);
        if (name == null) throw new ApiError(404, "E0141", "No account " + number + " at " + bank.name);
        if (heldDob != null && !heldDob.equals(dob)) throw new ApiError(400, "E0142", "The date of birth does not match the bank's records");
        List<JsonObject> list = mandate ? r.user.mandates : r.user.banks;
        for (JsonObject row : list) {
            if (number.equals(LocalApiServer.str(row, "account_number")) && bank.id.equals(LocalApiServer.str(row, "bank_id"))) {
                throw new ApiError(400, "E0144", "This account is already linked");
            }
        }
        final User u = r.user;
        String requestId = s.issueRequest(u, () -> {
            String id;
            if (mandate) {
                id = "M" + s.nextCardItemId++;
                u.mandates.add(s.o("mandate_id", id, "mandate_code", "MND" + s.newToken().substring(0, 10).toUpperCase(), "account_number", number,
                        "account_name", name, "mandate_status", "active", "bank_id", bank.id, "bank_name", bank.name, "bank_logo_url", ""));
            } else {
                id = s.addUserBank(u.phone, bank.code, number);
                u.banks.get(u.banks.size() - 1).addProperty("account_name", name); // as the bank holds it
            }
            return s.o("account_name", name, "account_number", number, "bank_name", bank.name, mandate ? "mandate_id" : "bank_account_id", id);
        });
        return s.ok(s.o("request_id", requestId, "auth_url", null));
    }

    static Bank bankById(LocalApiServer s, String id) {
        for (Bank bank : s.banksByCode.values()) if (bank.id.equals(id) && bank.active) return bank;
        throw new ApiError(404, "E0140", "Unknown bank");
    }

    // ---- cards ----

    /** AddCardPayload: Luhn-valid number, unexpired MMyy, 3-digit CVV, 4-digit PIN. */
    static MockResponse addCard(LocalApiServer s, Req r) {
        JsonObject b = r.json();
        Bank bank = bankById(s, LocalApiServer.str(b, "bank_id"));
        String number = String.valueOf(LocalApiServer.str(b, "card_number")), expiry = String.valueOf(LocalApiServer.str(b, "expiry_date"));
        if (!number.matches("\\d{13,19}") || !luhn(number)) throw new ApiError(400, "E0145", "Invalid card number");
        if (!expiry.matches("(0[1-9]|1[0-2])\\d\\d")) throw LocalApiServer.bad("expiry_date must be MMyy");
        if (expired(expiry)) throw new ApiError(400, "E0146", "This card has expired");
        if (!String.valueOf(LocalApiServer.str(b, "cvv")).matches("\\d{3}")) throw LocalApiServer.bad("cvv must be 3 digits");
        if (!String.valueOf(LocalApiServer.str(b, "card_pin")).matches("\\d{4}")) throw LocalApiServer.bad("card_pin must be 4 digits");
        for (JsonObject card : r.user.cards) {
            if (masked(number).equals(LocalApiServer.str(card, "card_number"))) {
                throw new ApiError(400, "E0147", "This card is already linked");
            }
        }
        final User u = r.user;
        if (number.matches("5[1-5]\\d*")) { // 3-D Secure enrolled: the issuer's page asks for the code it sends
            String id = s.newToken(), otp = s.newOtp();
            s.cardAuths.put(id, new CardAuth(u, bank, number, expiry, otp, s.nextCardItemId++));
            s.lastOtpByPhone.put(u.phone, otp);
            return s.ok(s.o("request_id", null, "auth_url", r.baseUrl() + "3ds/" + id));
        }
        String requestId = s.issueRequest(u, () -> s.o("card_id", linkCard(s, u, bank, number, expiry, false), "card_number", masked(number)));
        return s.ok(s.o("request_id", requestId, "auth_url", null));
    }

    /** Adds the card; an unverified one gets a charge of 10.00 to 99.99 that verifies it. */
    static String linkCard(LocalApiServer s, User u, Bank bank, String number, String expiry, boolean verified) {
        if (bank == null) throw new IllegalArgumentException("Unknown bank");
        String id = "C" + s.nextCardItemId++;
        u.cards.add(s.o("migs_token", s.newToken(), "card_id", id, "card_number", masked(number), "card_status", "enabled",
                "verified", verified ? 1 : 0, "expiry_date", "20" + expiry.substring(2) + "-" + expiry.substring(0, 2) + "-01",
                "bank_id", bank.id, "bank_logo_url", "", "bank_name", bank.name));
        if (!verified) s.cardCharges.put(id, BigDecimal.valueOf(1000 + s.random.nextInt(9000), 2));
        return id;
    }

    /**
     * Real 3-D Secure challenge pages are hosted by the card issuer's systems, which send their
     * own code; here this server renders the page itself, and the code it checks is the one newOtp
     * made in addCard, which is also kept in lastOtpByPhone.
     */
    static MockResponse authPage(LocalApiServer s, Req r) {
        CardAuth a = s.cardAuths.get(r.params.get("id"));
        if (a == null || a.done) return html("<p>This authentication has ended.</p>");
        return html("<h3>" + a.bank.name + " 3-D Secure</h3><p>Card " + masked(a.cardNumber) + ": enter the code sent to "
                + a.user.phone + ".</p><form method=\"post\" action=\"" + r.params.get("id") + "\"><input name=\"otp\" type=\"password\">"
                + "<button type=\"submit\">Authenticate</button></form>");
    }

    /** Form field otp: the right code adds the card, verified, and the page reports "successful"; a wrong one "failed". */
    static MockResponse completeAuth(LocalApiServer s, Req r) {
        CardAuth a = s.cardAuths.get(r.params.get("id"));
        if (a == null || a.done) return html("<p>This authentication has ended.</p>");
        String otp = r.body.startsWith("otp=") ? r.body.substring(4).trim() : "";
        a.done = true;
        boolean ok = otp.equals(a.otp);
        if (ok) linkCard(s, a.user, a.bank, a.cardNumber, a.expiry, true);
        String message = ok ? "Card authenticated" : "Authentication failed";
        return html("<p>" + message + "</p><script>AuthResult.onAuthCompleted('" + (ok ? "successful" : "failed") + "', '"
                + message + "', " + a.reference + ");</script>");
    }

    /** VerifyCardPayload: the amount charged to the card. */
    static MockResponse verifyCard(LocalApiServer s, Req r) {
        JsonObject card = find(r.user.cards, "card_id", r.params.get("cardId"), "Card");
        BigDecimal charge = s.cardCharges.get(LocalApiServer.str(card, "card_id"));
        if (charge == null) throw new ApiError(400, "E0148", "This card is already verified");
        if (LocalApiServer.amount(r.json(), "amount").compareTo(charge) != 0) {
            throw new ApiError(400, "E0149", "The amount does not match the charge on your card");
        }
        s.cardCharges.remove(LocalApiServer.str(card, "card_id"));
        card.addProperty("verified", 1);
        return s.ok(s.o("user_id", r.user.id, "logo_url", "", "firstname", r.user.firstName, "surname", r.user.lastName));
    }

    static MockResponse remove(LocalApiServer s, List<JsonObject> list, String idKey, String id, String what) {
        list.remove(find(list, idKey, id, what));
        s.cardCharges.remove(id);
        return s.ok(s.o("request_id", null, "auth_url", null));
    }

    static JsonObject find(List<JsonObject> list, String key, String value, String what) {
        for (JsonObject row : list) if (row.get(key).getAsString().equals(value)) return row;
        throw new ApiError(404, "E0150", what + " not found");
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** MMyy before the current month. */
    static boolean expired(String expiry) {
        Calendar now = Calendar.getInstance();
        int year = 2000 + Integer.parseInt(expiry.substring(2)), month = Integer.parseInt(expiry.substring(0, 2));
        return year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    static String masked(String number) {
        return number.substring(0, 6) + "******" + number.substring(number.length() - 4);
    }

    static MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html><html><body>" + body + "</body></html>");
    }

    // ---- auto-renewals and pre-authorized payments ----

    static String addSubscription(LocalApiServer s, User u, String description, BigDecimal amount) {
        String id = String.valueOf(s.nextCardItemId++);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        u.subscriptions.add(s.o("id", id, "description", description, "amount", amount, "next_payment_date",
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(next.getTime())));
        return id;
    }

    static String addWalletToken(LocalApiServer s, User u, String description) {
        String id = "WT" + s.newToken().substring(0, 12).toUpperCase();
        u.walletTokens.add(s.o("subscriber_service_unique_id", id, "description", description));
        return id;
    }

    /** limit and offset page the user's auto-renewals in the order they were made. */
    static MockResponse subscriptions(LocalApiServer s, Req r) {
        int limit = LocalApiServer.intQuery(r, "limit", 10), offset = LocalApiServer.intQuery(r, "offset", 0);
        if (limit < 1 || offset < 0) throw LocalApiServer.bad("limit must be positive and offset not negative");
        List<JsonObject> all = r.user.subscriptions;
        return s.ok(s.gson.toJsonTree(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
    }

    /** Charges the wallet the amount now and moves the next payment a month on. */
    static MockResponse paySubscription(LocalApiServer s, Req r) {
        JsonObject sub = find(r.user.subscriptions, "id", r.params.get("item_id"), "Subscription");
        BigDecimal amount = new BigDecimal(LocalApiServer.str(sub, "amount"));
        String description = LocalApiServer.str(sub, "description");
        s.move(r.user, null, amount, "Auto-renewal: " + description);
        Calendar next = Calendar.getInstance();
        try { next.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(LocalApiServer.str(sub, "next_payment_date"))); }
        catch (java.text.ParseException e) { throw new IllegalStateException(e); }
        next.add(Calendar.MONTH, 1);
        sub.addProperty("next_payment_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(next.getTime()));
        return s.ok(s.o("message", description + " paid: " + amount.toPlainString()));
    }
}
