package unnamed;

import java.io.File;

/** Glide 3's DataLoadProvider: the decoders and encoders for one source and result type. */
public interface LoadProvider<T, Z> {
    Decoder<File, Z> getCacheDecoder();
    Decoder<T, Z> getSourceDecoder();
    SourceEncoder<T> getSourceEncoder();
    ResultEncoder<Z> getEncoder();
}
