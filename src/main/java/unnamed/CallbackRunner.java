package unnamed;

/**
 * Runnable that delivers a stored ConnectionStatus to its owner when run.
 */
public final class CallbackRunner implements Runnable {

	public ApiConnectionHandler owner;
	public ConnectionStatus result;

	public CallbackRunner(ApiConnectionHandler owner, ConnectionStatus result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		// Runs on whatever thread posts this runnable.
		owner.onConnectionResult(result);
	}
}
