/*
 * Abstract lifecycle that observers register with, together with its Event and State enums.
 */
package unnamed;

public abstract class Lifecycle {

    public abstract void addObserver(LifecycleObserver observer);

    public abstract State getCurrentState();

    public abstract void removeObserver(LifecycleObserver observer);

    public enum Event {

        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }

    public enum State {

        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;

        /**
         * Compares by declaration order, so the constants must stay ordered from DESTROYED up to
         * RESUMED. For example, STARTED.isAtLeast(CREATED) is true and CREATED.isAtLeast(STARTED)
         * is false.
         */
        public boolean isAtLeast(State state) {
            return this.compareTo(state) >= 0;
        }
    }
}
