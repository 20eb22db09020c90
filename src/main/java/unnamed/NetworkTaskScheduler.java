/*
 * The static overload only forwards to the instance method, so callers with a scheduler reference
 * can reach it through a static call.
 */
package unnamed;

/** Runs a package's network task after a delay (DelayedTaskRunnable calls back into it). */
public abstract class NetworkTaskScheduler {
    public abstract void executeDelayed(String packageName, long delayMillis);

    public static void executeDelayed(NetworkTaskScheduler scheduler, String packageName, long delayMillis) {
        scheduler.executeDelayed(packageName, delayMillis);
    }
}
