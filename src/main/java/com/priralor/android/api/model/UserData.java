/*
 * Holds one user's profile as decoded from JSON by Gson, with each field bound to its wire key
 * through @SerializedName, and nested lists of banks, cards, mandates and wallets. Two blocks,
 * utility_bill and government_issued_id, keep their details as JSON text, so the get methods parse
 * that text on demand into AddressInfo or idValue. Each of those methods returns null when the
 * block or its string is absent. kycLevel() and isVerifiedForPayout() turn the integer codes into
 * a label and a flag.
 */
package com.priralor.android.api.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Date;
import java.util.List;

@Instrumented
public class UserData {

    @SerializedName("id")
    public String id;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("parent_group_id")
    public String parentGroupId;
    @SerializedName("account_type")
    public String accountType;
    @SerializedName("account_type_id")
    public String accountTypeId;
    @SerializedName("account_type_name")
    public String accountTypeName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("status")
    public String status;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("group_user_id")
    public String groupUserId;
    @SerializedName("role_id")
    public String roleId;
    @SerializedName("role_name")
    public String roleName;
    @SerializedName("role_features")
    public String roleFeatures;
    @SerializedName("last_login")
    public String lastLogin;
    @SerializedName("password_reset_token")
    public String passwordResetToken;
    @SerializedName("password_reset_token_expiry_timestamp")
    public String passwordResetTokenExpiryTimestamp;
    @SerializedName("is_password_reset_token_valid")
    public String isPasswordResetTokenValid;
    /**
     * Read as an int, so a missing key leaves 0, which kycLevel() maps to "Error".
     */
    @SerializedName("kyc_level")
    public int kycLevel;
    @SerializedName("gender")
    public String gender;
    @SerializedName("dob")
    public String dob;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("token")
    public String token;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("other")
    public String other;
    @SerializedName("maximum_daily_limit")
    public String maximumDailyLimit;
    @SerializedName("minimum_payout_amount")
    public String minimumPayoutAmount;
    @SerializedName("maximum_transaction_amount")
    public String maximumTransactionAmount;
    @SerializedName("payout_limit")
    public String payoutLimit;
    @SerializedName("maximum_discount_amount")
    public String maximumDiscountAmount;
    @SerializedName("sift_score")
    public String siftScore;
    @SerializedName("sift_workflow")
    public String siftWorkflow;
    @SerializedName("sift_ratings")
    public String siftRatings;
    @SerializedName("live_public_key")
    public String livePublicKey;
    @SerializedName("live_private_key")
    public String livePrivateKey;
    @SerializedName("test_public_key")
    public String testPublicKey;
    @SerializedName("test_private_key")
    public String testPrivateKey;
    @SerializedName("referral_code")
    public String referralCode;
    @SerializedName("referrer_url")
    public String referrerUrl;
    @SerializedName("qr_code_url")
    public String qrCodeUrl;
    @SerializedName("password")
    public String password;
    @SerializedName("pin")
    public String pin;
    @SerializedName("updated_at")
    public Date updatedAt;
    @SerializedName("created_at")
    public Date createdAt;
    /**
     * Decoding accepts the listed alternate spellings for address, lga and state, but encoding
     * writes only the first name, so a round trip turns "Address" into "address".
     */
    @SerializedName(value = "address", alternate = "Address")
    public String address;
    @SerializedName(value = "lga", alternate = {"LGA", "Lga"})
    public String lga;
    @SerializedName(value = "state", alternate = "State")
    public String state;
    /**
     * Both its value and temporary_value strings hold JSON text, decoded by getUserAddress and
     * getTempUserAddress.
     */
    @SerializedName("utility_bill")
    public UtilityBill utility_bills;
    /**
     * Its value string is decoded by getGovernment_issuedId and its temporary_value string by
     * getTempGovernment_issuedId.
     */
    @SerializedName("government_issued_id")
    public UserGovernmentId government_issued_id;
    /**
     * Integer flag read by isVerifiedForPayout, where only 1 counts as verified.
     */
    @SerializedName("verify_payout")
    public int verifyPayout;
    @SerializedName("street")
    public String street;
    /**
     * These lists are null, not empty, when their key is missing from the JSON, so callers need a
     * null check before iterating.
     */
    @SerializedName("banks")
    public List<Bank> banks;
    @SerializedName("cards")
    public List<Card> cards;
    @SerializedName("mandates")
    public List<Mandate> mandates;
    @SerializedName("wallets")
    public List<Wallet> wallets;
    @SerializedName("bvn")
    public String bvn;


