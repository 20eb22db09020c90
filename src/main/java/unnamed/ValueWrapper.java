/*
 * Collects name=value pairs in order and joins them behind the simple class name of the object it
 * describes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Builds "ClassName{name=value, ...}" for an object's toString (as Play services' Objects.ToStringHelper). */
public final class ValueWrapper {
    public final Object instance;
    public final List<String> parts = new ArrayList<>();

    public ValueWrapper(Object instance, Object unused) {
        this.instance = instance;
    }

    public ValueWrapper add(String name, Object value) {
        // The value becomes text now, so later changes to it do not show; a null prints as null.
        parts.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(instance.getClass().getSimpleName()).append('{');
        for (int i = 0; i < parts.size(); i++) {
            // For the pairs id=5 and name=null on a Foo, the result is Foo{id=5, name=null}.
            sb.append(i == 0 ? "" : ", ").append(parts.get(i));
        }
        return sb.append('}').toString();
    }
}
