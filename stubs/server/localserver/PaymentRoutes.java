/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for transfers, bank transfers, account names and merchant payments.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import okhttp3.mockwebserver.MockResponse;

final class PaymentRoutes {
    private PaymentRoutes() { }

    static void install(LocalApiServer s) {
        s.route("POST", "v5/group/wallet/transfer", LocalApiServer.Auth.USER, r -> transfer(s, r));
        s.route("POST", "v5/group/bank/transfer", LocalApiServer.Auth.USER, r -> bankTransfer(s, r));
        s.route("GET", "v5/account/{accountNumber}/bank/{bankId}", LocalApiServer.Auth.USER, r -> {
            String name = s.bankAccounts.get(r.params.get("bankId") + "/" + r.params.get("accountNumber"));
            if (name == null) throw new LocalApiServer.ApiError(404, "E0140", "Account number not found at this bank");
            return s.ok(new com.google.gson.JsonPrimitive(name));
        });
    }

    /** TransferPayload to a user by phone or id; the money moves when the request is validated. */
    static MockResponse transfer(LocalApiServer s, LocalApiServer.Req r) {
        JsonObject b = r.json();
        final LocalApiServer.User from = r.user, to = s.findUser(String.valueOf(LocalApiServer.str(b, "recipient_id")));
        if (to == from) throw LocalApiServer.bad("You cannot send money to yourself");
        final BigDecimal value = positive(b);
        final String comment = LocalApiServer.str(b, "comment"), reference = "TRF" + s.newToken().substring(0, 12).toUpperCase();
        String requestId = s.issueRequest(from, () -> {
            String receipt = s.move(from, to, value, LocalApiServer.isEmpty(comment) ? "Transfer to " + to.firstName + " " + to.lastName : comment);
            return s.o("receipt_number", receipt, "payment_reference", reference, "amount", value.toPlainString());
        });
        return s.ok(s.o("request_id", requestId, "request", s.o("amount", value.toPlainString(), "comment", comment,
                "currency_code", "566", "payment_reference", reference, "recipient_id", to.phone)));
    }

    /** BankTransferPayload to an account the server holds at that bank; paid out on validation. */
    static MockResponse bankTransfer(LocalApiServer s, LocalApiServer.Req r) {
        JsonObject b = r.json();
        final String bankId = LocalApiServer.str(b, "bank_id"), account = LocalApiServer.str(b, "account_number");
        final String name = s.bankAccounts.get(bankId + "/" + account);
        if (name == null) throw new LocalApiServer.ApiError(404, "E0140", "Account number not found at this bank");
        final BigDecimal value = positive(b);
        final String reference = LocalApiServer.str(b, "payment_reference"), description = LocalApiServer.str(b, "description");
        if (LocalApiServer.isEmpty(reference)) throw LocalApiServer.bad("payment_reference is required");
        final LocalApiServer.User from = r.user;
        String requestId = s.issueRequest(from, () -> {
            String receipt = s.move(from, null, value, LocalApiServer.isEmpty(description) ? "Transfer to " + name + " " + account : description);
            from.bankPayees.put(account, bankId);
            return s.o("receipt_number", receipt, "payment_reference", reference, "amount", value.toPlainString());
        });
        return s.ok(s.o("request_id", requestId, "request", s.o("account_number", account, "amount", value.toPlainString(),
                "bank_id", bankId, "description", description, "payment_reference", reference, "account_name", name)));
    }

    static BigDecimal positive(JsonObject b) {
        BigDecimal value = LocalApiServer.amount(b, "amount");
        if (value.signum() <= 0) throw LocalApiServer.bad("amount must be positive");
        return value;
    }
}
