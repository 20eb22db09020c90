/*
 * Wraps a call to ReleaseHandler.release on the held owner as a Runnable.
 */
package unnamed;

public final class OwnerRunnable implements Runnable {
	public ReleaseHandler owner;

	public OwnerRunnable(ReleaseHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ReleaseHandler.release(owner);
	}
}
