/*
 * Base for wire messages: subclasses parse input in mergeFrom and override writeTo and
 * computeSize, whose defaults here write nothing and report size 0.
 */
package unnamed;

import java.io.IOException;

/** A protocol buffer message (as protobuf-nano's MessageNano): read from, written to and sized for the wire. */
public abstract class MessageLite {
    /**
     * Stays -1 until getSerializedSize first runs, then holds the last size it computed.
     */
    public int cachedSize = -1;

    public abstract MessageLite mergeFrom(ProtoInput in) throws IOException;

    public void writeTo(ProtoOutput out) throws IOException {
    }

    public int computeSize() {
        return 0;
    }

    /** The size on the wire, remembered for the next write. */
    public int getSerializedSize() {
        cachedSize = computeSize();
        return cachedSize;
    }
}
