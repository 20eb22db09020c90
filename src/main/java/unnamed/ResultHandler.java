/*
 * Takes a request's result id. RequestDeathRecipient calls it to free that id.
 */
package unnamed;

/** Releases what a request id holds on the service side. */
public interface ResultHandler {
    void release(Integer resultId);
}
