/*
 * Seller name and logo URL. The name is read from either "name" or "merchant_name", and if both
 * appear, Gson keeps the one it reads last.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.SerializedName;

public class SellerDetails {

    @SerializedName(value = "name", alternate = "merchant_name")
    public String name;

    @SerializedName("logo_url")
    public String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
  }


  public String getName() {
    return name;
  }
}
