/*
 * Supplies the Glide Key that a CacheMapper uses to look up this entry's result.
 */
package unnamed;

import com.bumptech.glide.load.Key;

/** One entry of a ResourceCache: the key its result is kept under. */
public interface CacheEntry {
    Key getKey();
}
