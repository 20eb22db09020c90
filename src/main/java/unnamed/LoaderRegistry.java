/*
 * Looks up LoadProvider instances by a pair of classes and returns EmptyLoadProvider.get() when no
 * provider is registered for the pair.
 */
package unnamed;

import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of load providers keyed by their data and resource classes.
 */
public class LoaderRegistry {
    /**
     * One shared key is reset for every lookup, so lookups lock on it; otherwise concurrent
     * callers could overwrite each other's classes between set and get.
     */
    public static final MultiClassKey reusableKey = new MultiClassKey();

    public final Map<MultiClassKey, LoadProvider<?, ?>> loaders = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T, Z> LoadProvider<T, Z> getLoader(Class<T> modelClass,
                                                Class<Z> dataClass) {
        LoadProvider<T, Z> result;
        synchronized (reusableKey) {
            reusableKey.set(modelClass, dataClass);
            result = (LoadProvider<T, Z>) loaders.get(reusableKey);
        }
        return result != null ? result : (LoadProvider<T, Z>) EmptyLoadProvider.get();
    }

    public <T, Z> void register(Class<T> modelClass, Class<Z> dataClass, LoadProvider<T, Z> loader) {
        // Registration builds a fresh key because the map keeps it; storing the shared key would
        // let later lookups change a key already in the map.
        loaders.put(new MultiClassKey(modelClass, dataClass), loader);
    }
}
