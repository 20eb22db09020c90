/*
 * Declares the app-wide object graph that supplies the session, API client, Gson and analytics
 * tracker, built from a Context.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.Session;

public interface AppComponent {
	Session getSession();
	KpayApi getKpayApi();
	Gson getGson();
	AnalyticsTracker getRepository();

	interface Builder {
		Builder context(Context context);
		AppComponent build();
	}
}
