/*
 * Client-side binder proxy for the remote sign-in button creator interface; it writes the
 * interface token, the arguments and a transaction code, then reads back a binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy object for communicating with the sign-in button creator.
 */

public final class SignInButtonCreatorProxy extends RemoteProxy implements RemoteOperations {

    public SignInButtonCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    /**
     * Sends transaction 2 with the wrapper's binder and the options, converts the reply's binder
     * to an ObjectWrapper, and recycles the reply parcel once it has been read.
     */
    @Override
    public final ObjectWrapper callRemote(ObjectWrapper wrapper, RequestOptions options) throws RemoteException {
        Parcel parcelInvoke = obtainAndWriteInterfaceToken();
        ParcelUtils.writeStrongBinder(parcelInvoke, wrapper);
        ParcelUtils.writeParcelable(parcelInvoke, options);
        Parcel parcelTransactAndReadExceptionReturnVoid = transactAndReadException(2, parcelInvoke);
        ObjectWrapper objectWrapperAsInterface = ObjectWrapper.Stub.asInterface(parcelTransactAndReadExceptionReturnVoid.readStrongBinder());
        parcelTransactAndReadExceptionReturnVoid.recycle();
        return objectWrapperAsInterface;
    }
}
