/*
 * Keeps the array it was given and returns that same array from getBytes, without copying.
 */
package unnamed;

/** A second known certificate given as bytes. */
public final class NumberItemType extends ItemType {
    public final byte[] bytes;
    public NumberItemType(byte[] bytes) { super(bytes); this.bytes = bytes; }
    @Override public byte[] getBytes() { return bytes; }
}
