/*
 * A wallet transaction record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle every field in the
 * same fixed order, using -1 to mark a null enum, date or payment-media map, and CREATOR rebuilds
 * instances through that constructor. Some getters are aliases: getTimeStamp returns createdAt and
 * getTransactionId returns receiptNumber, while getDate formats createdAt with the shared static
 * pattern.
 */
package com.priralor.android.api.v5.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import unnamed.TransactionStatus;

public class WalletTransaction implements Parcelable {

    /**
     * Shared by every instance and used by getDate; the pattern gives a two-digit day, the
     * abbreviated month name in the default locale and a four-digit year, separated by hyphens.
     */
    public static final SimpleDateFormat format;
    /**
     * Android calls createFromParcel to rebuild a transaction from a Parcel written by
     * writeToParcel, and newArray to allocate typed arrays of them.
     */
    public static final Creator<WalletTransaction> CREATOR =
            new Creator<WalletTransaction>() {
                public WalletTransaction createFromParcel(Parcel source) {
                    return new WalletTransaction(source);
                }

                public WalletTransaction[] newArray(int size) {
                    return new WalletTransaction[size];
                }
            };

    static {
        format = new SimpleDateFormat("dd-MMM-yyyy");
    }

    /**
     * Money values, both balances included, are kept as strings exactly as received; nothing in
     * this class parses them.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("closing_balance")
    public String closingBalance;

    @SerializedName("opening_balance")
    public String openingBalance;

    @SerializedName("name")
    public String name;

    @SerializedName("channel")
    public String channel;

    @SerializedName("comment")
    public String comment;

    @SerializedName("description")
    public String description;

    @SerializedName("service_name")
    public String serviceName;

    @SerializedName("receipt_number")
    public String receiptNumber;

    @SerializedName("payment_reference")
    public String paymentReference;

    /**
     * Gson maps this to a TransactionStatus constant; in a Parcel it travels as that constant's
     * ordinal.
     */
    @SerializedName("transaction_status")
    public TransactionStatus transactionStatus;

    @SerializedName("transaction_type_name")
    public String transactionTypeName;

    @SerializedName("origin")
    public String origin;

    @SerializedName("origin_name")
    public String originName;

    @SerializedName("origin_phone")
    public String originPhone;

    @SerializedName("destination")
    public String destination;

    @SerializedName("destination_name")
    public String destinationName;

    @SerializedName("destination_phone")
    public String destinationPhone;
    @SerializedName("source_group_id")
    public String sourceGroupId;

    @SerializedName("source_description")
    public String sourceDescription;

    @SerializedName("destination_group_id")
    public String destinationGroupId;

    @SerializedName("destination_description")
    public String destinationDescription;

    @SerializedName("mandate_id")
    public String mandateId;

    @SerializedName("discount_id")
    public String discountId;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public Type type;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("other_name")
    public String otherName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    /**
     * Gson turns this into a Date using the date handling of the Gson instance that parses it; in
     * a Parcel it travels as epoch milliseconds.
     */
    @SerializedName("t_created_at")
    public Date createdAt;

    @SerializedName("t_updated_at")
    public Date updatedAt;

    /**
     * Where the PaymentMedia Factory is registered with Gson, this value may arrive as a JSON
     * object or as a string holding one.
     */
    @SerializedName("payment_media")
    public PaymentMedia paymentMedia;


    /**
     * No-argument constructor for Gson, which then fills the fields directly.
     */
    public WalletTransaction() {
        super();
    }

