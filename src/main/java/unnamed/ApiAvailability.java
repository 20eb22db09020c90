package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.util.DeviceProperties;

/**
 * Checks whether Google Play services are available and builds intents to resolve
 * availability errors.
 */
public class ApiAvailability {

    public static final int clientVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    public static final ApiAvailability instance;

    static {
        instance = new ApiAvailability();
    }

    public static Intent getErrorResolutionIntent(Context context, int errorCode, String rawPackageName) {
        switch (errorCode) {
            case 1:
            case 2:
                // Codes 1 and 2 lead to the store listing, unless the device is restricted. Code 3
                // opens the app details page, and any other code has no resolution.
                if (context != null && DeviceProperties.isWearableWithoutPlayStore(context)) {
                    return StoreIntents.forRestrictedDevice();
                }

                String appPackage = "com.google.android.gms";
                return StoreIntents.playStore(appPackage, buildVersionTag(context, rawPackageName));
            case 3:
                return StoreIntents.appDetails("com.google.android.gms");
            default:
                return null;
        }
    }

    public static ApiAvailability getInstance() {
        return instance;
    }

    public static void initializeCompat(Context context) {
        GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);
    }

    public static boolean isPlayServicesUpdating(Context context, int googlePlayServicesAvailability) {
        return GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, googlePlayServicesAvailability);
    }

    /**
     * Format is "gcore_<clientVersion>-<package arg>-<context package>-<versionCode>". Missing
     * parts are left empty but the dashes remain, for example "gcore_N--app.pkg-12".
     */
    public static String buildVersionTag(Context context, String rawPackageName) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(clientVersion);
        sb.append("-");
        if (!TextUtils.isEmpty(rawPackageName)) {
            sb.append(rawPackageName);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            try {
                sb.append(PackageHelperHolder.getPackageHelper(context).getPackageInfo2(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return sb.toString();
    }

    public final PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode, String packageName) {
        Intent resolutionIntent = getErrorResolutionIntent(context, errorCode, packageName);
        if (resolutionIntent == null) {
            return null;
        }
        // FLAG_CANCEL_CURRENT replaces any earlier intent that has the same request code.
        return PendingIntent.getActivity(context, requestCode, resolutionIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Deprecated
    public final Intent getErrorIntent(int errorCode) {
        return getErrorResolutionIntent(null, errorCode, null);
    }

    /**
     * Returns the error string for a given error code.
     *
     * @param errorCode connection result error code
     * @return the error string
     */
    public String getErrorString(int errorCode) {
        return GooglePlayServicesUtilLight.getErrorString(errorCode);
    }

    public int isGooglePlayServicesAvailable(Context context) {
        int googlePlayServicesAvailable = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);
        // While Play services is updating, 18 is reported instead of the raw result.
        if (isPlayServicesUpdating(context, googlePlayServicesAvailable)) {
            return 18;
        }
        return googlePlayServicesAvailable;
    }

    /**
     * Returns true if error can be resolved by user action.
     *
     * @param errorCode connection result error code returned by
     *                  {@link #isGooglePlayServicesAvailable}
     * @return whether the errorCode is considered a user-resolvable error
     */
    public boolean isUserResolvableError(int errorCode) {
        return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
    }

    /**
     * Creates a pending intent to resolve an error code, which can be started from
     * an Activity.
     *
     * @param context     context for creating the pending intent
     * @param errorCode   an error code returned from isGooglePlayServicesAvailable
     * @param requestCode request code of the pending intent
     * @return a pending intent, or null if there is no resolution for the error.
     */
    public PendingIntent getErrorResolutionPendingIntent(final Context context,
                                                         final int errorCode, final int requestCode) {
        return getErrorPendingIntent(context, errorCode, requestCode, /*packageName=*/null);
    }

    /** Shows Play services' own error dialog for the code; the result comes back to the host's activity. */
    public boolean showErrorDialogFragment(Activity activity, LifecycleHost host, int errorCode, int requestCode,
                                           DialogInterface.OnCancelListener cancelListener) {
        return GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, errorCode, requestCode, cancelListener);
    }

    /** Shows Play services' "updating" dialog (error 18) over the activity. */
    public static Dialog showUpdatingDialog(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, 18, 0, cancelListener);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /** Runs the task once Play services has been (re)installed, then stops listening. */
    public static BroadcastReceiver registerUpdateReceiver(final Context context, final UiTask task) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
                    task.run();
                    context.unregisterReceiver(this);
                }
            }
        };
        context.registerReceiver(receiver, filter);
        return receiver;
    }
}
