/*
 * Runnable that asks the bound measurement service for the app instance id and stores it in a
 * shared AtomicReference. When the id is not null, it also copies it into the app metadata and the
 * persisted store. It holds the reference's monitor the whole time and calls notify in finally. A
 * thread waiting on the same reference is therefore woken whether the lookup succeeds, finds no
 * binding or throws.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdFetcher implements Runnable {
    public ParcelableRecord appInfo;
    public AtomicReference resultRef;
    public MeasurementHelper service;

    public AppInstanceIdFetcher(MeasurementHelper measurementHelper, AtomicReference atomicReference, ParcelableRecord parcelableRecord) {
        this.service = measurementHelper;
        this.resultRef = atomicReference;
        this.appInfo = parcelableRecord;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                ServiceBinding connection = MeasurementHelper.getServiceBinding(this.service);
                if (connection == null) {
                    this.service.getLogger().getErrorLogger().log("Failed to get app instance id");
                    return;
                }
                // The raw result, null included, is published to the waiter; only a non-null id is
                // copied onward.
                this.resultRef.set(connection.getAppInstanceId(this.appInfo));
                String appInstanceId = (String) this.resultRef.get();
                if (appInstanceId != null) {
                    this.service.getAppMetadata().setAppInstanceId(appInstanceId);
                    MeasurementHelper measurementHelper = this.service;
                    measurementHelper.getStore().appInstanceId.setValue(appInstanceId);
                }
                MeasurementHelper.releaseServiceBinding(this.service);
            } catch (RemoteException e) {
                this.service.getLogger().getErrorLogger().log("Failed to get app instance id", (Object) e);
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
