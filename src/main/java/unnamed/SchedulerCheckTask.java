/*
 * Checks a PaymentScheduler: it reads whether the scheduler is scheduled, resets scheduledAt to 0,
 * and calls onRun only if it was scheduled and armed.
 */
package unnamed;

import android.os.Looper;

public final class SchedulerCheckTask implements Runnable {
    public PaymentScheduler scheduler;

    public SchedulerCheckTask(PaymentScheduler schedulerMonitor) {
        this.scheduler = schedulerMonitor;
    }

    @Override
    public final void run() {
        // On the main looper the check never runs directly; the task posts itself to the
        // scheduler's executor and returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.scheduler.scheduler.getExecutor().post(this);
            return;
        }
        boolean isStarted = this.scheduler.isScheduled();
        this.scheduler.scheduledAt = 0;
        if (isStarted && this.scheduler.armed) {
            this.scheduler.onRun();
        }
    }
}
