/*
 * Holds one public string field, set and read directly.
 */
package unnamed;

/** The item configuration a ForwardingItem takes its key from (l). */
public class m11 {
    public String l;
}
