/*
 * Wraps a byte array, handing the superclass a 25-byte copy while getBytes keeps returning the
 * whole array it was given.
 */
package unnamed;

import java.util.Arrays;

public final class Fixed25ByteArray extends ItemType {
    public final byte[] data;

    public Fixed25ByteArray(byte[] data) {
        // copyOfRange pads a short array with zero bytes. A 10-byte input gives the superclass
        // those 10 bytes plus 15 zeros, and a 30-byte input gives it bytes 0 to 24.
        super(Arrays.copyOfRange(data, 0, 25));
        // Stores the caller's array itself, not a copy, so later changes to it show through
        // getBytes.
        this.data = data;
    }

    @Override
    public final byte[] getBytes() {
        return this.data;
    }
}
