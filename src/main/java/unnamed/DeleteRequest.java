/*
 * Extends ApiRequest with the body text that is sent along with the DELETE call.
 */
package unnamed;

/**
 * A DELETE request with a JSON body.
 */
public interface DeleteRequest<T, W> extends ApiRequest<T, W> {
    String getBody();
}
