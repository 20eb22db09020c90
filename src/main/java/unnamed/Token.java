/*
 * Immutable wrapper around one string value, set once in the constructor.
 */
package unnamed;

/** A token handed to its owner. */
public class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }
}
