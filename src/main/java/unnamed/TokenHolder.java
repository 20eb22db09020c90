package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a token string, an optional credential and a persistence flag; the credential
 * crosses the parcel as a binder.
 */
public final class TokenHolder
  extends BaseParcelable
{
  public static final Parcelable.Creator<TokenHolder> CREATOR = new StringBinderCreator();
  public final String token;
  public final ItemType credential;
  public final boolean persistent;
  
  public TokenHolder(String token, IBinder binder, boolean persistent)
  {
    this.token = token;
    credential = fromBinder(binder);
    this.persistent = persistent;
  }
  
  public TokenHolder(String token, ItemType credential, boolean persistent)
  {
    this.token = token;
    this.credential = credential;
    this.persistent = persistent;
  }
  
  /**
   * Returns null when the binder is null, when the remote call throws, or when the unwrapped bytes
   * are null, so callers see all three as "no credential".
   */
  public static ItemType fromBinder(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    ObjectWrapper wrapped;
    try
    {
      wrapped = CertDataStub.asInterface(binder).getPayload();
    }
    catch (RemoteException exception)
    {
      return null;
    }
    byte[] bytes;
    if (wrapped == null) {
      bytes = null;
    } else {
      bytes = (byte[])ObjectUnwrapper.unwrap(wrapped);
    }
    if (bytes != null) {
      return new Fixed25ByteArray(bytes);
    }
    return null;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // The position from beginObjectHeader goes to finishObjectHeader after the last field.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, token, false);
    // A null credential is written as a null binder; fromBinder turns a null binder back into
    // null.
    SafeParcelWriter.writeIBinder(parcel, 2, credential == null ? null : credential.asBinder(), false);
    SafeParcelWriter.writeBoolean(parcel, 3, persistent);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
