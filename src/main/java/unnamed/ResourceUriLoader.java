/*
 * Glide loader for integer resource ids, built on ResourceLoader with a loader from Uri to
 * ParcelFileDescriptor as its data source.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

/**
 * Loads {@link ParcelFileDescriptor}s for android resource ids through a {@link Uri} loader.
 */
public class ResourceUriLoader extends ResourceLoader implements ModelLoader {

    public ResourceUriLoader(Context context, ModelLoader dataLoader) {
        super(context, dataLoader);
    }

    /**
     * Factory for {@link ResourceUriLoader}s.
     */
    public static class DescriptorLoaderFactory implements LoaderFactory<Integer, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Context context, LoaderFactoryRegistry multiFactory) {
            // Each build asks the registry for the loader from Uri to descriptor, so resource
            // loading uses whichever Uri loader is registered at that moment.
            return new ResourceUriLoader(context, multiFactory.buildLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
