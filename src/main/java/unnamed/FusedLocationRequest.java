package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class FusedLocationRequest extends jw {
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new sx();
    public int priority;
    public px request;
    public r50 listener;
    public PendingIntent pendingIntent;
    public o50 callback;
    public dx fusedCallback;

    /**
     * Each binder may be null; a null binder leaves its field null.
     */
    public FusedLocationRequest(int priority, px request, IBinder listener, PendingIntent pendingIntent, IBinder callback, IBinder fusedCallback) {
        this.priority = priority;
        this.request = request;
        dx wrappedFusedCallback = null;
        this.listener = listener == null?null:s50.A0(listener);
        this.pendingIntent = pendingIntent;
        this.callback = callback == null?null:p50.A0(callback);
        // reuse the local implementation when the binder lives in this process, else wrap it in a proxy
        if (fusedCallback != null) {
            IInterface localInterface = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            // A binder from this process returns its own dx and is used directly; a remote one is
            // wrapped in fx.
            wrappedFusedCallback = localInterface instanceof dx ? (dx) localInterface : new fx(fusedCallback);
        }
        this.fusedCallback = wrappedFusedCallback;
    }

    public static FusedLocationRequest forListener(r50 listener, dx fusedCallback) {
        // Priority 2 with only a listener and an optional fused callback; request and pending
        // intent stay null.
        FusedLocationRequest request = new FusedLocationRequest(2, null, listener.asBinder(), null, null, fusedCallback == null?null:fusedCallback.asBinder());
        return request;
    }

    public static FusedLocationRequest forCallback(o50 callback, dx fusedCallback) {
        FusedLocationRequest request = new FusedLocationRequest(2, null, null, null, callback.asBinder(), fusedCallback == null?null:fusedCallback.asBinder());
        return request;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written with ids 1 to 6, null binders included, and the start mark is closed
        // by mw.o once all are written.
        int start = mw.s(dest);
        mw.q(dest, 1, this.priority);
        mw.e(dest, 2, this.request, flags, false);
        mw.d(dest, 3, this.listener == null ? null : this.listener.asBinder(), false);
        mw.e(dest, 4, this.pendingIntent, flags, false);
        mw.d(dest, 5, this.callback == null ? null : this.callback.asBinder(), false);
        mw.d(dest, 6, this.fusedCallback == null ? null : this.fusedCallback.asBinder(), false);
        mw.o(dest, start);
    }
}
