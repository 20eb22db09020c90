/*
 * Marks an API request that is sent by PUT and carries its JSON body as text.
 */
package unnamed;

/**
 * A PUT request with a JSON body.
 */
public interface PutRequest<T, W> extends ApiRequest<T, W> {
    String getBody();
}
