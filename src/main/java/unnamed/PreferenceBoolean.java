/*
 * A boolean setting stored under one key in PreferenceStore's SharedPreferences. getValue reads
 * the store on its first call only and then returns the cached field. setValue writes through
 * apply and updates the cache. The key must be non-empty, or checkNotEmpty throws.
 */
package unnamed;

import unnamed.measurement.PreferenceStore;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceBoolean {
    public final boolean defaultValue;
    public final String key;
    public boolean value;
    public boolean valueLoaded;
    public PreferenceStore prefs;

    public PreferenceBoolean(PreferenceStore prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        // the default is the value passed in
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        if(!this.valueLoaded) {
            this.valueLoaded = true;
            this.value = PreferenceStore.getPreferences(this.prefs).getBoolean(this.key, this.defaultValue);
        }

        return this.value;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(this.prefs).edit();
        editor.putBoolean(this.key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // valueLoaded is left unchanged, so a first getValue after this reads the new value back.
        editor.apply();
        this.value = value;
    }
}
