/*
 * Map key that pairs a listener with a tag. Listeners compare by identity and tags by value, and
 * hashCode uses identityHashCode so that it agrees with that equality.
 */
package unnamed;

public final class ListenerKey<L> {

    public final L listener;
    public final String tag;


    public ListenerKey(L listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ListenerKey && (this.listener == ((ListenerKey) obj).listener && this.tag.equals(((ListenerKey) obj).tag));
    }

    @Override
    public final int hashCode() {
        // Two keys holding the same listener object and equal tags get equal terms on both sides,
        // so their hashes match as equals requires.
        return System.identityHashCode(this.listener) * 31 + this.tag.hashCode();
    }
}
