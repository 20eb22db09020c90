package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Certificate data served over binder (as Play services' CertData): the certificate bytes as
 * payload; two are equal when their bytes are.
 */
public abstract class ItemType extends CertDataStub {
    public final int hash;

    public ItemType(byte[] bytes) {
        this.hash = Arrays.hashCode(bytes);
    }

    public abstract byte[] getBytes();

    public static byte[] fromString(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public ObjectWrapper getPayload() {
        return ObjectUnwrapper.wrap(getBytes());
    }

    @Override
    public int getVersion() {
        return hash;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemType && Arrays.equals(getBytes(), ((ItemType) other).getBytes());
    }
}
