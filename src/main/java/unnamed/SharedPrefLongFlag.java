/*
 * Reads a Long flag from SharedPreferences through FlagResolver, and returns the supplied default
 * when resolution throws any exception.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPrefLongFlag extends FlagBase<Long> {

  public static Long fromPreferences(SharedPreferences preferences, String name, Long defaultVal) {
    try {
      return FlagResolver.resolve(new SharedPrefLongReader(preferences, name, defaultVal));
    } catch (Exception e) {
      // String.valueOf turns a null message into the text "null", so msg is never null.
      String msg = String.valueOf(e.getMessage());
      if (msg.length() != 0) {
        "Flag value not available, returning default: ".concat(msg);
      } else {
        new String("Flag value not available, returning default: ");
      }
      return defaultVal;
    }
  }
}
