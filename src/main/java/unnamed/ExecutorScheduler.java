/*
 * Scheduler that runs work on a plain Executor, giving each worker a queue drained by one executor
 * task at a time. schedule wraps a task through SchedulerHooks, records it in the worker's
 * CompositeDisposable and queue, and bumps wip; the run loop polls and runs tasks until wip falls
 * back to 0. Unsubscribing the worker's tasks stops the loop and empties the queue.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import rx.Subscription;
import rx.internal.schedulers.GenericScheduledExecutorService;
import rx.subscriptions.Subscriptions;

public final class ExecutorScheduler extends Scheduler {
	public final Executor executor;

	public static final class ExecutorWorker extends Worker implements Runnable {
		public final Executor executor;
		public final ConcurrentLinkedQueue<ScheduledRunnable> queue;
		public final AtomicInteger wip;
		public final CompositeDisposable tasks;

		public ExecutorWorker(Executor executor) {
			this.executor = executor;
			this.queue = new ConcurrentLinkedQueue<ScheduledRunnable>();
			this.wip = new AtomicInteger();
			this.tasks = new CompositeDisposable();
			GenericScheduledExecutorService.getInstance();
		}

		@Override
		public Subscription schedule(RunnableTask run) {
			if (b()) {
				return Subscriptions.unsubscribed();
			}
			
			RunnableTask decored = SchedulerHooks.onSchedule(run);
			
			ScheduledRunnable ret = new ScheduledRunnable(decored, tasks);
			tasks.add(ret);
			
			queue.offer(ret);
			
			// only the first pending task starts draining the queue on the executor
			if (wip.getAndIncrement() == 0) {
				try {
					executor.execute(this);
				} catch (RejectedExecutionException ex) {
					tasks.remove(ret);
					queue.remove(ret);
					wip.decrementAndGet();
					SchedulerHooks.reportError(ex);
					throw ex;
				}
			}
			
			return ret;
		}

		@Override
		public void e() {
			tasks.unsubscribe();
			queue.clear();
		}

		@Override
		public boolean b() {
			return tasks.isUnsubscribed();
		}

		@Override
		public void run() {
			for (;;) {
				if (this.tasks.isUnsubscribed()) {
					queue.clear();
					return;
				}
				ScheduledRunnable sr = queue.poll();
				if (sr == null) {
					return;
				}
				if (!sr.isDisposed()) {
					if (tasks.isUnsubscribed()) {
						queue.clear();
						return;
					}
					sr.run();
				}
				// Each polled task, run or skipped as disposed, takes one off wip; with three
				// tasks scheduled before the loop starts, wip goes 3, 2, 1, 0 and the loop exits,
				// while a schedule landing in between raises it again and keeps the loop going
				// without another execute.
				if (wip.decrementAndGet() != 0) {
					continue;
				}
				return;
			}
		}
	}

	public ExecutorScheduler(Executor executor) {
		this.executor = executor;
	}

	@Override
	public Worker createWorker() {
		return new ExecutorWorker(executor);
	}
}
