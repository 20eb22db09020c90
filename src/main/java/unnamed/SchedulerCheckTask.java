package unnamed;

import android.os.Looper;

public final class SchedulerCheckTask implements Runnable {
    public PaymentScheduler scheduler;

    public SchedulerCheckTask(PaymentScheduler schedulerMonitor) {
        this.scheduler = schedulerMonitor;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            PaymentScheduler.getOwner(this.scheduler).getExecutor().post(this);
            return;
        }
        boolean isStarted = this.scheduler.isStarted();
        PaymentScheduler.setStartTime(this.scheduler, 0);
        if (isStarted && PaymentScheduler.isEnabled(this.scheduler)) {
            this.scheduler.reschedule();
        }
    }
}
