/*
 * Reads an integer flag from SharedPreferences through FlagResolver and falls back to defaultValue
 * when resolution throws any Exception.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPreferencesIntegerFlag extends FlagBase<Integer> {

    public static Integer getFlagOrDefault(SharedPreferences sharedPreferences, String key, Integer defaultValue) {

        try {
            // On success, whatever resolve returns is passed back as is, without checking it
            // against the default.
            return FlagResolver.resolve(new IntegerFlagSupplier(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            // the message is built but not logged
            String str = "Flag value not available, returning default: ";
            String valueOf = String.valueOf(e.getMessage());
            if (valueOf.length() != 0) {
                str.concat(valueOf);
            } else {
                new String(str);
            }
        }
        // Reached only after an exception, since the try block always returns.
        return defaultValue;
    }
}
