/*
 * Declares the binder call that asks whether a certificate query matches, passing the package
 * manager wrapped as an object.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Play services' IGoogleCertificatesApi: whether a package's certificate is a Google one. */
public interface GoogleCertificatesApi extends IInterface {
    boolean checkCertificate(CertificateQuery certificate, ObjectWrapper packageManager) throws RemoteException;
}
