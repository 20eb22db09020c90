package unnamed;

/**
 * Runnable that hands its owner to the static mo.z when run.
 */
public final class ReleaseRunnable implements Runnable {

    public mo owner;

    public ReleaseRunnable(mo owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        mo.z(owner);
    }
}
