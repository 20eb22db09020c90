/*
 * A parcelable request that carries a priority, a StatusInfo, a PendingIntent and up to three
 * binder-backed callbacks. The constructor turns the raw IBinders into interfaces, and
 * writeToParcel turns them back into binders under field ids 1 to 6. The two factories always use
 * priority 2. They set either the listener or the callback, never both, plus an optional fused
 * callback.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FusedLocationRequest extends BaseParcelable {
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new ResponseCreator();
    public int priority;
    public StatusInfo request;
    public IInterface listener;
    public PendingIntent pendingIntent;
    public IInterface callback;
    public FusedLocationCallback fusedCallback;

    public FusedLocationRequest(int priority, StatusInfo request, IBinder listener, PendingIntent pendingIntent, IBinder callback, IBinder fusedCallback) {
        this.priority = priority;
        this.request = request;
        FusedLocationCallback wrappedFusedCallback = null;
        // A null binder stays null, so field 3 is written as a null binder.
        this.listener = listener == null?null:ListenerRegistration.asInterface(listener);
        this.pendingIntent = pendingIntent;
        this.callback = callback == null?null:GoogleLocationCallback.asInterface(callback);
        // reuse the local implementation when the binder lives in this process, else wrap it in a proxy
        if (fusedCallback != null) {
            // queryLocalInterface returns non-null only when a local implementation is registered
            // under this exact descriptor in this process.
            IInterface localInterface = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            wrappedFusedCallback = localInterface instanceof FusedLocationCallback ? (FusedLocationCallback) localInterface : new FusedLocationCallbackProxy(fusedCallback);
        }
        this.fusedCallback = wrappedFusedCallback;
    }

    public static FusedLocationRequest forListener(IInterface listener, FusedLocationCallback fusedCallback) {
        // For example, forListener(l, null) gives priority 2 with only listener set. The listener
        // itself must be non-null because asBinder is called on it.
        FusedLocationRequest request = new FusedLocationRequest(2, null, listener.asBinder(), null, null, fusedCallback == null?null:fusedCallback.asBinder());
        return request;
    }

    public static FusedLocationRequest forCallback(IInterface callback, FusedLocationCallback fusedCallback) {
        // Same as forListener, except the binder goes into the callback slot (field 5) and the
        // listener slot stays null.
        FusedLocationRequest request = new FusedLocationRequest(2, null, null, null, callback.asBinder(), fusedCallback == null?null:fusedCallback.asBinder());
        return request;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written with ids 1 to 6, null binders included, and the start mark is closed
        // by finishObjectHeader once all are written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.priority);
        SafeParcelWriter.writeParcelable(dest, 2, this.request, flags, false);
        // Interfaces are converted back to binders for writing; a missing interface is written as
        // a null binder.
        SafeParcelWriter.writeIBinder(dest, 3, this.listener == null ? null : this.listener.asBinder(), false);
        SafeParcelWriter.writeParcelable(dest, 4, this.pendingIntent, flags, false);
        SafeParcelWriter.writeIBinder(dest, 5, this.callback == null ? null : this.callback.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 6, this.fusedCallback == null ? null : this.fusedCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
