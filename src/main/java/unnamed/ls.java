package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Play services' Preconditions under its shortened names. */
public final class ls {
    public static <T> T l(T t) { return Preconditions.checkNotNull(t); }
    public static String i(String s) { return Preconditions.checkNotEmpty(s); }
}
