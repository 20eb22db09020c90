package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** Glide 3's ImageVideoWrapper: a stream or a file descriptor to decode from. */
public class SourceWrapper extends com.bumptech.glide.load.model.ImageVideoWrapper {
    public SourceWrapper(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        super(stream, fileDescriptor);
    }
}
