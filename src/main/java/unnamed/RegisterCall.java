/*
 * Remote task call that registers a listener with the handler's client and, when the registration
 * has a listener key, stores the register and unregister pair in the handler's listener map under
 * that key; notifyCompletion does nothing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterCall extends RemoteTaskCall<Void> {
	public RegisterMethod<ApiDescriptor.AnyClient, ?> registerMethod;
	public UnregisterMethod<ApiDescriptor.AnyClient, ?> unregisterMethod;

	public RegisterCall(RegisterRequest method, TaskCompletionSource<Void> request) {
		super(3, request);
		this.registerMethod = method.registerMethod;
		this.unregisterMethod = method.unregisterMethod;
	}

	@Override
	public final void executeTask(ReleaseHandler<?> handler) throws RemoteException {
		this.registerMethod.register(handler.getClient(), this.completionSource);
		
		if (this.registerMethod.getListenerKey() != null) {
			handler.getListenerMap().put(this.registerMethod.getListenerKey(),
					new RegisterRequest(this.registerMethod, this.unregisterMethod));
		}
	}

	@Override
	public final void notifyCompletion(CompletionNotifier handler, boolean flag) {
	}
}
