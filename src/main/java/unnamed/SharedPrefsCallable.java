/*
 * Wraps opening a private shared preferences file in a Callable, so the caller decides when and on
 * which thread it runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SharedPrefsCallable implements Callable<SharedPreferences> {
	public Context context;

	public SharedPrefsCallable(Context context) {
		this.context = context;
	}

	@Override
	public final SharedPreferences call() throws Exception {
		// Only this app can read the file.
		return this.context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
	}
}
