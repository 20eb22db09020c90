/*
 * Request body whose only JSON key, card_id, carries the id passed to the constructor.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class DeleteCardV5Payload {

    @SerializedName("card_id")
    public String cardId;

    public DeleteCardV5Payload(String cardId) {
        this.cardId = cardId;
    }
}
