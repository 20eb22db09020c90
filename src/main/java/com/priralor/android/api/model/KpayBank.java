/*
 * Bank entry decoded by Gson and passed between components as a Parcelable. The status enum
 * travels as an ordinal, with -1 standing for null, and the Parcel constructor reads the fields
 * back in the order they were written.
 */
package com.priralor.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KpayBank implements Parcelable {
  @SerializedName("id")
  public String id;

  @SerializedName("code")
  public String code;

  @SerializedName("name")
  public String name;

  @SerializedName("status")
  public Status status;

  @SerializedName("logo_url")
  public String logoUrl;

  /**
   * Integer flag; isMandate() reports true only for exactly 1.
   */
  @SerializedName("is_mandate")
  public int isMandate;

  public String getCode() {
    return code;
  }

  public String getId() {
    return id;
  }

  public String getLogoUrl() {
    return logoUrl;
  }

  public String getName() {
    return name;
  }

  public Status getStatus() {
    return status;
  }

  public boolean isMandate() {
    return isMandate == 1;
  }

  public static final Creator<KpayBank> CREATOR = new Creator<KpayBank>() {
    @Override
    public KpayBank createFromParcel(Parcel source) {
      return new KpayBank(source);
    }

    @Override
    public KpayBank[] newArray(int size) {
      return new KpayBank[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(code);
    dest.writeString(name);
    // The write order (id, code, name, status, logoUrl, isMandate) must match the reads in
    // KpayBank(Parcel).
    dest.writeInt(status == null ? -1 : status.ordinal());
    dest.writeString(logoUrl);
    dest.writeInt(isMandate);
  }

  public KpayBank() {

  }


  public KpayBank(Parcel source) {
    id = source.readString();
    code = source.readString();
    name = source.readString();
    int statusIndex = source.readInt();
    // Any negative index yields null, so the -1 written for a null status round-trips.
    status = statusIndex < 0 ? null : Status.values()[statusIndex];
    logoUrl = source.readString();
    isMandate = source.readInt();
  }

  public enum Status
  {
    @SerializedName("active") ACTIVE,
    @SerializedName("inactive") INACTIVE
  }

  /**
   * Replaces the name that getName returns and writeToParcel writes.
   */
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // Debug string with every field; status prints as its constant name or null.
    return "KpayBank { id: " + id + ", code: " + code + ", name: " + name + ", status: " + status + ", logoUrl: " + logoUrl + ", isMandate: " + isMandate + " }";
  }
}
