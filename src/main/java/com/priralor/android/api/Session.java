/*
 * Caches a signed-in user's session state, drawn from three preference stores: the user record,
 * access token, its expiry and the app settings are read lazily from userPrefs, login flags live
 * in loginPrefs, and the telco network list lives in telcoPrefs. A bit mask of dirty flags tracks
 * which cached fields must be reloaded. Each getter reads and parses its preference only while its
 * bit is set, then clears the bit. Each save method writes the preference and sets the bit again,
 * so the next read picks up the stored value. Most user-derived accessors go through user(), which
 * falls back to an empty UserData, and list accessors return empty lists for null fields. Banner
 * URLs are kept as one JSON array under a single key, while the bank list, IP address and last
 * card details are held only in memory.
 */
package com.priralor.android.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.konga.sharedpreferences.Prefs;
import com.priralor.android.api.config.AppSettingsData;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.model.Bank;
import com.priralor.android.api.model.Card;
import com.priralor.android.api.model.IBank;
import com.priralor.android.api.model.IBanks;
import com.priralor.android.api.model.KpayBank;
import com.priralor.android.api.model.Mandate;
import com.priralor.android.api.model.UserData;
import com.priralor.android.api.model.Wallet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BannerUrl;
import unnamed.DateUtils;
import unnamed.TelcoNetwork;
import com.google.gson.reflect.TypeToken;

public class Session {

  /**
   * Balance returned by the wallet-balance accessors when no wallet of the requested type exists.
   */
  public static final String ZERO = "0.0";

  /**
   * Bits for dirtyFlags, one per lazily cached field; each is a distinct power of two, so each can
   * be set, cleared and tested on its own.
   */
  public static final class Flags {
    public static final int USER = 0x1;
    public static final int ACCESS_TOKEN_EXPIRES = 0x2;
    public static final int ACCESS_TOKEN = 0x4;
    public static final int SETTINGS = 0x8;
    public static final int APP_SETTINGS_LAST_UPDATED = 0x10;
    public static final int APP_SETTINGS = 0x20;
  }

  public static final class Keys {
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACCESS_TOKEN_EXPIRES = "expires_in";
    public static final String GCM_TOKEN = "prefs_gcm_token";
    public static final String USER = "prefs_user_data";
    public static final String SETTINGS = "prefs_settings_data";
    public static final String APP_SETTINGS = "prefs_app_settings_data";
    public static final String APP_SETTINGS_LAST_UPDATED = "prefs_app_settings_last_updated";
  }

  /**
   * Keys that are only read and written in loginPrefs.
   */
  public static final class Login {
    public static final String HAS_LOGGED_IN = "prefs_has_logged_in";
    public static final String LOGIN_INFO = "prefs_login_info";
    public static final String REMEMBER_LOGIN = "prefs_remember_login";
  }

  /**
   * Keys in telcoPrefs; LAST_LOADED holds the time of the last saveTelcoList call and decides
   * whether telcoList returns the stored list.
   */
  public static final class Telco {
    public static final String LAST_LOADED = "prefs_telco_last_loaded";
    public static final String NETWORK_LIST = "prefs_network_list";
  }

  /**
   * Wallet type names that findWallet compares exactly, case-sensitively, with getWalletTypeName.
   */
  public static final class Wallets {
    public static final String STANDARD = "Standard";
    public static final String BLOCKED = "Blocked";
    public static final String ESCROW = "Escrow";
  }

  public final SharedPreferences loginPrefs;
  public final SharedPreferences telcoPrefs;

  public String accessToken;
  public long accessTokenExpires;
  public UserData user;
  public long appSettingsLastUpdated;
  public AppSettingsData appSettings;
  /**
   * Set as a side effect of closeToExpiryCards and expiredCards to the final four digits of the
   * last matching card; cardExpiryDate is set only by expiredCards.
   */
  public String lastFourCardDigit;
  public String cardExpiryDate;
  public String ipAddress;

  /**
   * Bit set of Flags values whose cached field must be reloaded from preferences before it is
   * returned.
   */
  public int dirtyFlags;

  public final Gson gson;
  public final Prefs userPrefs;

