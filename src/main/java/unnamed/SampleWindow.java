/*
 * Keeps a single sample value and a count of samples for each time window in preferences. Keys are
 * the given name plus ":start", ":count" and ":value". sample() adds values by reservoir sampling,
 * so each value seen in the window ends up stored with the same chance. takeValue() hands out the
 * result once a full window has passed, and restartWindow() clears the count and value and stamps
 * a new start time. Every method checks the owner's thread first.
 */
package unnamed;

import unnamed.measurement.PreferenceStore;

import com.google.android.gms.common.internal.Preconditions;

import android.content.SharedPreferences;
import android.util.Pair;

/**
 * Keeps one randomly sampled value and a sample count per time window in shared preferences.
 */
public final class SampleWindow {

    public final String valueKey;
    public final long windowMillis;
    public PreferenceStore owner;
    public String startKey;
    public final String countKey;

    public SampleWindow(PreferenceStore owner, String name, long windowMillis) {
        super();
        this.owner = owner;
        // The name must be non-empty and the window positive; a zero window would make every
        // takeValue call read as elapsed.
        Preconditions.checkNotEmpty(name);
        Preconditions.checkArgument(windowMillis > 0);
        this.startKey = name + ":start";
        this.countKey = name + ":count";
        this.valueKey = name + ":value";
        this.windowMillis = windowMillis;
    }

    public void sample(String value, long timestamp) {
        owner.checkThread();
        long startMs = getStartTime();
        // A start time of 0 means no window has begun, so one starts now.
        if (startMs == 0) {
            restartWindow();
        }
        value = value == null ? "" : value;
        long count = PreferenceStore.getPreferences(owner).getLong(countKey, 0);
        // The first value in a window is always stored, with a count of 1.
        if (count <= 0) {
            SharedPreferences.Editor editor = PreferenceStore.getPreferences(owner).edit();
            editor.putString(valueKey, value);
            editor.putLong(countKey, 1);
            editor.apply();
            return;
        }

        // keep the new value with probability 1 / (count + 1)
        long n = owner.getUtils().getRandom().nextLong() & Long.MAX_VALUE;
        // Example: with count 3 already sampled, the new value replaces the stored one with chance
        // 1/4, so each of the four ends up with chance 1/4.
        boolean needsUpdate = n < Long.MAX_VALUE / (count + 1);

        SharedPreferences.Editor editor = PreferenceStore.getPreferences(owner).edit();
        if (needsUpdate) {
            editor.putString(valueKey, value);
        }
        editor.putLong(countKey, count + 1);
        editor.apply();
    }

    public void restartWindow() {
        owner.checkThread();
        long timestamp = owner.getClock().currentTimeMillis();
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(owner).edit();
        editor.remove(countKey);
        editor.remove(valueKey);
        editor.putLong(startKey, timestamp);
        editor.apply();
    }

    public Pair<String, Long> takeValue() {
        owner.checkThread();
        owner.checkThread();
        long startMs = getStartTime();
        long currentTime = 0;

        if (startMs == 0) {
            restartWindow();
        } else {
            // abs treats a clock that moved backwards as elapsed time too. When no window existed,
            // currentTime stays 0, which is below the positive window, so the method returns null.
            currentTime = Math.abs(startMs - owner.getClock().currentTimeMillis());
        }

        if (currentTime < windowMillis) {
            return null;
        } else if (currentTime > windowMillis << 1) {
            restartWindow();
            return null;
        }

        String value = PreferenceStore.getSharedPreferences(owner).getString(valueKey, null);
        long count = PreferenceStore.getSharedPreferences(owner).getLong(countKey, 0);

        // The window restarts before the result is returned, so each sample is handed out only
        // once.
        restartWindow();

        if (value != null && count > 0) {
        } else {
            return PreferenceStore.EMPTY_RESULT;
        }
        return new Pair<>(value, count);
    }

    public long getStartTime() {
        return PreferenceStore.getSharedPreferences(owner).getLong(startKey, 0);
    }
}
