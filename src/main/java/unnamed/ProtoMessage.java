/*
 * Base for messages that keep fields they do not recognise, as each field's tag plus its raw
 * bytes, so those fields survive a read-and-write cycle. A subclass's parser hands each unknown
 * tag to parseUnknownField, which skips the field on the ProtoInput and copies the bytes it
 * skipped. writeTo and computeSize then emit and count those bytes with their tags, in the order
 * they were read.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A message that keeps the fields it does not know (as protobuf-nano's ExtendableMessageNano):
 * they are written back as they were read.
 */
public abstract class ProtoMessage<T extends ProtoMessage<T>> extends MessageLite {
    /** A field kept as its tag and raw bytes. */
    public static final class UnknownField {
        public final int tag;
        public final byte[] bytes;

        public UnknownField(int tag, byte[] bytes) {
            this.tag = tag;
            this.bytes = bytes;
        }

        @Override
        public boolean equals(Object o) {
            // Compares the tag and the byte contents, so two fields parsed from the same bytes are
            // equal; hashCode uses the same two parts.
            return o instanceof UnknownField && tag == ((UnknownField) o).tag && Arrays.equals(bytes, ((UnknownField) o).bytes);
        }

        @Override
        public int hashCode() {
            return tag * 31 + Arrays.hashCode(bytes);
        }
    }

    /**
     * Stays null until the first unknown field, so messages without one allocate nothing.
     */
    public List<UnknownField> unknownFields;

    /** Keeps the field that starts with this tag; false at the end of a group. */
    public boolean parseUnknownField(ProtoInput in, int tag) throws IOException {
        // The tag has already been read, so the copy starts at the field's body; for a group, the
        // copy runs through the end-group tag.
        int start = in.getPosition();
        // An end-group tag has no body and is not kept; the false return tells the caller's loop
        // to stop.
        if (!in.skipField(tag)) {
            return false;
        }
        if (unknownFields == null) {
            unknownFields = new ArrayList<>();
        }
        unknownFields.add(new UnknownField(tag, in.getData(start, in.getPosition() - start)));
        return true;
    }

    @Override
    public void writeTo(ProtoOutput out) throws IOException {
        if (unknownFields != null) {
            for (UnknownField field : unknownFields) {
                // Writing the tag and then the body restores the field byte for byte as it was
                // read.
                out.writeRawVarint32(field.tag);
                out.writeRawBytes(field.bytes);
            }
        }
    }

    @Override
    public int computeSize() {
        int size = 0;
        if (unknownFields != null) {
            for (UnknownField field : unknownFields) {
                // Counts exactly what writeTo emits: the tag's varint length plus the stored body.
                size += ProtoOutput.computeRawVarint32Size(field.tag) + field.bytes.length;
            }
        }
        return size;
    }
}
