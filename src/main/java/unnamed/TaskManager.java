/*
 * Each manager owns one State created with it, whose completion source lives as long as the
 * manager; getState gives static access to it.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Keeps the state of a running task; its completion source finishes it. */
public class TaskManager {
    public static class State {
        public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
    }

    public final State state = new State();

    public static State getState(TaskManager manager) {
        return manager.state;
    }
}
