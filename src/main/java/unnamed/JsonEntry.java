/*
 * Holds one key and value in final fields, readable directly or through the getters; neither is
 * checked for null.
 */
package unnamed;

/** One key and value of a JSON object. */
public class JsonEntry {
    public final String key;
    public final Object value;

    public JsonEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public Object getValue() { return value; }
}
