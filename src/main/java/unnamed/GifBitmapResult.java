package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/** Glide 3's GifBitmapWrapper: a decoded bitmap or GIF. */
public class GifBitmapResult extends com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper {
    public GifBitmapResult(Resource<Bitmap> bitmap, Resource<GifDrawable> gif) {
        super(bitmap, gif);
    }
}
