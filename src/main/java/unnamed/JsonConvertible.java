/*
 * Contract for objects that return their own JSON-ready form from build().
 */
package unnamed;

/** Something that builds its JSON form. */
public interface JsonConvertible {
    Object build();
}
