package unnamed;

/** Values.equal under the name PreferenceValue calls it by. */
public final class EqualityHelper {
    public static boolean equal(Object a, Object b) { return Values.equal(a, b); }
}
