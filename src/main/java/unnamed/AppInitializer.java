/*
 * Calling init more than once just sets the same process-wide flag again, with no further effect.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegate;

/**
 * App-wide set-up that the first screen does before it inflates anything.
 */
public final class AppInitializer {

    /**
     * Lets layouts and drawable containers use the app's vector drawables (vec_*) on API levels
     * before 21 as well.
     */
    public static void init() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
