/*
 * Lets dialog dismissal be posted or run as a plain Runnable.
 */
package unnamed;

/** A UI task that dismisses its dialog when run. */
public abstract class UiTask implements Runnable {
    public abstract void dismissDialog();

    @Override
    public void run() {
        dismissDialog();
    }
}
