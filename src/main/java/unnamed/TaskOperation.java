/*
 * apply may throw any exception, so a failing continuation can pass its error on.
 */
package unnamed;

/** Turns a finished task into the next result (a continuation). */
public interface TaskOperation<T, R> {
    R apply(TaskRequest<T> task) throws Exception;
}
