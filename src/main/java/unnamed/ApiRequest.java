/*
 * Describes a request without sending it: its URL, a tag object, its timeout and the two classes
 * that bodies are parsed into.
 */
package unnamed;

/**
 * A request that ApiClient sends: T is the class a successful body is parsed into, W the class of
 * an error body.
 */
public interface ApiRequest<T, W> {
    String getUrl();

    Object getTag();

    /** Read timeout in seconds. */
    int getTimeout();

    Class<T> getResponseClass();

    Class<W> getErrorClass();
}
