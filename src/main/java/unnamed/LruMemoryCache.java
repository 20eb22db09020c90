package unnamed;

/** Glide 3's LruCache under the name TrimmingLruCache extends. */
public class LruMemoryCache<K, V> extends com.bumptech.glide.util.LruCache<K, V> {
    public LruMemoryCache(int size) {
        super(size);
    }
}
