/*
 * execute receives the whole finished TaskRequest rather than only its value.
 */
package unnamed;

/** Runs when a task is done. */
public interface ResultCallback<T> {
    void execute(TaskRequest<T> request);
}
