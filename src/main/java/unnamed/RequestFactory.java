/*
 * Builds the JsonStreamable body to send for a given ItemInfo.
 */
package unnamed;

/** Makes the report body for an item. */
public interface RequestFactory {
    JsonStreamable create(ItemInfo itemInfo);
}
