/*
 * Tells whether binding to a package should be skipped: true only when the installed package
 * carries FLAG_STOPPED, and false when it is running normally or is not installed at all.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Play services' ConnectionTracker check: a stopped package is not bound to. */
public final class PackageStatus {
    public static boolean shouldSkipBinding(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
