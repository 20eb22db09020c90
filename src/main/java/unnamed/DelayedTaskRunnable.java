/*
 * Captures a scheduler, a package name and a delay so that, when run, it forwards them unchanged
 * to NetworkTaskScheduler.executeDelayed.
 */
package unnamed;

public final class DelayedTaskRunnable implements Runnable {
    public long delayMillis;
    public NetworkTaskScheduler owner;
    public String packageName;

    public DelayedTaskRunnable(NetworkTaskScheduler networkTaskScheduler, String packageName, long delayMillis) {
        this.owner = networkTaskScheduler;
        this.packageName = packageName;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        NetworkTaskScheduler.executeDelayed(this.owner, this.packageName, this.delayMillis);
    }
}
