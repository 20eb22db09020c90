/*
 * Callable that reads one string preference on each call, returning defaultValue when the key is
 * absent, so it sees the value stored at call time.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceFlagSource
  implements Callable
{
  public SharedPreferences preferences;
  public String key;
  public String defaultValue;
  
  public PreferenceFlagSource(SharedPreferences preferences, String key, String defaultValue)
  {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }
  
  @Override
  public final Object call()
    throws Exception
  {
    return preferences.getString(key, defaultValue);
  }
}
