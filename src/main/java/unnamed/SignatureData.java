/*
 * Keeps the full certificate bytes for getBytes while giving the superclass a copy of at most the
 * first 25 bytes. For example, 40 bytes pass 25 up, and 10 bytes pass all 10.
 */
package unnamed;

/** A package's signing certificate as certificate data. */
public final class SignatureData extends ItemType {
    public final byte[] bytes;

    public SignatureData(byte[] bytes) {
        super(java.util.Arrays.copyOfRange(bytes, 0, Math.min(25, bytes.length)));
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
