/*
 * Wraps a LogOwner with a fixed log id and two flags so each call passes just a message and up to
 * three objects.
 */
package unnamed;

/**
 * Forwards log messages with a fixed level and flags to a {@link LogOwner}.
 */

public final class LogHelper {

    public final int logId;
    public LogOwner logger;
    public final boolean verbose;
    public final boolean debuggable;

    public LogHelper(LogOwner logger, int logId, boolean verbose, boolean debuggable) {
        this.logger = logger;
        this.logId = logId;
        this.verbose = verbose;
        this.debuggable = debuggable;
    }

    /**
     * The shorter overloads pass null for each object argument they omit.
     */
    public final void log(String message) {
        logger.write(logId, verbose, debuggable, message, null, null, null);
    }

    public final void log(String message, Object caller, Object sender,
                                    Object guest) {
        logger.write(logId, verbose, debuggable, message, caller, sender, guest);
    }

    public final void log(String message, Object caller, Object sender) {
        logger.write(logId, verbose, debuggable, message, caller, sender, null);
    }

    public final void log(String message, Object caller) {
        logger.write(logId, verbose, debuggable, message, caller, null, null);
    }
}
