/*
 * Looks up Glide model loaders registered for a model and data class pair.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;

/** Glide 3's GenericLoaderFactory: the loader registered for a model and data class. */
public class LoaderFactoryRegistry extends com.bumptech.glide.load.model.GenericLoaderFactory {
    public LoaderFactoryRegistry(Context context) {
        super(context);
    }

    public <T, Y> ModelLoader<T, Y> buildLoader(Class<T> modelClass, Class<Y> dataClass) {
        ModelLoader<T, Y> loader = buildModelLoader(modelClass, dataClass);
        // Wraps the found loader in a new ModelLoader that forwards getResourceFetcher to it.
        // Returns null when nothing is registered for the pair.
        return loader == null ? null : loader::getResourceFetcher;
    }
}
