/*
 * A single shared LoadProvider whose four getters all return null, so every caller must check for
 * null before using a result.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

/** The provider for a pair nothing is registered for: it has no decoders or encoders (Glide 3's EmptyDataLoadProvider). */
public final class EmptyLoadProvider<T, Z> implements LoadProvider<T, Z> {
    public static final EmptyLoadProvider<?, ?> EMPTY = new EmptyLoadProvider<>();

    /**
     * The unchecked cast works for any T and Z because the one instance stores nothing typed and
     * every getter returns null.
     */
    @SuppressWarnings("unchecked")
    public static <T, Z> LoadProvider<T, Z> get() {
        return (LoadProvider<T, Z>) EMPTY;
    }

    @Override public Decoder<File, Z> getCacheDecoder() { return null; }
    @Override public Decoder<T, Z> getSourceDecoder() { return null; }
    @Override public Encoder<T> getSourceEncoder() { return null; }
    @Override public ResourceEncoder<Z> getEncoder() { return null; }
}
