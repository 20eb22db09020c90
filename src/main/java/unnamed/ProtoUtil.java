/*
 * Compares and hashes repeated-field arrays while ignoring null slots, and treats a null array as
 * empty. Both helpers skip nulls the same way, so arrays that equalsArray finds equal also get the
 * same hashArray.
 */
package unnamed;

/** Helpers of generated messages (as protobuf-nano's InternalNano): a lock, and repeated fields compared without their null elements. */
public final class ProtoUtil {
    public static final Object LOCK = new Object();

    public static boolean equalsArray(Object[] a, Object[] b) {
        // Two cursors step over nulls independently, so [x, null, y] equals [x, y], and a null
        // array equals an all-null one.
        int i = 0, j = 0;
        int na = a == null ? 0 : a.length, nb = b == null ? 0 : b.length;
        while (true) {
            while (i < na && a[i] == null) i++;
            while (j < nb && b[j] == null) j++;
            boolean endA = i >= na, endB = j >= nb;
            if (endA || endB) {
                // The arrays are equal only if both run out together; an extra non-null element on
                // either side makes them differ.
                return endA && endB;
            }
            if (!a[i].equals(b[j])) {
                return false;
            }
            i++;
            j++;
        }
    }

    public static int hashArray(Object[] a) {
        int hash = 0;
        if (a != null) {
            for (Object o : a) {
                if (o != null) {
                    hash = 31 * hash + o.hashCode();
                }
            }
        }
        return hash;
    }
}
