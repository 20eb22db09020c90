/*
 * Passes scheduled tasks and errors through RxJavaHooks, so that any installed plugins can wrap or
 * observe them.
 */
package unnamed;

import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/** RxJava 1's RxJavaHooks for scheduled tasks and their errors. */
public final class SchedulerHooks {
    public static RunnableTask onSchedule(RunnableTask task) {
        // The task is adapted to an Action0 for the hook, and the action the hook returns, which
        // may be wrapped, is adapted back into a RunnableTask.
        Action0 action = RxJavaHooks.onScheduledAction(task::run);
        return action::call;
    }

    public static void reportError(Throwable error) {
        RxJavaHooks.onError(error);
    }
}
