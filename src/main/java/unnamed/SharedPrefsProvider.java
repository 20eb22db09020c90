/*
 * Process-wide cache of one SharedPreferences instance, built on first request from a
 * SharedPrefsCallable through FlagResolver.resolve; later calls return the same object whatever
 * Context they pass.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsProvider {
    public static SharedPreferences sharedPreferences;

    public static SharedPreferences getSharedPreferences(Context context) throws Exception {
        // Creation is locked, so concurrent first calls build it once; if resolve throws, the
        // field stays null and the next call tries again.
        synchronized (SharedPreferences.class) {
            if (sharedPreferences == null) {
                final SharedPrefsCallable encBuilder = new SharedPrefsCallable(context);
                sharedPreferences = FlagResolver.resolve(encBuilder);
            }

            return sharedPreferences;
        }
    }
}
