package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} in an {@link ImageVideoWrapper} and hands it to the delegate decoder.
 */
public class StreamWrappingDecoder implements Decoder<InputStream, GifBitmapResult> {
    public final Decoder<ImageVideoWrapper, GifBitmapResult> delegate;

    public StreamWrappingDecoder(Decoder<ImageVideoWrapper, GifBitmapResult> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Resource<GifBitmapResult> load(InputStream source, int width, int height) throws IOException {
        // The second ImageVideoWrapper slot is passed as null.
        ImageVideoWrapper wrapped = new ImageVideoWrapper(source, null);
        return delegate.load(wrapped, width, height);
    }

    @Override
    public String getId() {
        return delegate.getId();
    }
}
