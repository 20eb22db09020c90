/*
 * A TypedOption holding an Integer value under a string key.
 */
package unnamed;

public final class IntegerFlag extends TypedOption<Integer> {
    public IntegerFlag(String key, Integer value) {
        super(key, value);
    }
}
