/*
 * Mutable holder of one public int field, j, zero until assigned.
 */
package unnamed;

/** A child a q0 tracker takes; j is its count. */
public class x0 {
    public int j;
}
