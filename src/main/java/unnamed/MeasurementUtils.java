/*
 * Records, in a flag visible across threads, that the measurement set-up has already run.
 */
package unnamed;

/** Measurement-wide set-up that must run before the measurement service is started. */
public final class MeasurementUtils {
    public static volatile boolean initialized;

    public static void ensureInitialized() {
        initialized = true;
    }
}
