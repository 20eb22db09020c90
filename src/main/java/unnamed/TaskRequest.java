/*
 * getResult is typed Object, so a result must be cast after checking isFailed.
 */
package unnamed;

/** A finished task of T: failed or not, and what it gave (a T, or what stands in for it). */
public interface TaskRequest<T> {
    boolean isFailed();

    Object getResult();
}
