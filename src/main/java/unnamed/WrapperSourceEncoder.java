package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.ImageVideoWrapperEncoder;

import java.io.InputStream;
import java.io.OutputStream;

/** Encodes an ImageVideoWrapper with the stream encoder or the file-descriptor one (Glide 3's ImageVideoWrapperEncoder). */
public class WrapperSourceEncoder implements Encoder<ImageVideoWrapper> {
    public final ImageVideoWrapperEncoder encoder;

    public WrapperSourceEncoder(Encoder<InputStream> streamEncoder, Encoder<ParcelFileDescriptor> fileDescriptorEncoder) {
        this.encoder = new ImageVideoWrapperEncoder(streamEncoder, fileDescriptorEncoder);
    }

    @Override
    public boolean encode(ImageVideoWrapper data, OutputStream os) {
        return encoder.encode(data, os);
    }

    @Override
    public String getId() {
        return encoder.getId();
    }
}
