/*
 * Wraps a Context to answer package and permission questions through PackageManager, AppOpsManager
 * and the caller's Binder uid. It checks permissions for the calling or current process, fetches
 * application info, package info and labels by name, lists the packages for a uid, and tests
 * whether the caller is an instant app or a package belongs to a uid. Lookups by name throw
 * NameNotFoundException when no such package is installed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public final class PackageHelper {
    public Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final int checkPermission(String permission) {
        // The result is PERMISSION_GRANTED or PERMISSION_DENIED. During an incoming binder call
        // the caller is checked; otherwise this process is checked.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public final ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final String[] getPackageNames(int uid) {
        // May return null when no package is known for the uid.
        return this.context.getPackageManager().getPackagesForUid(uid);
    }

    /**
     * Calls from this process are checked locally; calls from another uid are checked by package
     * name only when PlatformVersion.isAtLeastO() holds, otherwise reported as not instant.
     */
    public final boolean isCallingAppInstant() {
        if(Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        } else if(PlatformVersion.isAtLeastO()) {
            String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid gives null for an unknown uid, and that case counts as not instant.
            return packageName != null?this.context.getPackageManager().isInstantApp(packageName):false;
        } else {
            return false;
        }
    }

    @TargetApi(19)
    public final boolean isPackageOwnedByUid(int uid, String packageName) {
        // On KitKat and later, checkPackage throws SecurityException when the package does not
        // belong to the uid. That exception is turned into false.
        if(PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOps = (AppOpsManager)this.context.getSystemService("appops");
                appOps.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
            // A null package name or a null package list gives false. For example, with uid
            // packages ["a", "b"] and packageName "b", the loop returns true on the second entry.
            if(packageName != null && packages != null) {
                int packageCount = packages.length;

                for(int i = 0; i < packageCount; ++i) {
                    if(packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Flags 0 is enough here, because only the label is needed from the ApplicationInfo.
        ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return this.context.getPackageManager().getApplicationLabel(appInfo);
    }
}
