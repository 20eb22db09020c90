/*
 * Result of a mandate payment: the request and payment ids plus seller and discount details, read
 * through its public fields.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.SerializedName;

public class PaymentMandateData {
  @SerializedName("request_id")
  public String request_id;

  @SerializedName("payment_id")
  public String payment_id;

  @SerializedName("seller_details")
  public SellerDetails sellerDetails;

  @SerializedName("discount")
  public Discount discount;
}
