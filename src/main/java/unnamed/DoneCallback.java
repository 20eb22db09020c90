/*
 * A single-method callback with no arguments, called when a task finishes.
 */
package unnamed;

/** Told when a task has been done. */
public interface DoneCallback {
    void onDone();
}
