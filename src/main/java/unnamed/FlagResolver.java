/*
 * Runs a caller's read with StrictMode disk reads allowed, then restores the thread's earlier
 * policy.
 */
package unnamed;

import android.os.StrictMode;

import java.util.concurrent.Callable;

/** Runs a flag read (a SharedPreferences look-up) with disk reads permitted on this thread. */
public final class FlagResolver {
    @SuppressWarnings("unchecked")
    public static <T> T resolve(Callable<?> read) throws Exception {
        // allowThreadDiskReads returns the old policy, and the finally block restores it even when
        // call throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return (T) read.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
