package unnamed;

/** One entry of a ResourceCache: the key its result is kept under. */
public interface CacheEntry {
    CacheKey getKey();
}
