package unnamed;

/** A runnable that holds its target weakly. */
public abstract class WeakTask implements Runnable {
}
