package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.DeviceProperties;

/** Play services' DeviceProperties: a wearable without the Play store can't open the store listing. */
public final class DeviceChecks {
    public static boolean isRestrictedDevice(Context context) { return DeviceProperties.isWearableWithoutPlayStore(context); }
}
