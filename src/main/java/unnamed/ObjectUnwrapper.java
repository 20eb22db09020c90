/*
 * Holder is the binder stub that carries the object. unwrap accepts either a Holder itself or a
 * wrapper whose binder is a Holder. Anything else throws IllegalArgumentException, so callers must
 * only pass wrappers made by wrap in this process.
 */
package unnamed;

/**
 * Wraps a local object in an ObjectWrapper binder and gets it back (as Play services'
 * dynamic.ObjectWrapper); a wrapper from another process can't be unwrapped.
 */
public final class ObjectUnwrapper {
    public static final class Holder extends ObjectWrapper.Stub {
        public final Object value;
        public Holder(Object value) { this.value = value; }
    }

    public static ObjectWrapper wrap(Object value) {
        return new Holder(value);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper instanceof Holder) {
            return ((Holder) wrapper).value;
        }
        if (wrapper.asBinder() instanceof Holder) {
            return ((Holder) wrapper.asBinder()).value;
        }
        throw new IllegalArgumentException("The wrapped object is in another process");
    }
}
