/*
 * Implementations return the key of the client that serves the request.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

/** A request made through an API client: the key of that client. */
public interface ClientRequest {
    Api.AnyClientKey<?> getClientKey();
}
