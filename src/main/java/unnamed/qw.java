package unnamed;

import android.content.Context;

import com.google.android.gms.common.wrappers.InstantApps;

/** Play services' InstantApps under its shortened name. */
public final class qw {
    public static boolean a(Context context) { return InstantApps.isInstantApp(context); }
}
