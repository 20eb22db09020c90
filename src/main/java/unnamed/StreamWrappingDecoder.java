package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} in a {@link SourceWrapper} and hands it to the delegate decoder.
 */
public class StreamWrappingDecoder implements Decoder<InputStream, GifBitmapResult> {
    public final Decoder<SourceWrapper, GifBitmapResult> delegate;

    public StreamWrappingDecoder(Decoder<SourceWrapper, GifBitmapResult> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Resource<GifBitmapResult> load(InputStream source, int width, int height) throws IOException {
        // The second SourceWrapper slot is passed as null.
        SourceWrapper wrapped = new SourceWrapper(source, null);
        return delegate.load(wrapped, width, height);
    }

    @Override
    public String getId() {
        return delegate.getId();
    }
}