  /**
   * Held only in memory by saveKpayBanks; it is null until that method is called and is never
   * written to preferences.
   */
  public List<KpayBank> banks;

  public Session(Prefs userPrefs, Gson gson, SharedPreferences loginPrefs,
      SharedPreferences telcoPrefs) {
    // All bits are set, so every cached field is loaded from preferences on its first read.
    this.dirtyFlags = 0xFF;
    this.gson = gson;
    this.userPrefs = userPrefs;
    this.loginPrefs = loginPrefs;
    this.telcoPrefs = telcoPrefs;
  }

  /**
   * Returns the first of the user's wallets whose type name equals type, or null; a null type
   * matches only a wallet whose type name is also null.
   */
  private Wallet findWallet(String type) {
    for (Wallet wallet : wallets()) {
      if (TextUtils.equals(type, wallet.getWalletTypeName())) return wallet;
    }
    return null;
  }

  /**
   * True only when every bit in flag is set; for example, dirtyFlags 0xFB with flag 0x4 masks to
   * 0x0 and gives false.
   */
  private boolean isDirty(int flag) {
    return ((dirtyFlags & flag) == flag);
  }

  private void markClean(int flag) {
    // Clears only the bits in flag; from 0xFF, clearing ACCESS_TOKEN (0x4) leaves 0xFB.
    dirtyFlags = (~flag) & dirtyFlags;
  }

  private void markDirty(int flag) {
    dirtyFlags = (flag | dirtyFlags);
  }

  public String accessToken() {
    // Reads the token from userPrefs only once after each save; later calls return the cached
    // field.
    if (isDirty(Flags.ACCESS_TOKEN)) {
      accessToken = userPrefs.getString(Keys.ACCESS_TOKEN);
      markClean(Flags.ACCESS_TOKEN);
    }
    return accessToken;
  }

  /**
   * Refreshes the cached expiry (epoch ms) from preferences and returns it.
   */
  public long accessTokenExpires() {
    if (isDirty(Flags.ACCESS_TOKEN_EXPIRES)) {
      accessTokenExpires = userPrefs.getLong(Keys.ACCESS_TOKEN_EXPIRES, 0);
      markClean(Flags.ACCESS_TOKEN_EXPIRES);
    }
    return accessTokenExpires;
  }

  public AppSettingsData appSettings() {
    if (isDirty(Flags.APP_SETTINGS)) {
      // If Gson cannot parse the stored string it throws here before markClean runs, so the flag
      // stays set and the next call tries again.
      appSettings = gson.fromJson(userPrefs.getString(Keys.APP_SETTINGS), AppSettingsData.class);
      markClean(Flags.APP_SETTINGS);
    }
    return appSettings;
  }

  public long appSettingsLastUpdated() {
    if (isDirty(Flags.APP_SETTINGS_LAST_UPDATED)) {

      appSettingsLastUpdated = userPrefs.getLong(Keys.APP_SETTINGS_LAST_UPDATED, 0);
      markClean(Flags.APP_SETTINGS_LAST_UPDATED);
    }
    return appSettingsLastUpdated;
  }

  public List<Bank> banks() {
    // Never returns null; when the user has no bank list, a new empty list is returned, and
    // anything added to it is not stored.
    return (user().banks != null ? user().banks : new ArrayList<Bank>());
  }

  public String blockedWalletBalance() {
    Wallet blocked = findWallet(Wallets.BLOCKED);
    return (blocked != null ? blocked.getAmount() : ZERO);
  }

  public List<Card> cards() {
    return (user().cards != null ? user().cards : new ArrayList<Card>());
  }

  public void clearUser() {
    // Stores the JSON of null under the user key, so the next user() call yields a fresh empty
    // UserData.
    saveUser(null);
  }

  public List<Card> closeToExpiryCards() {
    List<Card> result = new ArrayList<>();
    for (Card card : cards()) {
      if (DateUtils.isWithinDaysOfToday(card.getExpiryDate())) {
        // Overwritten on each match, so after the loop it holds the final four characters of the
        // last matching card, e.g. 5061234567890 gives 7890; a card number shorter than four
        // characters throws here.
        lastFourCardDigit =
            card.getCardNumber().substring(card.getCardNumber().length() - 4, card.getCardNumber().length());
        result.add(card);
      }
    }
    return result;
  }

