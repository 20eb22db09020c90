/*
 * Adds a parameter map to the API request contract for GET calls.
 */
package unnamed;

import java.util.Map;

/**
 * A GET request; its params become query parameters.
 */
public interface GetRequest<T, W> extends ApiRequest<T, W> {
    Map<String, String> getParams();
}
