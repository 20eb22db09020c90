/*
 * Generic class with one type parameter and no members.
 */
package unnamed;

public class FlagBase<T> {
}
