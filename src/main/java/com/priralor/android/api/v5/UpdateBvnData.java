/*
 * Response model extending AddBankResult with a "request" object; its bvn and user_identifier are
 * read straight from public fields, as no getters exist.
 */
package com.priralor.android.api.v5;

import unnamed.AddBankResult;
import com.google.gson.annotations.SerializedName;

public class UpdateBvnData extends AddBankResult {

    @SerializedName("request")
    public Request request;

    public static class Request {

        @SerializedName("bvn")
        public String bvn;

        @SerializedName("user_identifier")
        public String userId;
    }
}
