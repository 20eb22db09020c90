package unnamed;

/** Told about the completion source of each task a client runs, so it can be failed on disconnect. */
public interface CompletionNotifier {
    void notifyTask(TaskSource<?> source, boolean success);
}
