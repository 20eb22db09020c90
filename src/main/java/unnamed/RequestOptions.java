/*
 * Parcelable option set holding a version code, two SDK levels and a scope array, written through
 * SafeParcelWriter and created from parcels by ScopesResultCreator. The three-argument constructor
 * fixes the version code at 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RequestOptions extends BaseParcelable {
	public static final Parcelable.Creator<RequestOptions> CREATOR = new ScopesResultCreator();


	public final int targetSdk;
	public final int maxSdk;
	@Deprecated
	public final Scope[] scopes;
	public int versionCode;

	public RequestOptions(int version, int targetSdK, int maxSdK, Scope[] scopes) {
		this.versionCode = version;
		this.targetSdk = targetSdK;
		this.maxSdk = maxSdK;
		this.scopes = scopes;
	}

	public RequestOptions(int targetSdK, int maxSdK, Scope[] scopes) {
		this(1, targetSdK, maxSdK, null);
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The header is opened before the fields and closed after them so its size covers fields 1
		// to 4; these ids must match what the creator reads.
		int header = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeInt(out, 1, this.versionCode);
		SafeParcelWriter.writeInt(out, 2, this.targetSdk);
		SafeParcelWriter.writeInt(out, 3, this.maxSdk);
		SafeParcelWriter.writeTypedArray(out, 4, this.scopes, flags, false);
		SafeParcelWriter.finishObjectHeader(out, header);
	}
}
