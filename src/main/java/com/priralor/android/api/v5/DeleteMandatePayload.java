/*
 * Request body whose only JSON key, group_mandate_id, carries the id passed to the constructor.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class DeleteMandatePayload {

    @SerializedName("group_mandate_id")
    public String mandateId;

    public DeleteMandatePayload(String mandateId) {
        this.mandateId = mandateId;
    }
}
