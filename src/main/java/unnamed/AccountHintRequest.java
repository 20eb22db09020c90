/*
 * Holds an Android account, an integer session mode and an optional Google sign-in account, and
 * writes them into a Parcel in the SafeParcel layout. Reading an instance back goes through
 * CREATOR.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable request carrying an account and an optional sign-in account.
 */
public final class AccountHintRequest extends BaseParcelable {
  /**
   * Rebuilding from a Parcel is handed to AccountCreator, which has to read the same field ids
   * that writeToParcel writes.
   */
  public static final Parcelable.Creator<AccountHintRequest> CREATOR = new AccountCreator();

  public int version;

  public final Account account;

  public final int sessionMode;

  public final GoogleSignInAccount signInAccount;

  /**
   * Shorthand that stamps the request with version 2.
   */
  public AccountHintRequest(Account account, int sessionMode, GoogleSignInAccount signInAccount) {
    this(2, account, sessionMode, signInAccount);
  }

  public AccountHintRequest(int version,
                            Account account,
                            int sessionMode,
                            GoogleSignInAccount signInAccount) {
    this.version = version;
    this.account = account;
    this.sessionMode = sessionMode;
    this.signInAccount = signInAccount;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // beginObjectHeader reserves a header and returns its offset, and finishObjectHeader uses that
    // offset to record the object's size, so every field write must sit between the two calls.
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, version);
    // Ids 1 to 4 tag each value; the false argument means a null account or sign-in account is
    // skipped rather than written as a null marker.
    SafeParcelWriter.writeParcelable(out, 2, account, flags, false);
    SafeParcelWriter.writeInt(out, 3, sessionMode);
    SafeParcelWriter.writeParcelable(out, 4, signInAccount, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
