/*
 * Payment details carried alongside the fields of AddBankResult: the amount, an optional discount,
 * a promo banner and the seller's details.
 */
package com.priralor.android.api.model;

import unnamed.AddBankResult;
import com.google.gson.annotations.SerializedName;

public class PaymentData extends AddBankResult {
  @SerializedName("promo_banner")
  public PromoBanner promoBanner;

  @SerializedName("seller_details")
  public SellerDetails sellerDetails;

  /**
   * Stays 0.0 if the key is absent, while the nested objects stay null instead.
   */
  @SerializedName("amount")
  public double amount;

  @SerializedName("discount")
  public Discount discount;

  public double getAmount() {
    return amount;
  }

  public Discount getDiscount() {
    return discount;
  }

  public PromoBanner getPromoBanner() {
    return promoBanner;
  }

  public SellerDetails getSellerDetails() {
    return sellerDetails;
  }
}
