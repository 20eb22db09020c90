/*
 * Shares one binding to the service described by a ServiceSpec among many ServiceConnection
 * listeners, and tracks its progress in state. bind starts the real binding and arms a timeout on
 * the owner's handler. The platform then calls onServiceConnected or onServiceDisconnected, which
 * cancel that timeout, store the binder and component, and pass the event to every registered
 * listener. unbind cancels the timeout and releases the binding. The listener set is kept
 * separately through addConnection and removeConnection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SupervisedServiceConnection implements ServiceConnection {

	public final ServiceSpec callback;
	/**
	 * A set, so registering the same listener twice keeps one entry, and that listener is told
	 * once per event.
	 */
	public final Set<ServiceConnection> connections;
	public int state;

	/**
	 * Set on connect and cleared on disconnect; componentName, by contrast, keeps the last name
	 * reported.
	 */
	public IBinder binder;

	public ComponentName componentName;

	/**
	 * The result of the last bindServiceInternal call. Only unbind and a failed bind clear it, so
	 * it stays true after onServiceDisconnected.
	 */
	public boolean connected;
	public ServiceSupervisor owner;

	public SupervisedServiceConnection(ServiceSupervisor owner, ServiceSpec callback) {
		this.owner = owner;
		this.callback = callback;
		this.connections = new HashSet<ServiceConnection>();
		// State codes as used here: 1 connected, 2 idle or disconnected, 3 binding in progress.
		this.state = 2;
	}

	public final IBinder getBinder() {
		return this.binder;
	}

	public final ComponentName getComponentName() {
		return this.componentName;
	}

	public final int getState() {
		return this.state;
	}

	public final boolean isBound() {
		return this.connected;
	}

	public final void addConnection(ServiceConnection conn, String className) {
		ServiceSupervisor.getTracker(owner);
		ServiceSupervisor.getContext(owner);
		this.callback.toIntent();
		// Only records the listener; one added after the service connected is not called back with
		// the binder already held.
		this.connections.add(conn);
	}

	public final boolean hasConnection(ServiceConnection conn) {
		return this.connections.contains(conn);
	}

	public final boolean hasNoConnections() {
		return this.connections.isEmpty();
	}

	public final void removeConnection(ServiceConnection conn, String className) {
		ServiceSupervisor.getTracker(owner);
		ServiceSupervisor.getContext(owner);
		this.connections.remove(conn);
	}

	public final void bind(String className) {
		this.state = 3;
		// On success a delayed message (what=1, keyed by callback) acts as a bind timeout and is
		// removed once the service connects or disconnects.
		this.connected = ServiceSupervisor.getTracker(owner).bindServiceInternal(ServiceSupervisor.getContext(owner), className,
				this.callback.toIntent(), this, this.callback.getBindFlags());
		if (this.connected) {
			Message msg = ServiceSupervisor.getHandler(owner)
					.obtainMessage(1, this.callback);
			ServiceSupervisor.getHandler(owner).sendMessageDelayed(msg,
					ServiceSupervisor.getBindTimeout(owner));
		} else {
			// A failed bind still calls unbindService so any partial registration is released; the
			// IllegalArgumentException for a never-registered connection is ignored.
			this.state = 2;
			try {
				ServiceSupervisor.getTracker(owner);
				ServiceSupervisor.getContext(owner).unbindService(this);
			} catch (IllegalArgumentException e) {
				// Do nothing
			}
		}
	}

	public final void unbind(String className) {
		// Removes the pending timeout before unbinding so it cannot fire for a dropped binding.
		ServiceSupervisor.getHandler(owner).removeMessages(1, this.callback);
		ServiceSupervisor.getTracker(owner);
		ServiceSupervisor.getContext(owner).unbindService(this);
		// Listeners get no onServiceDisconnected from this path.
		this.connected = false;
		this.state = 2;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (ServiceSupervisor.getLock(owner)) {
			// Listener callbacks run under the owner's lock, so listeners must not block or
			// re-enter code that waits on it.
			ServiceSupervisor.getHandler(owner).removeMessages(1, this.callback);
			this.binder = service;
			this.componentName = name;
			Iterator<ServiceConnection> services = this.connections.iterator();
			while (services.hasNext()) {
				services.next().onServiceConnected(name, service);
			}
			// State becomes connected only after all listeners are notified.
			this.state = 1;
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		synchronized (ServiceSupervisor.getLock(owner)) {
			ServiceSupervisor.getHandler(owner).removeMessages(1, this.callback);
			// Listeners are told after the binder is cleared, so getBinder returns null from
			// within their callback.
			this.binder = null;
			this.componentName = name;
			Iterator<ServiceConnection> services = this.connections.iterator();
			while (services.hasNext()) {
				services.next().onServiceDisconnected(name);
			}
			this.state = 2;
		}
	}
}
