/*
 * Caches one long setting stored in the SharedPreferences that PreferenceStore.getPreferences
 * returns for the held store. getValue reads from storage only on its first call and returns the
 * cached field after that. setValue writes through to storage and then updates the cache.
 */
package unnamed;

import unnamed.measurement.PreferenceStore;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class LongPreference {

    public long value;

    public boolean loaded;

    public PreferenceStore preferences;

    public final String key;

    public final long defaultValue;

    public LongPreference(PreferenceStore preferences, String key, long defaultValue) {
        this.preferences = preferences;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // Only the first call reads storage; a later external change to the key is not seen.
        if (!loaded) {
            loaded = true;
            value = PreferenceStore.getPreferences(preferences).getLong(key, defaultValue);
        }
        return value;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(preferences).edit();
        edit.putLong(key, value);
        // apply writes to disk in the background, while the in-memory preferences see the new
        // value at once.
        edit.apply();
        this.value = value;
    }

}
