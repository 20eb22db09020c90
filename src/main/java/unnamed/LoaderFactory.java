package unnamed;

import android.content.Context;

/** Glide 3's ModelLoaderFactory: builds a loader from the registry of the other loaders. */
public interface LoaderFactory<T, Y> {
    ModelDataLoader<T, Y> build(Context context, LoaderFactoryRegistry registry);

    void teardown();
}
