package unnamed;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/** Play services' GooglePlayServicesUtilLight under the names ApiAvailability calls it by. */
public final class PlayServicesUtil {
    public static final int CLIENT_VERSION = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    /** Reads the Play services package state once, as the availability check does. */
    public static void initialize(Context context) { GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context); }
    public static boolean isUpdating(Context context, int errorCode) { return GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, errorCode); }
    public static String getErrorString(int errorCode) { return GooglePlayServicesUtilLight.getErrorString(errorCode); }
    public static int checkAvailability(Context context) { return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context); }
    public static boolean isUserResolvableError(int errorCode) { return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode); }
}
