package unnamed;

/** A memory cache of decoded resources (Glide 3's MemoryCache): it tells its listener what it drops. */
public interface ResourceMemoryCache {
    interface RemovedListener {
        void onResourceRemoved(CachedResource<?> removed);
    }

    void setListener(RemovedListener listener);

    void onTrimMemory(int level);
}
