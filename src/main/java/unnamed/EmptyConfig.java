/*
 * Subclass of StringExt that adds no members of its own.
 */
package unnamed;

public class EmptyConfig extends StringExt {
}
