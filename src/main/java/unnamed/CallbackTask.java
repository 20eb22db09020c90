/*
 * run calls the subclass's execute and then the optional callback; if execute throws, onDone is
 * never reached.
 */
package unnamed;

/** A task that runs, then tells its DoneCallback. */
public abstract class CallbackTask implements Runnable {
    public final DoneCallback done;

    public CallbackTask(DoneCallback done) {
        this.done = done;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
        if (done != null) {
            done.onDone();
        }
    }
}
