/*
 * Task whose run notifies a TaskHolder through a weak reference, and does nothing once the holder
 * has been garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakDelegateTask extends WeakTask {

    public WeakReference<TaskHolder> ref;

    public WeakDelegateTask(TaskHolder holder) {
        this.ref = new WeakReference<>(holder);
    }

    @Override
    public final void run() {
        TaskHolder holder = ref.get();
        if (holder == null) {
            return;
        }

        TaskHolder.notifyReady(holder);
    }
}
