/*
 * Specializes TypedOption to Boolean values, passing both constructor arguments straight to it.
 */
package unnamed;

public final class BooleanFlag extends TypedOption<Boolean> {
    public BooleanFlag(String str, Boolean bool) {
        super(str, bool);
    }
}
