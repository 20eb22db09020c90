/*
 * Work tied to a ConnectionState. runIfCurrent runs it only while the manager's current state is
 * still that owner, holding the manager's lock throughout.
 */
package unnamed;

public abstract class GuardedAction {
    public final ConnectionState owner;

    public GuardedAction(ConnectionState owner) {
        this.owner = owner;
    }

    public abstract void run();

    public final void runIfCurrent(ConnectionManager manager) {
        ConnectionManager.getLock(manager).lock();
        try {
            if (ConnectionManager.getState(manager) == this.owner) {
                run();
            }
        } finally {
            ConnectionManager.getLock(manager).unlock();
        }
    }
}
