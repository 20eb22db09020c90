/*
 * Builds a Bitmap load provider for ImageVideoWrapper sources from two providers. Encoding decoded
 * bitmaps and decoding cache files come straight from the stream provider. Source encoding and
 * source decoding pair the stream half with the file-descriptor half, in ImageVideoWrapperEncoder
 * and WrapperBitmapDecoder. All four pieces are fixed in the constructor; the getters only return
 * them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.ImageVideoWrapperEncoder;

import java.io.File;
import java.io.InputStream;

/**
 * Combines a stream module and a file-descriptor module into one provider for ImageVideoWrapper input.
 */
public class StreamAndFileBitmapModule implements LoadProvider<ImageVideoWrapper, Bitmap> {
    public final ResourceEncoder<Bitmap> encoder;
    public final ImageVideoWrapperEncoder sourceEncoder;
    public final Decoder<File, Bitmap> fileDecoder;
    public final WrapperBitmapDecoder sourceDecoder;

    public StreamAndFileBitmapModule(LoadProvider<InputStream, Bitmap> streamModule,
                                     LoadProvider<ParcelFileDescriptor, Bitmap> ParcelFileDescriptorModule) {
        this.encoder = streamModule.getEncoder();
        // ImageVideoWrapperEncoder takes the stream encoder first and the descriptor encoder
        // second, matching the two halves of an ImageVideoWrapper.
        this.sourceEncoder = new ImageVideoWrapperEncoder(streamModule.getSourceEncoder(), ParcelFileDescriptorModule.getSourceEncoder());
        // Cache files are read through the stream provider's decoder.
        this.fileDecoder = streamModule.getCacheDecoder();
        this.sourceDecoder = new WrapperBitmapDecoder(streamModule.getSourceDecoder(), ParcelFileDescriptorModule.getSourceDecoder());
    }

    @Override
    public Decoder<ImageVideoWrapper, Bitmap> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public Decoder<File, Bitmap> getCacheDecoder() {
        return fileDecoder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return encoder;
    }

    @Override
    public Encoder<ImageVideoWrapper> getSourceEncoder() {
        return sourceEncoder;
    }
}
