package unnamed;

/**
 * An interface for retrieving the time.
 */
public interface Clock {

    /**
     * Tell the time in milliseconds since boot
     */
    public long elapsedRealtime();

    /**
     * Tell the current time in milliseconds since January 1, 1970.
     */
    public long currentTimeMillis();

    /**
     * Get the time now in nanoseconds.
     */
    long nanoTime();
}
