/*
 * Implementations receive each task's TaskCompletionSource together with whether the task
 * succeeded.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Told about the completion source of each task a client runs, so it can be failed on disconnect. */
public interface CompletionNotifier {
    void notifyTask(TaskCompletionSource<?> source, boolean success);
}
