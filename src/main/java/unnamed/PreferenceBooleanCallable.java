package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Reads one boolean preference when called; the default applies when the key is missing.
 */
public final class PreferenceBooleanCallable implements Callable{

    public SharedPreferences preferences;
    public String key;
    public Boolean defaultValue;

    public PreferenceBooleanCallable(SharedPreferences preferences, String key, Boolean defaultValue){
      this.preferences = preferences;
      this.key = key;
      this.defaultValue = defaultValue;
    }
  /**
   * Computes a result, or throws an exception if unable to do so.
   *
   * @return computed result
   * @throws Exception if unable to compute a result
   */
  @Override
  public final Object call() throws Exception {
    // defaultValue is unboxed here, so a null default throws a NullPointerException.
    return preferences.getBoolean(key, defaultValue);
  }
}
