/*
 * Tries the stream decoder first and falls back to the file-descriptor decoder. A source with
 * either input therefore yields a bitmap when one of the two decoders succeeds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an ImageVideoWrapper's stream, or its file descriptor when there is no stream or it gave
 * nothing (Glide 3's ImageVideoBitmapDecoder).
 */
public class WrapperBitmapDecoder implements Decoder<ImageVideoWrapper, Bitmap> {
    public final Decoder<InputStream, Bitmap> streamDecoder;
    public final Decoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public WrapperBitmapDecoder(Decoder<InputStream, Bitmap> streamDecoder, Decoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource<Bitmap> load(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> result = null;
        InputStream is = source.getStream();
        if (is != null) {
            try {
                // A read error from the stream is swallowed here, so the descriptor still gets a
                // try.
                result = streamDecoder.load(is, width, height);
            } catch (IOException e) {
                result = null;
            }
        }
        ParcelFileDescriptor fd = source.getFileDescriptor();
        // The descriptor is used only when the stream gave no result; its errors are not caught
        // and reach the caller.
        if (result == null && fd != null) {
            result = fileDescriptorDecoder.load(fd, width, height);
        }
        // Null when neither input is present or both decoders gave nothing.
        return result;
    }

    @Override
    public String getId() {
        // Glide 3 builds cache keys from decoder ids, so this string must not change if cached
        // bitmaps are to be found again.
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
