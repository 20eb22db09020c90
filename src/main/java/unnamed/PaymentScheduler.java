/*
 * Runs the task built in the constructor on the main thread after a delay, through one Handler
 * shared by all instances and created lazily from the host's context. scheduledAt holds the clock
 * time of the last schedule and is zero when nothing is pending. scheduleAfter always cancels
 * first, so each instance has at most one queued post of its task.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;

public abstract class PaymentScheduler {
    public static volatile Handler mainHandler;
    public final Runnable task;
    public final MeasurementHelper scheduler;
    public boolean armed;
    public volatile long scheduledAt;

    public PaymentScheduler(MeasurementHelper host) {
        Preconditions.checkNotNull(host);
        this.scheduler = host;
        this.armed = true;
        this.task = new SchedulerCheckTask(this);
    }

    public final Handler getHandler() {
        // Double-checked locking: the volatile field makes the unlocked read sound, and the lock
        // stops two threads from creating two handlers.
        if (mainHandler != null)
            return mainHandler;
        synchronized (PaymentScheduler.class) {
            if (mainHandler == null)
                mainHandler = new Handler(this.scheduler.getContext().getMainLooper());
            Handler handler = mainHandler;
            return handler;
        }
    }

    public final void cancel() {
        this.scheduledAt = 0L;
        getHandler().removeCallbacks(this.task);
    }

    public abstract void onRun();

    public final boolean isScheduled() {
        return (this.scheduledAt != 0L);
    }

    public final void scheduleAfter(long delayMillis) {
        cancel();
        // A negative delay only cancels; for example, scheduleAfter(-1) leaves scheduledAt at 0
        // and posts nothing.
        if (delayMillis >= 0L) {
            this.scheduledAt = this.scheduler.getClock().currentTimeMillis();
            if (!getHandler().postDelayed(this.task, delayMillis)) {
                this.scheduler.getLogger().getWarningLogger().log("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
            }
        }
    }
}
