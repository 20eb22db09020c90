/*
 * Gson model of one pay code history entry. Each string field is filled from the JSON key in its
 * annotation, and the getters only return those fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pay code from the user's pay code history. Serializable so the details screen can receive
 * it as an intent extra. Dates and the amount stay as the server's text.
 */
public class PayCodeTransaction implements Serializable {

    /**
     * Kept fixed so that instances serialized into an intent or saved state read back with this
     * class; changing it makes reading an older copy throw InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Sent as the path value when the pay code is cancelled.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("token")
    public String token;

    /**
     * Kept as a string, so it must be parsed before any arithmetic; a missing key leaves it null.
     */
    @SerializedName("amount")
    public String amount;

    /**
     * For example "verified", "unverified", "expired", "cancelled" or "failed"; callers lowercase
     * it before comparing.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("reference")
    public String reference;

    @SerializedName("expiry_date")
    public String expiryDate;

    @SerializedName("generated_date")
    public String generatedDate;

    @SerializedName("beneficiary_number")
    public String beneficiaryNumber;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getGeneratedDate() {
        return generatedDate;
    }

    public String getBeneficiaryNumber() {
        return beneficiaryNumber;
    }
}
