package unnamed;

import com.google.android.gms.common.util.PlatformVersion;

/** Play services' PlatformVersion checks under the names the callers use. */
public final class BuildVersion {
    public static boolean isLollipopOrLater() { return PlatformVersion.isAtLeastLollipop(); }
}
