package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Play services' Preconditions under the name the measurement files use. */
public final class ArgumentChecks {
    public static String checkNotEmpty(String s) { return Preconditions.checkNotEmpty(s); }
    public static <T> T checkNotNull(T t) { return Preconditions.checkNotNull(t); }
}
