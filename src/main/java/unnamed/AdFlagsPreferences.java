/*
 * Reads typed values from a private SharedPreferences file, opened on the context that
 * BaseContextHelper.getRemoteContext returns. If no context comes back, or opening the file
 * throws, the constructor leaves preferences null. Each getter then returns the caller's default,
 * and it also returns the default when a read throws, so no exception leaves this class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdFlagsPreferences {
    public SharedPreferences preferences;

    public AdFlagsPreferences(final Context c) {
        try {
            Context context = BaseContextHelper.getRemoteContext(c);
            this.preferences = context == null ? null : context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        } catch (Throwable t) {
            this.preferences = null;
        }
    }

    public final float getFloat(final String s, final float n) {
        try {
            if (this.preferences == null) {
                return n;
            }
            // If the stored value has a different type, getFloat throws ClassCastException, and
            // the catch below turns that into the default.
            return this.preferences.getFloat(s, n);
        } catch (Throwable t) {
            return n;
        }
    }

    public final String getString(final String s, final String s2) {
        try {
            if (this.preferences == null) {
                return s2;
            }
            return this.preferences.getString(s, s2);
        } catch (Throwable t) {
            return s2;
        }
    }

    public final boolean getBoolean(final String s, final boolean b) {
        try {
            if (this.preferences == null) {
                return b;
            }
            return this.preferences.getBoolean(s, b);
        } catch (Throwable t) {
            return b;
        }
    }
}
