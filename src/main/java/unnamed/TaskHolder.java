/*
 * The static notifyReady just calls onReady on the holder, which must be non-null.
 */
package unnamed;

/** Told when its weakly held task may run. */
public abstract class TaskHolder {
    public abstract void onReady();

    public static void notifyReady(TaskHolder holder) {
        holder.onReady();
    }
}
