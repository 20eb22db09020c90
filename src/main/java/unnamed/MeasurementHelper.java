/*
 * Declares what the measurement client needs from its host: context, clock, logger, store,
 * metadata, a worker Handler and a thread check. It also declares the hooks that bind, read and
 * release the service binding. The static methods forward to the instance, so callers that hold
 * only a helper reference reach the same abstract members.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import unnamed.measurement.PreferenceStore;

/**
 * The measurement service client: its context, clock, logger, store and app metadata, the
 * worker handler its tasks run on, and the bound measurement service.
 */
public abstract class MeasurementHelper {
    /** Checks that a call runs on the worker thread. */
    public interface Scheduler {
        void checkOnWorkerThread();
    }

    public abstract Context getContext();
    public abstract Clock getClock();
    public abstract LogOwner getLogger();
    public abstract PreferenceStoreHolder getStore();
    public abstract AppMetadataRecord getAppMetadata();
    public abstract Handler getExecutor();
    public abstract Scheduler getScheduler();
    public abstract boolean isConnected();
    public abstract void bind(ServiceBinding binding);
    public abstract ServiceBinding getServiceBinding();
    public abstract void releaseServiceBinding();
    public abstract void handleServiceComponent(ComponentName component);

    /** The store with the values the helper keeps there. */
    public static class PreferenceStoreHolder {
        public final PreferenceStore store;
        public final PreferenceValue appInstanceId;

        public PreferenceStoreHolder(PreferenceStore store) {
            this.store = store;
            // Built once per holder, over the same store the holder exposes, under the key
            // "app_instance_id".
            this.appInstanceId = new PreferenceValue(store, "app_instance_id", null);
        }
    }

    /**
     * These static forms only call the instance method, so overriding the instance method changes
     * them too.
     */
    public static ServiceBinding getServiceBinding(MeasurementHelper helper) { return helper.getServiceBinding(); }

    public static void releaseServiceBinding(MeasurementHelper helper) { helper.releaseServiceBinding(); }

    public static void handleServiceComponent(MeasurementHelper helper, ComponentName component) {
        helper.handleServiceComponent(component);
    }
}
