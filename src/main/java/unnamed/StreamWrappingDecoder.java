package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} in an {@link ImageVideoWrapper} and hands it to the delegate decoder.
 */
public class StreamWrappingDecoder implements Decoder<InputStream, GifBitmapWrapper> {
    public final Decoder<ImageVideoWrapper, GifBitmapWrapper> delegate;

    public StreamWrappingDecoder(Decoder<ImageVideoWrapper, GifBitmapWrapper> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Resource<GifBitmapWrapper> load(InputStream source, int width, int height) throws IOException {
        // The second ImageVideoWrapper slot is passed as null.
        ImageVideoWrapper wrapped = new ImageVideoWrapper(source, null);
        return delegate.load(wrapped, width, height);
    }

    @Override
    public String getId() {
        return delegate.getId();
    }
}
