package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

public class BrowserLauncher {

  public static void launch(Activity activity, CustomTabsIntent intentHolder, Uri uri, OnFallbackListener fallback) {
    String packageName = CustomTabsClient.getPackageName(activity, null);
    if (packageName == null) {
      if (fallback != null) {
        fallback.onFallback(activity, uri);
      }
    } else {
      intentHolder.intent.setPackage(packageName);
      intentHolder.launchUrl(activity, uri);
    }
  }

  /**
   * Callback for when no browser package is available.
   */
  public interface OnFallbackListener {

    /**
     * Called when no browser package was found, to open {@code uri}
     * from {@code context} some other way.
     */
    public void onFallback(Activity context, Uri uri);
  }
}
