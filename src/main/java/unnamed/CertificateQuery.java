/*
 * Immutable carrier that writes itself as three id-tagged safe-parcel fields: 1 the package name,
 * 2 the credential as a binder, 3 the flag. CertificateQueryCreator reads it back through the
 * IBinder constructor, where fromBinder asks the remote ICertData for its payload and wraps the
 * unwrapped bytes as the credential.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a package name, an optional credential (its signing certificate) and whether
 * test keys are allowed; the credential crosses the parcel as a binder.
 */
public final class CertificateQuery
  extends BaseParcelable
{
  /**
   * Parcelable lookup finds the creator through this field; it reads ids 1 to 3 in the layout
   * writeToParcel uses.
   */
  public static final Parcelable.Creator<CertificateQuery> CREATOR = new CertificateQueryCreator();
  public final String packageName;
  public final ItemType credential;
  public final boolean allowTestKeys;
  
  public CertificateQuery(String packageName, IBinder binder, boolean allowTestKeys)
  {
    this.packageName = packageName;
    // The binder is resolved at construction, so rebuilding from a parcel makes the remote call
    // here, once.
    credential = fromBinder(binder);
    this.allowTestKeys = allowTestKeys;
  }
  
  public CertificateQuery(String packageName, ItemType credential, boolean allowTestKeys)
  {
    this.packageName = packageName;
    this.credential = credential;
    this.allowTestKeys = allowTestKeys;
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
    // Field ids 1, 2 and 3 must match the cases in CertificateQueryCreator; changing one here
    // without the other means that field is skipped on read and left at its default.
    SafeParcelWriter.writeString(parcel, 1, packageName, false);
    // A null credential is written as a null binder; fromBinder turns a null binder back into
    // null.
    SafeParcelWriter.writeIBinder(parcel, 2, credential == null ? null : credential.asBinder(), false);
    SafeParcelWriter.writeBoolean(parcel, 3, allowTestKeys);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
