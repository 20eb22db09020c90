/*
 * Groups the preferences, clock, random source and worker looper used by the measurement code,
 * with a check that callers are on that looper.
 */
package unnamed.measurement;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Pair;

import java.util.Random;

import unnamed.Clock;
import unnamed.SampleWindow;

/**
 * The measurement library's own preference store (Firebase/Play services measurement), kept
 * apart from the app's unnamed.PreferenceStore (QR codes): its SharedPreferences, clock and
 * random source, the error-log sample window, and the thread its work runs on.
 */
public class PreferenceStore {
    public static final Pair<String, Long> EMPTY_RESULT = new Pair<>("", 0L);

    public final SharedPreferences preferences;
    public final Clock clock;
    /**
     * Each store makes its own Random, shared through getUtils.
     */
    public final Utils utils = new Utils();
    public final Looper workerLooper;
    /**
     * Null until set from outside; isInitialized reports whether that has happened.
     */
    public SampleWindow logCounter;

    /** The random source the sample window draws from. */
    public static final class Utils {
        public final Random random = new Random();
        public Random getRandom() { return random; }
    }

    public PreferenceStore(SharedPreferences preferences, Clock clock, Looper workerLooper) {
        this.preferences = preferences;
        this.clock = clock;
        this.workerLooper = workerLooper;
    }

    /**
     * Both static accessors return the same SharedPreferences.
     */
    public static SharedPreferences getPreferences(PreferenceStore store) { return store.preferences; }

    public static SharedPreferences getSharedPreferences(PreferenceStore store) { return store.preferences; }

    public Clock getClock() { return clock; }

    public Utils getUtils() { return utils; }

    /** The store is only read and written on its worker thread. */
    public void checkThread() {
        // With no worker looper given, the check is skipped and any thread passes.
        if (workerLooper != null && Looper.myLooper() != workerLooper) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public boolean isInitialized() { return logCounter != null; }
}
