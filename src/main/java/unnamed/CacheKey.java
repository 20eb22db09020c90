package unnamed;

/** Glide 3's Key (what a cached resource is found by) under another name. */
public interface CacheKey extends com.bumptech.glide.load.Key {
}
