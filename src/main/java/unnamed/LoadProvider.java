/*
 * Groups four codec roles: a cache decoder reading from File, a source decoder reading T, and
 * encoders for the source T and the result Z.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

/** Glide 3's DataLoadProvider: the decoders and encoders for one source and result type. */
public interface LoadProvider<T, Z> {
    Decoder<File, Z> getCacheDecoder();
    Decoder<T, Z> getSourceDecoder();
    Encoder<T> getSourceEncoder();
    ResourceEncoder<Z> getEncoder();
}
