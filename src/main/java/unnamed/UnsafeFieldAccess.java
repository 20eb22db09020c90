package unnamed;

/** RxJava 1's UnsafeAccess: the memory offset of a named field. */
public final class UnsafeFieldAccess {
    public static long fieldOffset(Class<?> type, String field) {
        return rx.internal.util.unsafe.UnsafeAccess.addressOf(type, field);
    }
}
