/*
 * Resolves a binder to the certificates interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Turns the certificates module's binder into a GoogleCertificatesApi (local or a proxy). */
public final class GoogleCertificatesApiBinder {
    /**
     * A binder from the same process answers queryLocalInterface with the implementing object,
     * which is returned directly; any other binder gets a proxy, and a null binder gives null.
     */
    public static GoogleCertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        return local instanceof GoogleCertificatesApi ? (GoogleCertificatesApi) local : new GoogleCertificatesProxy(binder);
    }
}
