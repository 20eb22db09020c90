/*
 * Holds a customer reference, payment date, payment log id and user id, all strings set through
 * setters. The first three use PascalCase keys and user_id uses snake_case.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class SwiftInfo {

    @SerializedName("CustReference")
    public String custReference;

    @SerializedName("PaymentDate")
    public String paymentDate;

    @SerializedName("PaymentLogId")
    public String paymentLogId;

    @SerializedName("user_id")
    public String userId;

    public void setCustReference(String custReference) {
        this.custReference = custReference;
    }

    /**
     * The date is passed through as a plain string, so its format is whatever the caller supplies.
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentLogId(String paymentLogId) {
        this.paymentLogId = paymentLogId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
