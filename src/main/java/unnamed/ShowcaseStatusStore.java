package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Status Store contains all methods for persisting the showcase status
 */
public class ShowcaseStatusStore {
	/**
	 * Contain the status value of this showcase when it's in a not completed state
	 */
	public static int DEFAULT_STATUS = 0;
	/**
	 * Contain the status value of this showcase when it's in a completed state
	 */
	public static int STATUS_NONE = -1;
	/**
	 * Preference key is "status_" plus id, so a null id shares the key "status_null".
	 */
	public String id = null;
	public Context context;

	/**
	 * @param context to access sharedPreferences
	 * @param id to monitor the state of current showcaseView
	 */
	public ShowcaseStatusStore(final Context context, final String id) {
		this.context = context;
		this.id = id;
	}

	/**
	 * Clear all status data
	 *
	 * @param context to access sharedPreferences
	 */
	public static void clearAll(Context context) {
		final SharedPreferences preferences = context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		// Clears every showcase's status at once, not just this id.
		editor.clear().apply();
	}

	/**
	 * Save the DEFAULT_STATUS of this showcase
	 *
	 * @param context to access sharedPreferences
	 * @param id The identifier that this showcase is all about
	 */
	public static void saveStatus(Context context, String id) {
		final SharedPreferences preferences = context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
		preferences.edit()
				.putInt("status_" + id, DEFAULT_STATUS)
				.apply();
	}

	/**
	 * Clear context when detaching showcase
	 */
	public void detach() {
		// After detach, every instance method throws NullPointerException because context is null.
		context = null;
	}

	public int getStatus() {
		final SharedPreferences preferences = context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
		return preferences.getInt("status_" + id, DEFAULT_STATUS);
	}

	public boolean isCompleted() {
		// Completion means the stored value is STATUS_NONE (-1); an absent key reads as
		// DEFAULT_STATUS and counts as not completed.
		return getStatus() == STATUS_NONE;
	}

	/**
	 * Save in preferences the default status of the showcase
	 */
	public void save() {
		saveStatus(context, id);
	}

	/**
	 * Despite its name, this marks the showcase completed.
	 */
	public void reset() {
		setStatus(STATUS_NONE);
	}

	public void setStatus(int state) {
		final SharedPreferences preferences = context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
		preferences.edit()
				.putInt("status_" + id, state)
				.apply();
	}

}
