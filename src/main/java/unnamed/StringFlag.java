/*
 * Reads a String flag stored in SharedPreferences under flagKey through FlagResolver, falling back
 * to defaultValue on any failure.
 */
package unnamed;

import android.content.SharedPreferences;

public final class StringFlag extends FlagBase<String> {


    public static String loadValue(SharedPreferences sharedPreferences, String flagKey, String defaultValue) {
        try {
            return FlagResolver.resolve(new PreferenceFlagSource(sharedPreferences, flagKey, defaultValue));
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            String logMessage = new StringBuilder(message.length() + 39).append("Flag value not available, returning default: ").append(message).toString();
            return defaultValue;
        }
    }


}
