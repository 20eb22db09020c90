package unnamed;

/** Keeps the state of a running task; its completion source finishes it. */
public class TaskManager {
    public static class State {
        public final TaskSource<Object> completion = new TaskSource<>();
    }

    public final State state = new State();

    public static State getState(TaskManager manager) {
        return manager.state;
    }
}
