/*
 * setListener installs the single listener that is told about each resource the cache drops.
 * onTrimMemory takes a memory trim level.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

/** A memory cache of decoded resources (Glide 3's MemoryCache): it tells its listener what it drops. */
public interface ResourceMemoryCache {
    interface RemovedListener {
        void onResourceRemoved(Resource<?> removed);
    }

    void setListener(RemovedListener listener);

    void onTrimMemory(int level);
}