  public void deleteBannerUrls(List<BannerUrl> urls) {
    // An empty list skips both the read and the write of the stored banners.
    if (!urls.isEmpty()) {
    String allSavedPrefBannerUrls = userPrefs.getString("banner_url");
    List<BannerUrl> t = gson.fromJson(allSavedPrefBannerUrls, (new TypeToken<ArrayList<BannerUrl>>() {
    }).getType());
    List<BannerUrl> bannerUrls = (List<BannerUrl>) t;
    // Treats a missing stored list as empty, so the write below then stores an empty JSON array.
    if (bannerUrls == null) bannerUrls = new ArrayList<>();
    for (BannerUrl url : urls) {
      // List.remove drops only the first element equal to url, so a banner stored twice by the
      // single-banner save is removed only once per matching entry in urls.
      bannerUrls.remove(url);
    }
    userPrefs
        .getEditor()
        .putString("banner_url", gson.toJson(bannerUrls))
        .apply();
    if (!bannerUrls.isEmpty()) {
      String bannerUrlsDetails2 =
          String.format("%s----%s", allSavedPrefBannerUrls, bannerUrls.get(0).getUrl());
    }
    }
  }

  public String escrowWalletBalance() {
    Wallet escrow = findWallet(Wallets.ESCROW);
    return (escrow != null ? escrow.getAmount() : ZERO);
  }

  public List<Card> expiredCards() {
    List<Card> result = new ArrayList<>();
    for (Card card : cards()) {
      if (DateUtils.isMonthEndBeforeToday(card.getExpiryDate())){
        lastFourCardDigit =
            card.getCardNumber().substring(card.getCardNumber().length() -4, card.getCardNumber().length());
        // Only this method sets cardExpiryDate, and like lastFourCardDigit it ends up describing
        // the last expired card in the list.
        cardExpiryDate = DateUtils.formatMonthYear(card.getExpiryDate());
        result.add(card);
    }
  }
    return result;
  }

  public Card findCardByCardId(String cardId) {
    for (Card card : cards()) {
      // Calls getCardId on each card, so a card with a null id throws; a null cardId simply
      // matches nothing and the method returns null.
      if (card.getCardId().equals(cardId)) return card;
    }
    return null;
  }

  public Card findUnverifiedCard(String cardId) {
    for (Card card : unverifiedCards()) {
      if (card.getCardId().equals(cardId)) return card;
    }
    return null;
  }

  public String fullName() {
    // With no stored user both names are null, and String.format renders them as "null null".
    return String.format("%s %s", user().firstName, user().lastName);
  }

  public String gcmToken() {
    return userPrefs.getString(Keys.GCM_TOKEN);
  }

  public BannerUrl[] getBannerUrls() {
    String json = userPrefs.getString("banner_url");
    // Gson returns null for a null or empty string, and that case is turned into an empty array
    // below.
    BannerUrl[] retrievedUrls = gson.fromJson(json, BannerUrl[].class);
    if (retrievedUrls ==null) {
      return new BannerUrl[0];
    }else if(retrievedUrls.length == 0){
      return new BannerUrl[0];
    }
    else{
      String urlDetails = String.format("%s----%s", retrievedUrls[0].toString(), retrievedUrls.length);
      return retrievedUrls;
    }
  }

