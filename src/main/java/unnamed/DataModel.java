/*
 * A plain data holder with no behaviour: three public, mutable fields that start as null, null and
 * false.
 */
package unnamed;

/** A measurement conditional user property sent to and from the measurement service. */
public class DataModel {
    public String appId;
    public String origin;
    public boolean active;
}
