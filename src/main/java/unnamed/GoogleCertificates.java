/*
 * Checks an app's signing certificate against Google's, using a checker loaded from a dynamite
 * module and called over a binder. setAppContext must run first, because initialize and
 * verifyCertificate need the stored application context. The checker is created lazily, once,
 * under a lock and kept in a shared static field.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

public final class GoogleCertificates
{
    public static GoogleCertificatesApi certificateCreator = null;
    public static final Object lock = new Object();
    public static Context appContext;

    /**
     * Keeps the application context of the first non-null context only; later calls change
     * nothing.
     */
    public synchronized static void setAppContext(Context context){if(appContext==null&&context!=null)
    {appContext=context.getApplicationContext();}}

    public static boolean initialize()
    {
        // Fast path without the lock once the checker is loaded; the second null check under the
        // lock stops concurrent callers from loading it twice.
        if(certificateCreator!=null)return true;
        Preconditions.checkNotNull(appContext);
        synchronized(lock)
        {
            // A failed module load returns false and leaves the field null, so the next call tries
            // again.
            if( certificateCreator==null )
                try{ certificateCreator = GoogleCertificatesApiBinder.asInterface( DynamiteModule.load(appContext,DynamiteModule.PREFER_REMOTE,"com.google.android.gms.googlecertificates").instantiate("com.google.android.gms.common.GoogleCertificatesImpl") ); }
                catch(DynamiteModule.LoadingException e){return false;}
        }
        return true;
    }

    public static boolean verifyCertificate(String packageName, ItemType signatureInfo, boolean allowTestKeys)
    {
        if( !initialize() )return false;
        Preconditions.checkNotNull(appContext);
        // A RemoteException from the remote check is reported as false, the same as a failed
        // initialization.
        try{ return certificateCreator.checkCertificate(new CertificateQuery(packageName,signatureInfo,allowTestKeys), ObjectWrapper.wrap(appContext.getPackageManager()) ); }
        catch(RemoteException e){ return false; }
    }

    /**
     * Passes allowTestKeys false; the debug variant below passes true.
     */
    public static boolean isGoogleReleaseSigned(String packageName, ItemType signatureInfo) { return verifyCertificate(packageName, signatureInfo, false); }
    public static boolean isGoogleDebugSigned(String packageName, ItemType signatureInfo) { return verifyCertificate(packageName, signatureInfo, true); }
}
