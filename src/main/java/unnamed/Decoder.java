package unnamed;

import java.io.IOException;

/** Decodes a source into a resource of the given size (Glide 3's ResourceDecoder, with load for decode). */
public interface Decoder<T, Z> {
    CachedResource<Z> load(T source, int width, int height) throws IOException;

    String getId();
}
