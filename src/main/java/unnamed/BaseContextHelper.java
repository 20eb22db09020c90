/*
 * Static forwarders to GooglePlayServicesUtilLight that return the Play services package's Context
 * and Resources, looked up through the caller's context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/** Play services' GooglePlayServicesUtilLight: the context and resources of the Play services package. */
public class BaseContextHelper {
    public static Context getRemoteContext(Context context) { return GooglePlayServicesUtilLight.getRemoteContext(context); }
    /**
     * Forwards to getRemoteResource; only the method name differs.
     */
    public static Resources getResources(Context context) { return GooglePlayServicesUtilLight.getRemoteResource(context); }
}
