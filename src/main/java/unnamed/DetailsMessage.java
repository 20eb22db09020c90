/*
 * A protobuf message with no known fields. mergeFrom() reads one tag at a time and hands each to
 * parseUnknownField, stopping when the input ends with tag 0 or that call returns false. Equality
 * and hash code depend only on unknownFields.
 */
package unnamed;

import java.io.IOException;

/** The details of a ConfigMessage; its schema is not in this tree, so all of its fields are kept as read. */
public final class DetailsMessage extends ProtoMessage<DetailsMessage> {
    @Override
    public MessageLite mergeFrom(ProtoInput in) throws IOException {
        int tag;
        while ((tag = in.readTag()) != 0 && parseUnknownField(in, tag)) {
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DetailsMessage && java.util.Objects.equals(unknownFields, ((DetailsMessage) o).unknownFields);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(unknownFields);
    }
}