    public String getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getComment() {
        return comment;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Requires createdAt to be set; it formats that date with the shared pattern, so the text
     * depends on the default locale and time zone.
     */
    public String getDate() {
        return format.format(createdAt);
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationDescription() {
        return destinationDescription;
    }

    public String getDestinationGroupId() {
        return destinationGroupId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationPhone() {
        return destinationPhone;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMandateId() {
        return mandateId;
    }

    public String getName() {
        return name;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginPhone() {
        return originPhone;
    }

    public String getOtherName() {
        return otherName;
    }

    public PaymentMedia getPaymentMedia() {
        return paymentMedia;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public String getSourceGroupId() {
        return sourceGroupId;
    }

    public TransactionStatus getStatus() {
        return transactionStatus;
    }

    /**
     * Alias of getCreatedAt.
     */
    public Date getTimeStamp() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns receiptNumber; there is no separate transaction id field.
     */
    public String getTransactionId() {
        return receiptNumber;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public Type getType() {
        return type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and longs, no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in WalletTransaction(Parcel); adding, removing or
     * moving a field on one side only shifts every later read onto the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        // A null type is written as -1; otherwise its ordinal, so CREDIT is 0 and DEBIT is 1.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(otherName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(amount);
        dest.writeString(closingBalance);
        dest.writeString(openingBalance);
        dest.writeString(name);
        dest.writeString(channel);
        dest.writeString(comment);
        dest.writeString(description);
        dest.writeString(serviceName);
        dest.writeString(receiptNumber);
        dest.writeString(paymentReference);
        // Same ordinal scheme as type; reordering the TransactionStatus constants would change
        // which status a written ordinal reads back as.
        dest.writeInt(transactionStatus == null ? -1 : transactionStatus.ordinal());
        dest.writeString(transactionTypeName);
        dest.writeString(origin);
        dest.writeString(originName);
        dest.writeString(originPhone);
        dest.writeString(destination);
        dest.writeString(destinationName);
        dest.writeString(destinationPhone);
        dest.writeString(sourceGroupId);
        dest.writeString(sourceDescription);
        dest.writeString(destinationGroupId);
        dest.writeString(destinationDescription);
        dest.writeString(mandateId);
        dest.writeString(discountId);
        dest.writeString(title);
        // Dates go out as epoch milliseconds, with -1 standing for null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        // Size comes first, then the entries: a map with two entries writes 2 followed by key,
        // value, key, value, and a null map writes -1 with no entries. An empty map writes 0 and
        // reads back as an empty map, not null.
        int n = paymentMedia != null ? paymentMedia.size() : -1;
        dest.writeInt(n);
        if (paymentMedia != null) {
            for (Map.Entry<String, String> entry : paymentMedia.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    /**
     * Reads every field in exactly the order writeToParcel wrote it.
     */
    public WalletTransaction(Parcel in) {
        uuid = in.readString();
        int tmpType = in.readInt();
        // -1 restores null; any other value must be a valid index into Type.values().
        type = tmpType == -1 ? null : Type.values()[tmpType];
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        otherName = in.readString();
        email = in.readString();
        phone = in.readString();
        amount = in.readString();
        closingBalance = in.readString();
        openingBalance = in.readString();
        name = in.readString();
        channel = in.readString();
        comment = in.readString();
        description = in.readString();
        serviceName = in.readString();
        receiptNumber = in.readString();
        paymentReference = in.readString();
        int tmpTransactionStatus = in.readInt();
        transactionStatus =
                tmpTransactionStatus == -1 ? null : TransactionStatus.values()[tmpTransactionStatus];
        transactionTypeName = in.readString();
        origin = in.readString();
        originName = in.readString();
        originPhone = in.readString();
        destination = in.readString();
        destinationName = in.readString();
        destinationPhone = in.readString();
        sourceGroupId = in.readString();
        sourceDescription = in.readString();
        destinationGroupId = in.readString();
        destinationDescription = in.readString();
        mandateId = in.readString();
        discountId = in.readString();
        title = in.readString();
        long tmpCreatedAt = in.readLong();
        // -1 restores a null date; any other value becomes a Date at those epoch milliseconds.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        // A negative size marks a missing map
        int size = in.readInt();
        if (size >= 0) {
            // The map is sized to the entry count, and each pass reads a key and then its value,
            // matching the write order.
            paymentMedia = new PaymentMedia(size);
            for (int i = 0; i < size; i++) {
                paymentMedia.put(in.readString(), in.readString());
            }
        }
    }

    /**
     * Gson reads and writes the lowercase strings credit and debit, while parcels use the ordinal,
     * so the order of the constants is part of the parcel format.
     */
    public enum Type {
        @SerializedName("credit")
        CREDIT,
        @SerializedName("debit")
        DEBIT
    }

}
