/*
 * Describes a bank-account mandate: its id, code and status, plus the account and bank it belongs
 * to, decoded by Gson from snake_case keys. It moves between components as a Parcelable of eight
 * strings, written and read in one fixed order. IBanks.from wraps it in the shared IBank view with
 * isMandate set to true.
 */
package com.priralor.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Mandate implements Parcelable {
  @SerializedName("mandate_id")
  public String mandateId;

  @SerializedName("mandate_code")
  public String mandateCode;

  @SerializedName("account_number")
  public String accountNumber;

  @SerializedName("account_name")
  public String accountName;

  /**
   * Kept as the raw server string rather than an enum, so any status value survives decoding and
   * parcelling unchanged.
   */
  @SerializedName("mandate_status")
  public String mandateStatus;

  @SerializedName("bank_id")
  public String bankId;

  @SerializedName("bank_name")
  public String bankName;

  @SerializedName("bank_logo_url")
  public String bankLogoUrl;

  /**
   * No-arg constructor, used when Gson or callers fill the fields.
   */
  public Mandate() {

  }

  public String getAccountName() {
    return accountName;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public String getBankId() {
    return bankId;
  }

  public String getBankLogoUrl() {
    return bankLogoUrl;
  }

  public String getBankName() {
    return bankName;
  }

  public String getMandateCode() {
    return mandateCode;
  }

  public String getMandateId() {
    return mandateId;
  }

  public String getMandateStatus() {
    return mandateStatus;
  }

  public static final Creator<Mandate> CREATOR = new Creator<Mandate>() {
    @Override
    public Mandate createFromParcel(Parcel source) {
      return new Mandate(source);
    }

    @Override
    public Mandate[] newArray(int size) {
      return new Mandate[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match Mandate(Parcel): mandateId, mandateCode, accountNumber, accountName,
    // mandateStatus, bankId, bankName, bankLogoUrl.
    dest.writeString(mandateId);
    dest.writeString(mandateCode);
    dest.writeString(accountNumber);
    dest.writeString(accountName);
    dest.writeString(mandateStatus);
    dest.writeString(bankId);
    dest.writeString(bankName);
    dest.writeString(bankLogoUrl);
  }

  public Mandate(Parcel source) {
    mandateId = source.readString();
    mandateCode = source.readString();
    accountNumber = source.readString();
    accountName = source.readString();
    mandateStatus = source.readString();
    bankId = source.readString();
    bankName = source.readString();
    bankLogoUrl = source.readString();

  }
}
