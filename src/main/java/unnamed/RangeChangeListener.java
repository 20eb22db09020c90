/*
 * Listener told when a run of count items is inserted at, or removed from, position.
 */
package unnamed;

public interface RangeChangeListener {
    void onItemRangeInserted(int position, int count);

    void onItemRangeRemoved(int position, int count);
}
