/*
 * A plain holder whose fields callers set and read directly.
 */
package unnamed;

/** A measurement user property: its name, value and when it was set. */
public class UserProperty {
    public String name;
    public Object value;
    public long setTimestamp;
    public String origin;
}