    // The id values arrive as JSON documents embedded in strings.
    public idValue getGovernment_issuedId() {
        // A new Gson is built on every call, and both null checks run before parsing, so a user
        // without this block gets null rather than a parse attempt.
        Gson gson = new Gson();
        if (this.government_issued_id != null && this.government_issued_id.value != null ) {
            return GsonInstrumentation.fromJson(gson, this.government_issued_id.value, idValue.class);
        } return null;
    }

    /**
     * Parses temporary_value the same way, so either string can be read on its own, and one may be
     * null while the other is set.
     */
    public idValue getTempGovernment_issuedId() {
        Gson gson = new Gson();
        if (this.government_issued_id != null && this.government_issued_id.temporary_value != null ) {
            return GsonInstrumentation.fromJson(gson, this.government_issued_id.temporary_value, idValue.class);
        } return null;
    }

    /**
     * Parses utility_bills.temporary_value into AddressInfo and returns null when the block or
     * that string is null.
     */
    public AddressInfo getTempUserAddress() {
        Gson gson = new Gson();
        if (this.utility_bills != null && this.utility_bills.temporary_value != null ) {
            return GsonInstrumentation.fromJson(gson, this.utility_bills.temporary_value, AddressInfo.class);
        } return null;
    }

    /**
     * Example: verifyPayout 1 gives true, while 0 (the default for a missing key) or any other
     * number gives false.
     */
    public boolean isVerifiedForPayout() {
        return this.verifyPayout == 1;
    }

    /**
     * Raw shape of the government_issued_id block, where value and temporary_value hold unparsed
     * JSON text and status is a plain string.
     */
    public class UserGovernmentId {
        @SerializedName("temporary_value")
        public String temporary_value;
        @SerializedName("status")
        public String status;
        @SerializedName("value")
        public String value;

        @Override
        public String toString() {
            return "UserGovernmentId{" +
                    "value=" + this.value +
                    '}';
        }
    }

    /**
     * The field addressInfo is bound to the JSON key "value", so the Java name differs from the
     * wire name, and getUserAddress reads it under the Java name.
     */
    public class UtilityBill {
        @SerializedName("value")
        public String addressInfo;
        @SerializedName("temporary_value")
        public String temporary_value;
        @SerializedName("status")
        public String status;


        @Override
        public String toString() {
            return "UserGovernmentId{" +
                    "value=" + this.addressInfo +
                    '}';
        }
    }

    /**
     * Target of the two id getters, with all four fields kept as strings, expiry_date included, so
     * no date parsing happens here.
     */
    public class idValue {
        @SerializedName("id_number")
        public String id_number;
        @SerializedName("id_type")
        public String id_type;
        @SerializedName("id_url")
        public String id_url;
        @SerializedName("expiry_date")
        public String expiry_date;

        @Override
        public String toString() {
            return "idValue{" +
                    "id_url='" + id_url + '\'' +
                    ", id_type='" + id_type + '\'' +
                    ", id_number='" + id_number + '\'' +
                    ", expiry_date='" + expiry_date + '\'' +
                    '}';
        }
    }

    /**
     * Maps the level to a label: 1, 2 and 3 give the three account names, and anything else gives
     * "Error", including 0 for a missing key or a negative value. It shares its name with the int
     * field, so the method is called with parentheses and the field without.
     */
    public String kycLevel() {
        switch (this.kycLevel) {
            case 1:
                return "Lite Account";
            case 2:
                return "Classic Account";
            case 3:
                return "Premium Account";
            default:
                return "Error";
        }
    }

    /**
     * Shape of the JSON text in the utility bill strings, whose keys are lowercase only, without
     * the alternates used on UserData's own address fields.
     */
    public class AddressInfo {
        @SerializedName("state")
        public String state;
        @SerializedName("lga")
        public String lga;
        @SerializedName("street")
        public String street;
        @SerializedName( "document_url")
        public String document_url;
        @SerializedName("document_type")
        public String document_type;
    }

    /**
     * Parses the string under the key "value", not temporary_value, and returns null when the
     * block or the string is missing.
     */
    public AddressInfo getUserAddress() {
        Gson gson = new Gson();
        if (this.utility_bills != null && this.utility_bills.addressInfo != null) {
            return GsonInstrumentation.fromJson(gson, this.utility_bills.addressInfo, AddressInfo.class);
        }
        return null;
    }
}
