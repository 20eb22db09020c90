package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;

/** Glide 3's ResourceLoader: loads a resource id through the loader for its android.resource Uri. */
public class ResourceIdLoader<T> extends com.bumptech.glide.load.model.ResourceLoader<T> implements ModelDataLoader<Integer, T> {
    public ResourceIdLoader(Context context, ModelLoader<Uri, T> uriLoader) {
        super(context, uriLoader);
    }
}
