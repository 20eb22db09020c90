/*
 * Holds one linked bank account, decoded by Gson from snake_case JSON keys and passed between
 * Android components as a Parcelable. The seven strings are written to the parcel in one fixed
 * order, and the Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.priralor.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bank implements Parcelable {
  @SerializedName("bank_id")
  public String bankId;

  @SerializedName("bank_name")
  public String bankName;

  @SerializedName("bank_logo_url")
  public String bankLogoUrl;

  @SerializedName("bank_account_id")
  public String bankAccountId;

  @SerializedName("account_name")
  public String accountName;

  @SerializedName("account_number")
  public String accountNumber;

  @SerializedName("account_status")
  public String accountStatus;

  public String getAccountName() {
    return accountName;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public String getAccountStatus() {
    return accountStatus;
  }

  public String getBankAccountId() {
    return bankAccountId;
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

  public static final Creator<Bank> CREATOR = new Creator<Bank>() {
    @Override
    public Bank createFromParcel(Parcel source) {
      return new Bank(source);
    }

    @Override
    public Bank[] newArray(int size) {
      return new Bank[size];
    }
  };

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special contents flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must stay identical to the read order in Bank(Parcel). A new field has to be
    // added at the same position in both.
    dest.writeString(bankId);
    dest.writeString(bankName);
    dest.writeString(bankLogoUrl);
    dest.writeString(bankAccountId);
    dest.writeString(accountName);
    dest.writeString(accountNumber);
    dest.writeString(accountStatus);
  }

  /**
   * No-arg constructor, used when Gson or callers fill the fields directly.
   */
  public Bank() {

  }


  public Bank(Parcel source) {
    bankId = source.readString();
    bankName = source.readString();
    bankLogoUrl = source.readString();
    bankAccountId = source.readString();
    accountName = source.readString();
    accountNumber = source.readString();
    accountStatus = source.readString();
  }

}
