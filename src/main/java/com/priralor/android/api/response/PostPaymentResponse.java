/*
 * Payment response that adds a top-level "recurring_result" string next to what the generic
 * Response holds. Response is typed with the nested Data, which carries the quote id and message.
 */
package com.priralor.android.api.response;

import com.priralor.android.api.Response;

import com.google.gson.annotations.SerializedName;

public class PostPaymentResponse extends Response<PostPaymentResponse.Data> {

    @SerializedName("recurring_result")
    public String recurringResult;

    public String getRecurringResult() {
        return recurringResult;
    }

    /**
     * Data is a non-static inner class, so code outside this class needs an enclosing
     * PostPaymentResponse instance to construct one.
     */
    public class Data {

        @SerializedName("quote_id")
        public String quoteId;

        @SerializedName("message")
        public String message;

        public String getMessage() {
            return message;
        }

        public String getQuoteId() {
            return quoteId;
        }
    }
}
