package unnamed;

import com.google.android.gms.common.util.PlatformVersion;

/** Play services' PlatformVersion under its shortened names. */
public final class wt {
    public static boolean b() { return PlatformVersion.isAtLeastO(); }
    public static boolean f() { return PlatformVersion.isAtLeastKitKat(); }
}
