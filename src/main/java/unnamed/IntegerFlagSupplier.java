package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** Reads an int flag from SharedPreferences, or its default. */
public final class IntegerFlagSupplier implements Callable<Integer> {
    public final SharedPreferences preferences;
    public final String key;
    public final Integer defaultValue;

    public IntegerFlagSupplier(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Integer call() {
        return preferences.getInt(key, defaultValue);
    }
}
