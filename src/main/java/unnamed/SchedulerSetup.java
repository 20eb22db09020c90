package unnamed;

import rx.internal.schedulers.GenericScheduledExecutorService;

/** Starts RxJava 1's shared scheduled executor, as its executor workers do. */
public final class SchedulerSetup {
    public static void initialize() {
        GenericScheduledExecutorService.getInstance();
    }
}