  public String getCardExpiryDate() {
    return cardExpiryDate;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public List<KpayBank> getKpayBanks() {
    return banks;
  }

  public String getLastFourCardDigit() {
    return lastFourCardDigit;
  }

  public String groupId() {
    return user().groupId;
  }

  public boolean hasLoggedInAtLeastOnce() {
    // Defaults to false on a device that has never stored the flag.
    return loginPrefs.getBoolean(Login.HAS_LOGGED_IN, false);
  }

  public List<IBank> iBanks() {
    // Mandates come first, then banks, each wrapped as an IBank; the initial capacity is their
    // combined size.
    List<IBank> iBanks = new ArrayList<>(banks().size() + mandates().size());
    for (Mandate mandate : mandates()) iBanks.add(IBanks.from(mandate));
    for (Bank bank : banks()) iBanks.add(IBanks.from(bank));
    return iBanks;
  }

  public String loginInfo() {
    return loginPrefs.getString(Login.LOGIN_INFO, null);
  }

  public String mainWalletBalance() {
    Wallet standard = findWallet(Wallets.STANDARD);
    return (standard != null ? standard.getAmount() : ZERO);
  }

  public List<Mandate> mandates() {
    return (user().mandates != null ? user().mandates : new ArrayList<Mandate>());
  }

  public String referralCode() {
    return user().referralCode;
  }

  public String referrerUrl() {
    return user().referrerUrl;
  }

  public boolean rememberLogin() {
    return loginPrefs.getBoolean(Login.REMEMBER_LOGIN, false);
  }

  public void saveAccessToken(String accessToken) {
    // Marking the flag dirty alongside the synchronous commit makes the next accessToken() call
    // re-read the key instead of returning the old cached token.
    markDirty(Flags.ACCESS_TOKEN);
    userPrefs.getEditor().putString(Keys.ACCESS_TOKEN, accessToken).commit();
  }

  public void saveAccessTokenExpires(long accessTokenExpires) {
    markDirty(Flags.ACCESS_TOKEN_EXPIRES);
    userPrefs.getEditor().putLong(Keys.ACCESS_TOKEN_EXPIRES, accessTokenExpires).commit();
  }

  public void saveAppSettings(AppSettingsData appSettings) {
    // The object is stored as JSON rather than cached directly, and appSettings() parses it again
    // on its next call.
    userPrefs.getEditor().putString(Keys.APP_SETTINGS, gson.toJson(appSettings)).commit();
    markDirty(Flags.APP_SETTINGS);
  }

  public void saveAppSettingsLastUpdated(long updatedAt) {
    userPrefs.getEditor().putLong(Keys.APP_SETTINGS_LAST_UPDATED, updatedAt).commit();
    markDirty(Flags.APP_SETTINGS_LAST_UPDATED);
  }

  public void saveBannerUrls(List<BannerUrl> urls) {
    // Replaces the whole stored banner list with urls; the read below parses the value that was
    // just written.
    userPrefs
        .getEditor()
        .putString("banner_url", gson.toJson(urls))
        .apply();
    String savedPrefBannerUrls = userPrefs.getString("banner_url");
    BannerUrl[] bannerUrlObject = gson.fromJson(savedPrefBannerUrls, BannerUrl[].class);
    if (!urls.isEmpty()) {
      String bannerUrlsDetails = String.format("%s----%s", savedPrefBannerUrls, urls.get(0).getUrl());
    }
  }

  public void saveGcmToken(String token) {
    userPrefs.getEditor().putString(Keys.GCM_TOKEN, token).commit();
  }

  public void saveKpayBanks(List<KpayBank> banks) {
    // Kept only for this Session instance; nothing is written to preferences.
    this.banks = banks;
  }

  public void saveTelcoList(ArrayList<TelcoNetwork> networks) {
    // Stores the save time together with the list, so telcoList stops returning it seven days
    // later.
    telcoPrefs.edit()
        .putLong(Telco.LAST_LOADED, System.currentTimeMillis())
        .putString(Telco.NETWORK_LIST, gson.toJson(networks))
        .apply();
  }

  public void saveUser(UserData user) {
    // Replaces the stored user as a whole; updateUserBvn and updateUserWallets change one field on
    // the current user object and then call this.
    markDirty(Flags.USER);
    userPrefs.getEditor().putString(Keys.USER, gson.toJson(user)).apply();
  }

  public void setHasLoggedInAtLeastOnce(boolean hasLoggedInAtLeastOnce) {
    loginPrefs.edit().putBoolean(Login.HAS_LOGGED_IN, hasLoggedInAtLeastOnce).apply();
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public void setLoginInfo(String info) {
    loginPrefs.edit().putString(Login.LOGIN_INFO, info).apply();
  }

  public void setRememberLogin(boolean rememberLogin) {
    loginPrefs.edit().putBoolean(Login.REMEMBER_LOGIN, rememberLogin).apply();
  }

  public Settings settings() {
    // Relies on appSettings() returning a parsed object; when it returns null, this call throws.
    return appSettings().getSettings();
  }

  /**
   * Returns the cached telco list, or an empty list once it is older than seven days.
   */
  public ArrayList<TelcoNetwork> telcoList() {
    long now = System.currentTimeMillis();
    long expiry = TimeUnit.DAYS.toMillis(7);
    // Defaulting to now when nothing was saved makes the age zero, so the stored list is still
    // looked up and is normally absent.
    long lastLoaded = telcoPrefs.getLong(Telco.LAST_LOADED, now);
    ArrayList<TelcoNetwork> list = null;
    // For example, a list loaded eight days ago has an age of 691,200,000 ms, which is not below
    // 604,800,000 ms, so the stored list is ignored and an empty one is returned.
    if (now - lastLoaded < expiry) {
      TypeToken<List<TelcoNetwork>> typeToken = new TypeToken<List<TelcoNetwork>>() {
      };
      String networkList = telcoPrefs.getString(Telco.NETWORK_LIST, null);
      list = gson.fromJson(networkList, typeToken.getType());
    }
    // Covers both the expired case and a missing key, for which Gson yields null.
    if (list == null) return new ArrayList<>();
    return list;
  }

  public List<Card> unverifiedCards() {
    List<Card> result = new ArrayList<>();
    for (Card card : cards()) {
      if (!card.isVerified()) result.add(card);
    }
    return result;
  }

  public void updateUserBvn(String bvn) {
    // When nothing is stored, user() returns a fresh empty UserData, so this saves a user that
    // holds only the new bvn.
    UserData user = user();
    user.bvn = bvn;
    saveUser(user);
  }

  public void updateUserWallets(List<Wallet> wallets) {
    UserData user = user();
    user.wallets = wallets;
    saveUser(user);
  }

  public UserData user() {
    String userJson = null;
    // Parsing happens only while the USER bit is set; a parse failure leaves the bit set, so the
    // next call retries the read.
    if (isDirty(Flags.USER)) {
      userJson = userPrefs.getString(Keys.USER);
      try {
        user = gson.fromJson(userJson, UserData.class);
        markClean(Flags.USER);
      } catch (JsonParseException ignored) {
        // A malformed stored value is treated the same as a missing user.
        user = null;
      }
    }
    // A new empty UserData is returned on each such call and is not cached, so changes to it are
    // lost unless they are passed to saveUser.
    if (user == null) return new UserData();
    return user;
  }

  public String userId() {
    return user().userId;
  }

  public String walletAccountNumber() {
    Wallet standard = findWallet(Wallets.STANDARD);
    // Returns an empty string, not ZERO, when there is no standard wallet.
    return (standard != null ? standard.getExternalAccountNo() : "");
  }

  public List<Wallet> wallets() {
    return (user().wallets != null ? user().wallets : new ArrayList<Wallet>());
  }

  /**
   * Appends newBannerUrl to the stored list without checking for an equal entry, so the same
   * banner can be stored more than once.
   */
  public void saveBannerUrls(BannerUrl newBannerUrl) {
    String allSavedPrefBannerUrls = userPrefs.getString("banner_url");
    List<BannerUrl> t = gson.fromJson(allSavedPrefBannerUrls, (new TypeToken<ArrayList<BannerUrl>>() {
    }).getType());
    List<BannerUrl> bannerUrls = (List<BannerUrl>) t;

    // A missing stored value starts a new list that holds only this banner.
    if (bannerUrls == null) bannerUrls = new ArrayList<>();
    bannerUrls.add(newBannerUrl);

    userPrefs
        .getEditor()
        .putString("banner_url", gson.toJson(bannerUrls))
        .apply();
    String bannerUrlsDetails2 =
        String.format("%s----%s", allSavedPrefBannerUrls, bannerUrls.get(0).getUrl());
  }
}
