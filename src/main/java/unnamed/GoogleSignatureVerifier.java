/*
 * Decides whether an installed package is signed by a recognised certificate, using two kinds of
 * check. The static helpers wrap the package's single signing certificate in SignatureData and
 * compare it either against the ItemTypes.types entries or through CertificateRegistry, which
 * getInstance initialises once before it creates the shared verifier. The instance methods resolve
 * a uid or package name to PackageInfo through PackageHelperHolder and apply the registry check,
 * while isGooglePackage uses the ItemTypes comparison. Packages with zero or several signatures
 * never match either check.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Verifies signatures for PackageManager usage.
 */
public class GoogleSignatureVerifier {
    /**
     * Shared verifier, created lazily and only while the class lock is held in getInstance.
     */
    public static GoogleSignatureVerifier instance;
    public final Context context;

    public GoogleSignatureVerifier(Context context) {
        // Holding the application context rather than the caller's context keeps the long-lived
        // singleton from keeping a shorter-lived context alive.
        this.context = context.getApplicationContext();
    }

    public static ItemType matchKnownSignature(PackageInfo packageInfo, ItemType... types) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        // Only a package with exactly one signer can match; for example, two signatures give null
        // even if one of them is listed.
        if (signatures.length != 1) {
            return null;
        }
        SignatureData signature = new SignatureData(packageInfo.signatures[0].toByteArray());
        int length = types.length;
        // Returns the first type whose equals accepts the signature, so when several match, the
        // order of the varargs decides which one is returned.
        for (int i = 0; i < length; i++) {
            if (types[i].equals(signature)) {
                return types[i];
            }
        }
        return null;
    }

    public static boolean isGoogleSigned(PackageInfo packageInfo, boolean blockObjectCalls) {
        ItemType matched;
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        // With true every entry of ItemTypes.types is tried; with false only the first entry is.
        if (blockObjectCalls) {
            matched = matchKnownSignature(packageInfo, ItemTypes.types);
        } else {
            matched = matchKnownSignature(packageInfo, ItemTypes.types[0]);
        }
        if (matched != null) {
            return true;
        }
        return false;
    }

    public static boolean verifyCertificate(PackageInfo packageInfo, boolean isNameHashMatch) {
        if (packageInfo.signatures.length != 1) {
            return false;
        }
        SignatureData certificate = new SignatureData(packageInfo.signatures[0].toByteArray());
        String packageName = packageInfo.packageName;
        boolean isVerified;
        // true routes to CertificateRegistry.verifyAny and false to CertificateRegistry.verify;
        // both receive the package name and the wrapped certificate.
        if (isNameHashMatch) {
            isVerified = CertificateRegistry.verifyAny(packageName, certificate);
        } else {
            isVerified = CertificateRegistry.verify(packageName, certificate);
        }
        if (!isVerified) {
            StringBuilder sb = new StringBuilder(27);
            sb.append("Cert not in list. atk=");
            sb.append(isNameHashMatch);
            sb.toString();
        }
        return isVerified;
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        GoogleSignatureVerifier verifier;
        Preconditions.checkNotNull(context);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                // Registry initialisation runs once, before the first instance exists, and inside
                // the lock so concurrent callers cannot run it twice.
                CertificateRegistry.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
            verifier = instance;
        }
        return verifier;
    }

    @Deprecated
    public final boolean isGooglePackage(PackageManager pm, PackageInfo pi) {
        if (pi != null) {
            if (isGoogleSigned(pi, false)) {
                return true;
            }
            // Fallback: the wider set of entries counts only when debug certificates are honoured
            // for this context.
            if (isGoogleSigned(pi, true) && GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isGoogleUid(int uid) {
        String[] packageNames = PackageHelperHolder.getPackageHelper(context).getPackageNames(uid);
        // A uid with no packages, whether a null or an empty array, is treated as unrecognised.
        if (packageNames == null || packageNames.length == 0) {
            return false;
        }
        for (String packageName : packageNames) {
            if (isGooglePackageName(packageName))
                return true;
        }

        return false;
    }

    public final boolean isGooglePackageName(String packageName) {
        try {
            PackageInfo packageInfo = PackageHelperHolder.getPackageHelper(context).getPackageInfo2(packageName, 64);
            if (packageInfo == null) {
                return false;
            }
            boolean isVerified;
            // When debug certificates are honoured, the verifyAny variant alone decides the
            // result; otherwise the result of the strict check is what gets returned.
            if (GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                isVerified = verifyCertificate(packageInfo, true);
            } else {
                isVerified = verifyCertificate(packageInfo, false);
                if (!isVerified) {
                    verifyCertificate(packageInfo, true);
                }
            }
            return isVerified;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
