/*
 * Encodes protocol buffer fields into a growing in-memory byte stream, and computes the byte
 * counts those encodings take. Each writer puts a tag (field number and wire type) before its
 * value, and strings and nested messages add a varint length first. The static compute methods
 * mirror those steps, so a size can be known before writing. writeMessage relies on the message's
 * getSerializedSize matching what its writeTo produces.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/** Writes protocol buffer wire data (as protobuf-nano's CodedOutputByteBufferNano), and sizes it. */
public final class ProtoOutput {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeTag(int field, int wireType) {
        // Field 2 with wire type 2 gives 2<<3|2 = 18, which is one byte.
        writeRawVarint32(field << 3 | wireType);
    }

    public void writeInt32(int field, int value) {
        writeTag(field, 0);
        // The int widens with its sign, so a negative value takes ten bytes, matching what
        // computeInt32Size counts.
        writeRawVarint64(value);
    }

    public void writeBool(int field, boolean value) {
        writeTag(field, 0);
        // True and false each fit in one varint byte, 1 or 0.
        out.write(value ? 1 : 0);
    }

    public void writeString(int field, String value) {
        byte[] bytes = value.getBytes(UTF_8);
        writeTag(field, 2);
        // The length is in UTF-8 bytes, not chars, so "é" has length 2.
        writeRawVarint32(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void writeMessage(int field, MessageLite message) throws IOException {
        writeTag(field, 2);
        // The length prefix must equal the number of bytes writeTo writes next, or readers of the
        // nested message lose their place.
        writeRawVarint32(message.getSerializedSize());
        message.writeTo(this);
    }

    public void writeRawVarint32(int value) {
        // The mask reads the int as unsigned, so -1 takes five bytes here rather than ten.
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    /** A negative int32 is written sign-extended, as 10 bytes. */
    public void writeRawVarint64(long value) {
        // For example, 300 writes 0xAC (its low seven bits, 44, plus the continuation bit) and
        // then 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeRawBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public static int computeRawVarint32Size(int value) {
        int size = 1;
        // Values 0 to 127 take 1 byte and 128 to 16383 take 2; the unsigned shift makes a negative
        // int count 5, matching writeRawVarint32.
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeTagSize(int field) {
        return computeRawVarint32Size(field << 3);
    }

    public static int computeInt32Size(int field, int value) {
        // Negative values count ten bytes to match the sign-extended varint that writeInt32
        // writes.
        return computeTagSize(field) + (value >= 0 ? computeRawVarint32Size(value) : 10);
    }

    public static int computeStringSize(int field, String value) {
        // Encodes the string once just to count its bytes; writeString encodes it again.
        int length = value.getBytes(UTF_8).length;
        return computeTagSize(field) + computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int field, MessageLite message) {
        int size = message.getSerializedSize();
        return computeTagSize(field) + computeRawVarint32Size(size) + size;
    }
}
