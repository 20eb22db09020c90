/*
 * Keeps the array it was given and returns that same array from getBytes, so changes to it show in
 * both.
 */
package unnamed;

/** A known certificate given as text bytes. */
public final class TextItemType extends ItemType {
    public final byte[] bytes;
    public TextItemType(byte[] bytes) { super(bytes); this.bytes = bytes; }
    @Override public byte[] getBytes() { return bytes; }
}
