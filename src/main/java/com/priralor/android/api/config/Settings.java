/*
 * Maps the settings object of the payload. Each feature key (airtime, dstv, smile, gotv, swift,
 * send and pay money) is wrapped in Setting around its own Gson-bound class, and the numeric
 * limits are wrapped as Setting<Integer>. The two banner entries are bound directly to BannerUrl
 * and FlashBannerUrl. Getters hand back the stored references, so any key missing from the JSON
 * comes back as null and callers must check before unwrapping.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class Settings {
  @SerializedName("airtime")
  public Setting<Airtime> airtime;

  @SerializedName("digital_goods_merchant")
  public Setting<String> digitalGoodsMerchant;

  @SerializedName("dstv")
  public Setting<Dstv> dstv;

  @SerializedName("smile")
  public Setting<Smile> smile;

  @SerializedName("gotv")
  public Setting<Gotv> gotv;

  @SerializedName("send_money")
  public Setting<SendMoney> sendMoney;

  @SerializedName("pay_money")
  public Setting<PayMoney> payMoney;

  @SerializedName("min_payout_amount")
  public Setting<Integer> minimumPayoutAmount;

  @SerializedName("banner_urls")
  public BannerUrl bannerUrl;

  @SerializedName("flash_banner_urls")
  public FlashBannerUrl flash_banner_urls;

  @SerializedName("swift")
  public Setting<Swift> swift;

  @SerializedName("new_card_transaction_limit")
  public Setting<Integer> newCardTransactionLimit;

  /**
   * The JSON key is no_otp_required_cap while the Java name is otpRequiredAmount, so match server
   * data by the key, not the field name.
   */
  @SerializedName("no_otp_required_cap")
  public Setting<Integer> otpRequiredAmount;

  public Setting<Airtime> getAirtime() {
    return airtime;
  }

  public Setting<String> getDigitalGoodsMerchant() {
    return digitalGoodsMerchant;
  }

  public Setting<Dstv> getDstv() {
    return dstv;
  }

  public Setting<Smile> getSmile() {
    return smile;
  }

  public Setting<Gotv> getGotv() {
    return gotv;
  }

  public Setting<SendMoney> getSendMoney() {
    return sendMoney;
  }

  public Setting<PayMoney> getPayMoney() {
    return payMoney;
  }

  public Setting<Integer> getMinimumPayoutAmount() {
    return minimumPayoutAmount;
  }

  public BannerUrl getBannerUrl() {
    return bannerUrl;
  }

  public FlashBannerUrl getFlash_banner_urls() {
    return flash_banner_urls;
  }

  public Setting<Swift> getSwift() {
    return swift;
  }

  public Setting<Integer> getNewCardTransactionLimit() {
    return newCardTransactionLimit;
  }

  public Setting<Integer> getOtpRequiredAmount() {
    return otpRequiredAmount;
  }
}
