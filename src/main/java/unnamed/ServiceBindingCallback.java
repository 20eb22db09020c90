/*
 * Carries a service-binding result back to the API client it was made for, along with the Api and
 * a notify flag passed on with any failure. The report must arrive on the client's handler thread
 * and is handled under the client's lock: it does nothing unless the client passes its state
 * check, hands failures to the client, and starts auto-reconnect when the client needs it.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.ConnectionResult;

import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ServiceBindingCallback implements ServiceBindingListener {
	/**
	 * Held weakly, so a collected client turns the report into a no-op.
	 */
	public final WeakReference<ApiClientImpl> ownerRef;
	public final Api<?> api;
	public final boolean shouldNotify;

	public ServiceBindingCallback(ApiClientImpl apiClient, Api<?> googleApi, boolean shouldNotify) {
		this.ownerRef = new WeakReference<ApiClientImpl>(apiClient);
		this.api = googleApi;
		this.shouldNotify = shouldNotify;
	}

	public static boolean getShouldNotify(ServiceBindingCallback callback) {
		return callback.shouldNotify;
	}

	@Override
	public final void reportServiceBinding(ConnectionResult result) {
		ApiClientImpl owner = this.ownerRef.get();
		if (owner == null) {
			return;
		}
		Preconditions
				.checkState(Looper.myLooper() == ApiClientImpl.getDispatcher(owner).handler.getLooper(),
						"onReportServiceBinding must be called on the GoogleApiClient handler thread");
		ApiClientImpl.getLock(owner).lock();
		try {
			if (!ApiClientImpl.checkState(owner, 0)) {
				return;
			}
			if (!result.isSuccess()) {
				ApiClientImpl.handleUnsuccessfulBinding(owner, result, this.api, this.shouldNotify);
			}
			if (ApiClientImpl.needsReconnect(owner)) {
				ApiClientImpl.startAutoReconnect(owner);
			}
		} finally {
			ApiClientImpl.getLock(owner).unlock();
		}
	}
}
