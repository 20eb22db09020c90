/*
 * Implemented by the client that must drop a transformed result once it finishes.
 */
package unnamed;

/** The API client that keeps the transformed results still running. */
public interface TransformOwner {
    void removeTransform(TransformingResult result);
}
