package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import android.support.v4.util.ArrayMap;

/**
 * Keeps track of boolean entries grouped by type.
 */
public class PendingIntentRegistry {


    public static PendingIntentRegistry instance;
    public Context context;

    /**
     * Access the Singleton instance of this Registry
     *
     * @param context Application context
     * @return Reference to this instance
     */
    public static PendingIntentRegistry getInstance(Context context) {
        // One instance per process holding the application context, created on first use under the
        // class lock.
        synchronized (PendingIntentRegistry.class) {
            if (instance == null) {
                instance = new PendingIntentRegistry(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Holds all entries, keyed by type
     */
    public final Map<String, Map<String, Boolean>> entries;

    /**
     * Create an "empty" PendingIntentRegistry.
     */
    public PendingIntentRegistry(Context context) {
        this.entries = new ArrayMap<>();
        this.context = context;

        // Creates a broadcast PendingIntent for a package name that does not exist when the
        // registry is built; the result is not kept.
        PendingIntent.getBroadcast(this.context, 0,
                new Intent().setPackage("com.google.example.invalidpackage"), 0);
    }

    /**
     * Create a new entry based on the given key and type
     *
     * @param id The key to use for filtering
     * @param type     The type of entry to create
     * @return True if an entry was added
     */
    public final synchronized boolean addEntry(String id, String type) {
        // Entries are grouped into inner maps keyed by type, and an inner map is created on first
        // use.
        Map<String, Boolean> entries = this.entries.get(type);

        // If no entries exist of the specified type, create a new collection and insert it into the map.
        if (entries == null) {
            entries = new ArrayMap<>();
            this.entries.put(type, entries);
        }

        // Map#put will return null if there is no entry for the given key.
        return entries.put(id, Boolean.FALSE) == null;
    }

    /**
     * Remove an existing entry from the registry
     *
     * @param id   The key of the entry to remove
     * @param type The type of entries to search through
     */
    public final synchronized void removeEntry(String id, String type) {
        Map<String, Boolean> entries = this.entries.get(type);

        // If no entries exist of the specified type, exit early.
        if (entries == null) return;

        // Do not remove the entry list if this is no longer empty.
        if (entries.remove(id) != null && entries.isEmpty()) {
            this.entries.remove(type);
        }
    }

    /**
     * @param id   The key of the entry
     * @param type The type of entries to search through
     * @return An entry exists for the given key and type
     */
    public final synchronized boolean containsEntry(String id, String type) {
        Map<String, Boolean> entries = this.entries.get(type);

        // If no entries exist of the specified type, there can be no match.
        if (entries == null) return false;

        Boolean entry = entries.get(id);

        // Returns whether the id exists, regardless of the stored flag.
        return entry != null;
    }

    /**
     * @param type The type of entries to look for
     * @return The type of entry exists
     */
    public final synchronized boolean containsKey(String type) {
        return entries.containsKey(type);
    }
}
