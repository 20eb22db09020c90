package unnamed;

/** A task a Scheduler worker runs. */
public interface RunnableTask extends Runnable {
}
