/*
 * Runnable wrapper that sets the running thread's Android priority to the given value, then runs
 * the wrapped task.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
	public final Runnable mTask;
	public final int mPriority;

	public PriorityRunnable(Runnable task, int priority) {
		this.mTask = task;
		this.mPriority = priority;
	}

	@Override
	public final void run() {
		android.os.Process.setThreadPriority(mPriority);
		mTask.run();
	}
}
