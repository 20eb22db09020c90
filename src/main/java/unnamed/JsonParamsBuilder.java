/*
 * Collects key/value pairs from JsonEntry objects, skipping null values, and turns them into a
 * JSONObject; putEntry returns the builder for chaining.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class JsonParamsBuilder implements JsonConvertible {
    public Map params = new HashMap();

    @Override
    public final Object build() {
        return toJsonObject();
    }

    public final JSONObject toJsonObject() {
        return new JSONObject(this.params);
    }

    public final JsonParamsBuilder putEntry(JsonEntry entry) {
        // A later non-null value for a key replaces the earlier one.
        if (entry.getValue() != null) {
            this.params.put(entry.getKey(), entry.getValue());
        }
        return this;
    }
}
