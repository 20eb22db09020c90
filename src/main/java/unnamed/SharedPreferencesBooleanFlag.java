/*
 * Reads a boolean flag from SharedPreferences through FlagResolver. Whenever resolving throws, the
 * caller's default is returned instead.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPreferencesBooleanFlag extends FlagBase<Boolean> {

    public static Boolean readFlag(SharedPreferences preferences, String flagName, Boolean defaultValue) {
        try {
            return FlagResolver.resolve(new PreferenceBooleanCallable(preferences, flagName, defaultValue));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null, so the length check never
            // sees a null.
            String valueOf = String.valueOf(e.getMessage());
            if (valueOf.length() != 0) {
                "Flag value not available, returning default: ".concat(valueOf);
            } else {
                new String("Flag value not available, returning default: ");
            }
            return defaultValue;
        }
    }
}
