/*
 * Callable that reads one long from SharedPreferences, falling back to a default when the key is
 * absent.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SharedPrefLongReader implements Callable {

  public SharedPreferences preferences;
  public String key;
  public Long defaultValue;

  public SharedPrefLongReader(SharedPreferences preferences, String key, Long defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public final Object call() throws Exception {
    // defaultValue is unboxed here, so a null default throws; the result comes back boxed as a
    // Long.
    return preferences.getLong(key, defaultValue);
  }
}
