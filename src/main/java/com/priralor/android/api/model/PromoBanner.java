/*
 * Banner text and its colour as given by the server, both kept as strings.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.SerializedName;

public class PromoBanner {
  @SerializedName("text") public String text;

  @SerializedName("color") public String color;

  public String getColor() {
    return color;
  }

  public String getText() {
    return text;
  }
}
