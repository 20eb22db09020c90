/*
 * A protobuf message with no known fields. mergeFrom() passes each tag to parseUnknownField until
 * it reads tag 0 or gets a false return. Equality and hash code use only unknownFields.
 */
package unnamed;

import java.io.IOException;

/** An entry of a ConfigMessage; its schema is not in this tree, so all of its fields are kept as read. */
public final class EntryMessage extends ProtoMessage<EntryMessage> {
    public static volatile EntryMessage[] cachedEmpty;

    public static EntryMessage[] emptyArray() {
        // This is double-checked lazy initialisation. The volatile field makes the array visible
        // to other threads once it is set, and the shared ProtoUtil.LOCK ensures only one thread
        // creates it. Every caller gets the same zero-length array.
        if (cachedEmpty == null) {
            synchronized (ProtoUtil.LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new EntryMessage[0];
                }
            }
        }
        return cachedEmpty;
    }

    @Override
    public MessageLite mergeFrom(ProtoInput in) throws IOException {
        int tag;
        while ((tag = in.readTag()) != 0 && parseUnknownField(in, tag)) {
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntryMessage && java.util.Objects.equals(unknownFields, ((EntryMessage) o).unknownFields);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(unknownFields);
    }
}
