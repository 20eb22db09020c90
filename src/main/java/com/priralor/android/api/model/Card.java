/*
 * Describes a saved payment card, decoded by Gson and passed between components as a Parcelable.
 * Strings and ints are parcelled in field order, and the status enum travels as its ordinal, with
 * -1 for null. The Parcel constructor reads everything back in exactly the same order.
 */
package com.priralor.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Card implements Parcelable {
  @SerializedName("migs_token") public String migsToken;


  @SerializedName("card_id") public String cardId;


  @SerializedName("card_number") public String cardNumber;


  @SerializedName("card_status") public Status cardStatus;


  /**
   * Raw flag from the server; isVerified counts only the value 1 as verified.
   */
  @SerializedName("verified") public int verified;


  @SerializedName("expiry_date") public String expiryDate;


  @SerializedName("bank_id") public String bankId;


  @SerializedName("bank_logo_url") public String bankLogoUrl;


  @SerializedName("bank_name") public String bankName;

  public String getBankId() {
    return bankId;
  }

  public String getBankLogoUrl() {
    return bankLogoUrl;
  }

  public String getBankName() {
    return bankName;
  }

  public String getCardId() {
    return cardId;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public Status getCardStatus() {
    return cardStatus;
  }

  public String getExpiryDate() {
    return expiryDate;
  }

  public String getMigsToken() {
    return migsToken;
  }

  /**
   * Strict equality: 1 gives true, while 0, 2 or any other value gives false.
   */
  public boolean isVerified() {
    return verified == 1;
  }

  public static final Creator<Card> CREATOR = new Creator<Card>() {
    @Override
    public Card createFromParcel(Parcel source) {
      return new Card(source);
    }

    @Override
    public Card[] newArray(int size) {
      return new Card[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(migsToken);
    dest.writeString(cardId);
    dest.writeString(cardNumber);
    // Ordinal encoding ties parcels to the constant order in Status, so reordering ENABLED and
    // DISABLED would swap them on read.
    dest.writeInt(cardStatus == null ? -1 : cardStatus.ordinal());
    dest.writeInt(verified);
    dest.writeString(expiryDate);
    dest.writeString(bankId);
    dest.writeString(bankName);
    dest.writeString(bankLogoUrl);
  }

  public Card() {

  }


  /**
   * The JSON strings "enabled" and "disabled" map to these constants. An unknown string decodes to
   * null with Gson's enum adapter.
   */
  public enum Status {
    @SerializedName("enabled")
    ENABLED,

    @SerializedName("disabled")
    DISABLED
  }


  public Card(Parcel source) {
    this.migsToken = source.readString();
    this.cardId = source.readString();
    this.cardNumber = source.readString();
    int cardStatusIdx = source.readInt();
    // -1 restores null, and any other index is looked up directly in Status.values().
    this.cardStatus = cardStatusIdx == -1 ? null : Status.values()[cardStatusIdx];
    this.verified = source.readInt();
    this.expiryDate = source.readString();
    this.bankId = source.readString();
    this.bankName = source.readString();
    this.bankLogoUrl = source.readString();
  }

}
