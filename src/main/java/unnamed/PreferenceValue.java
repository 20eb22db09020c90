/*
 * Lazily reads and caches one string preference from the shared preferences behind a
 * PreferenceStore, falling back to a default when the key is absent. getValue loads once and then
 * serves the cache, so it does not see a change written elsewhere. setValue writes through and
 * refreshes the cache.
 */
package unnamed;

import unnamed.measurement.PreferenceStore;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceValue {
  public final String key;
  public PreferenceStore preferences;
  public String cachedValue;
  public boolean loaded;
  private final String defaultValue;

  public PreferenceValue(PreferenceStore preferences, String key,
      String defaultValue) {
    this.preferences = preferences;
    Preconditions.checkNotNull(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final String getValue() {
    // The first call marks the value loaded and reads storage; later calls return cachedValue
    // directly.
    if (!loaded) {
      loaded = true;
      cachedValue = PreferenceStore.getSharedPreferences(preferences)
          .getString(key, defaultValue);
    }
    return cachedValue;
  }

  public final void setValue(String value) {
    // Compares with the cache, not storage; before any getValue the cache is not trusted, so the
    // value is always written.
    if (loaded && Values.equal(value, cachedValue)) {
      return;
    }

    SharedPreferences sharedPreferences =
        PreferenceStore.getSharedPreferences(preferences);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, value);
    editor.apply();
    cachedValue = value;
    loaded = true;
  }
}
