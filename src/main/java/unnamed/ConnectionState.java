package unnamed;

/** One state of a client connection; a GuardedAction runs only while its state is current. */
public abstract class ConnectionState {
}
