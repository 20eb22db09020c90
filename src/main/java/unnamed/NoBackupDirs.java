/*
 * Finds a directory excluded from backup: the platform's no-backup files dir on API 21 and later,
 * otherwise a "no_backup" folder under the app's data dir, created on demand.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.common.util.PlatformVersion;

import java.io.File;

public final class NoBackupDirs {

    @TargetApi(21)
    public static File getNoBackupDir(Context context) {
        if (PlatformVersion.isAtLeastLollipop()) {
            return context.getNoBackupFilesDir();
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return ensureDirectory(new File(applicationInfo.dataDir, "no_backup"));
    }

    public static synchronized File ensureDirectory(File dir) {
        // Creation counts as success if mkdirs works or the directory exists afterwards, for
        // example made by another caller; otherwise null is returned.
        if (!(dir.exists() || dir.mkdirs())) {
            if (dir.exists()) {
                return dir;
            }
            String valueOf = String.valueOf(dir.getPath());
            if (valueOf.length() != 0) {
                valueOf = "Unable to create no-backup dir ".concat(valueOf);
            }
            return null;
        }
        return dir;
    }
}
