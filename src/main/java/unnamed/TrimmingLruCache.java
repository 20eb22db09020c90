/*
 * Glide memory cache of resources sized by Resource.getSize. It reports each evicted resource to
 * an optional listener and shrinks on memory-trim callbacks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public class TrimmingLruCache extends LruCache<Key, Resource<?>> implements ResourceMemoryCache {
    public ResourceMemoryCache.RemovedListener listener;

    public TrimmingLruCache(int totalSize) {
        super(totalSize);
    }

    @Override
    public void setListener(ResourceMemoryCache.RemovedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onTrimMemory(int level) {
        // At moderate or higher trim levels everything is cleared. At background level the cache
        // is cut to half its current size, so 40 units in use trims to 20. Lower levels change
        // nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getCurrentSize() / 2);
        }
    }

    @Override
    public int getSize(Resource<?> item) {
        return item.getSize();
    }

    @Override
    public void onItemEvicted(Key key, Resource<?> item) {
        // Without a listener, evictions go unreported.
        if (listener != null) {
            listener.onResourceRemoved(item);
        }
    }
}
