/*
 * Keeps a current state and a list of observers. handleLifecycleEvent moves the state to the one
 * the event leads to, then calls every LifecycleEventObserver with the owner and the event.
 * markState sets the state without telling anyone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A Lifecycle whose state follows the events handed to it (as android.arch.lifecycle.LifecycleRegistry);
 * observers that are LifecycleEventObserver hear each event.
 */
public class LifecycleRegistry extends Lifecycle {
    public interface LifecycleEventObserver extends LifecycleObserver {
        void onStateChanged(LifecycleOwner owner, Event event);
    }

    public final LifecycleOwner owner;
    /**
     * Any LifecycleObserver can be added and is kept, but handleLifecycleEvent only calls those
     * that are LifecycleEventObservers.
     */
    public final List<LifecycleObserver> observers = new ArrayList<>();
    public State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override public void addObserver(LifecycleObserver observer) { observers.add(observer); }
    @Override public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }
    @Override public State getCurrentState() { return state; }

    public void markState(State state) {
        this.state = state;
    }

    public void handleLifecycleEvent(Event event) {
        // The state changes before observers run, so getCurrentState inside a callback already
        // returns the new state.
        state = stateAfter(event);
        // Iterates over a copy, so an observer can add or remove observers during its callback
        // without a ConcurrentModificationException.
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }

    /**
     * Each event maps to the state it enters, going up or down. ON_STOP drops back to CREATED and
     * ON_PAUSE to STARTED.
     */
    public static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }
}
