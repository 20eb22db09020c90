package unnamed;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/** Whether debug-signed Google packages are accepted too (Play services' honorsDebugCertificates). */
public final class SignaturePolicy {
    public static boolean acceptsAllCertificates(Context context) {
        return GooglePlayServicesUtilLight.honorsDebugCertificates(context);
    }
}
