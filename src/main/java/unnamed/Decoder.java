/*
 * Turns a source of type T into a Glide Resource of type Z at a requested width and height;
 * getId() names the decoder.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/** Decodes a source into a resource of the given size (Glide 3's ResourceDecoder, with load for decode). */
public interface Decoder<T, Z> {
    Resource<Z> load(T source, int width, int height) throws IOException;

    String getId();
}
