package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;

/** Gives the result of each cache entry, or of all at once. */
public interface CacheMapper {
    ConnectionResult map(CacheEntry entry);

    Map<CacheKey, ConnectionResult> mapAll();
}
