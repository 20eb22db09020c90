/*
 * Every outcome arrives with the request URL, so one callback can serve several requests.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A single callback carries both outcomes: status, error, body and response headers.
 */
public interface NetworkCallback {
    void onResponse(String requestUrl, int statusCode, Throwable error, byte[] responseBody, Map<String, List<String>> headers);
}
