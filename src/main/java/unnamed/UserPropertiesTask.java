/*
 * Fetches user properties over a remote service binding and hands the list to a waiting thread
 * through the shared AtomicReference, which also serves as the lock. run holds that lock
 * throughout. It stores either the remote result, or an empty list when no binding exists or the
 * call throws RemoteException. The finally block notifies the waiter in every case, and a waiter
 * must wait on the same reference object to be woken.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    public MeasurementHelper service;
    public AtomicReference result;
    public String appId;
    public String name;
    public String origin;
    public boolean includeInternal;
    public ParcelableRecord eventFilter;

    public UserPropertiesTask(MeasurementHelper helper, AtomicReference atomicReference,
                       String appId, String name, String origin, boolean includeInternal, ParcelableRecord eventFilter) {
        this.service = helper;
        this.result = atomicReference;
        this.appId = appId;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.eventFilter = eventFilter;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                ServiceBinding remoteBinder = MeasurementHelper.getServiceBinding(this.service);
                if (remoteBinder == null) {
                    service.getLogger().getErrorLogger().log("Failed to get user properties", LogOwner.sanitize(this.appId), this.name, this.origin);
                    this.result.set(Collections.emptyList());
                    return;
                }
                // A null or empty appId calls getUserProperties with the event filter; any other
                // appId calls getMeasurements, which takes no filter.
                if (TextUtils.isEmpty(this.appId)) {
                    this.result.set(remoteBinder.getUserProperties(this.name, this.origin, this.includeInternal, this.eventFilter));
                } else {
                    this.result.set(remoteBinder.getMeasurements(this.appId, this.name, this.origin, this.includeInternal));
                }
                MeasurementHelper.releaseServiceBinding(this.service);
            } catch (RemoteException e) {
                // This path logs the exception where the missing-binding path logs the origin.
                service.getLogger().getErrorLogger().log("Failed to get user properties", LogOwner.sanitize(this.appId), this.name, e);
                this.result.set(Collections.emptyList());
            } finally {
                // Wake up the thread waiting for the result.
                this.result.notify();
            }
        }
    }
}
