/*
 * Attaches the value being emitted by onNext to an exception as a cause, so error reports show
 * which value was in flight. wrapOnError looks at the deepest cause and skips adding a marker when
 * that cause already carries the same value object. OnNextValueException turns the value into
 * message text through valueToString. It keeps the value itself only when it is Serializable, and
 * otherwise keeps its string form.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

public final class OnErrorWrapper extends RuntimeException {

    public static final long serialVersionUID = -569558213262703934L;

    public static Throwable wrapOnError(Throwable e, Object value) {
        if (e == null) {
            // A null error is replaced by a NullPointerException so the marker still has something
            // to attach to.
            e = new NullPointerException();
        }
        Throwable inner = Exceptions.getFinalCause(e);
        if (inner instanceof OnNextValueException) {
            // The comparison is by identity, so an equal but distinct value object gets another
            // marker.
            if (((OnNextValueException) inner).getValue() == value) {
                // already wrapped with the given value, return existing
                return e;
            }
        }
        // Exceptions.addCause attaches the marker to e.
        Exceptions.addCause(e, new OnNextValueException(value));
        return e;
    }

    public static class OnNextValueException extends RuntimeException {

        public static final long serialVersionUID = -3454462756050397899L;

        public final Object value;

        public OnNextValueException(Object value) {
            // The message is built from the original value before the replacement below.
            super("OnError while emitting onNext value: " + valueToString(value));
            // Non-serializable values are stored as their String.valueOf text so the exception
            // stays serializable. If that conversion throws, the thrown error's message is stored
            // instead, and that message may be null.
            if (!(value instanceof Serializable)) {
                try {
                    value = String.valueOf(value);
                } catch (Throwable e) {
                    value = e.getMessage();
                }
            }
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public static String valueToString(Object value) {
            if (value == null) {
                return "null";
            }
            Class<?> c = value.getClass();
            // Boxed primitives print through toString (Integer 5 gives "5"), strings print as
            // themselves and enums by name. Anything else goes to the RxJava error handler's
            // rendering, and a null rendering falls back to the class name plus ".class".
            if (SupportedTypes.supportedTypes.contains(c)) {
                return value.toString();
            }
            if (value instanceof String) {
                return (String) value;
            }
            if (value instanceof Enum) {
                return ((Enum<?>) value).name();
            }
            String str = RxJavaPlugins.getInstance().getErrorHandler().handleOnNextValueRendering(value);
            if (str != null) {
                return str;
            }

            return c.getName() + ".class";
        }

        public static final class SupportedTypes {

            /**
             * Contains all supported types
             */
            public static final Set<Class<?>> supportedTypes = createSupportedTypes();

            /**
             * Holds the eight boxed primitive classes; lookups use getClass, so only exact classes
             * match.
             */
            public static Set<Class<?>> createSupportedTypes() {
                Set<Class<?>> set = new HashSet<Class<?>>();
                set.add(Boolean.class);
                set.add(Character.class);
                set.add(Byte.class);
                set.add(Short.class);
                set.add(Integer.class);
                set.add(Long.class);
                set.add(Float.class);
                set.add(Double.class);
                return set;
            }
        }

    }
}
