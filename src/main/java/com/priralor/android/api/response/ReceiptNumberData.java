/*
 * Gson-mapped holder for one receipt number string, read from the JSON key "receipt_number".
 */
package com.priralor.android.api.response;

import com.google.gson.annotations.SerializedName;

public class ReceiptNumberData {

    @SerializedName("receipt_number")
    public String receiptNumber;

    public String getReceiptNumber() {
        return receiptNumber;
    }
}
