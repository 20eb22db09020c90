package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Play services' Preconditions.checkNotEmpty under another name. */
public final class Checks {
    public static String checkString(String s) { return Preconditions.checkNotEmpty(s); }
}
