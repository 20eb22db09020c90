/*
 * Static front over GoogleCertificates; verify accepts only release-signed certificates, while
 * verifyAny tries release first and checks debug only when that fails.
 */
package unnamed;

import android.content.Context;

/** Checks a package's certificate against the Google certificates (through GoogleCertificates). */
public final class CertificateRegistry {
    /**
     * Only stores the context in GoogleCertificates; the check methods take none.
     */
    public static void init(Context context) {
        GoogleCertificates.setAppContext(context);
    }

    public static boolean verify(String packageName, ItemType certificate) {
        return GoogleCertificates.isGoogleReleaseSigned(packageName, certificate);
    }

    /** Release or debug certificates both count. */
    public static boolean verifyAny(String packageName, ItemType certificate) {
        return GoogleCertificates.isGoogleReleaseSigned(packageName, certificate)
                || GoogleCertificates.isGoogleDebugSigned(packageName, certificate);
    }
}
