/*
 * Defers a release: when run, it passes its owner to the static ReleaseHandler.release.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {

    public ReleaseHandler owner;

    public ReleaseRunnable(ReleaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReleaseHandler.release(owner);
    }
}
