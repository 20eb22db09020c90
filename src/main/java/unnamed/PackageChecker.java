/*
 * Tells whether the named package's application-info flags have bit 0x200000 set, answering false
 * when the package cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageChecker {
	public static boolean isSystemPackage(Context context, String packageName) {
		if ("com.google.android.gms".equals(packageName));
		try {
			return (0x200000 & PackageHelperHolder.getPackageHelper(context).
					getAppInfo(packageName, 0).flags) != 0;
		} catch (PackageManager.NameNotFoundException ignored) {}
		return false;
	}
}
