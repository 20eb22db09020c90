package unnamed;

/** A finished task: failed or not, and its result. */
public interface TaskRequest<T> {
    boolean isFailed();

    T getResult();
}
