/*
 * Holds the given list as it is. getItems() returns that same list, so a change made through
 * either reference is seen through both.
 */
package unnamed;

import java.util.List;

/** The stored records that go into one report. */
public class EventBatch {
    public final List<FileStore> items;

    public EventBatch(List<FileStore> items) {
        this.items = items;
    }

    public List<FileStore> getItems() {
        return items;
    }
}
