/*
 * Maps cache entries to Play services connection results; mapAll returns every result at once,
 * keyed by each entry's Glide Key.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.google.android.gms.common.ConnectionResult;

import java.util.Map;

/** Gives the result of each cache entry, or of all at once. */
public interface CacheMapper {
    ConnectionResult map(CacheEntry entry);

    Map<Key, ConnectionResult> mapAll();
}
