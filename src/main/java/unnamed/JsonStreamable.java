/*
 * Implementations fill themselves from a batch of records and then stream the result out.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** A report body made from a batch of stored records and written out as JSON. */
public interface JsonStreamable {
    /**
     * Returns a JsonStreamable, so the call can be chained straight into writeTo.
     */
    JsonStreamable recordAppLoads(EventBatch batch);

    void writeTo(OutputStream outputStream) throws IOException;
}
