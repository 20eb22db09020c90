/*
 * Builds one model loader with access to the registry, and releases its resources in teardown.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;

/** Glide 3's ModelLoaderFactory: builds a loader from the registry of the other loaders. */
public interface LoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, LoaderFactoryRegistry registry);

    void teardown();
}
