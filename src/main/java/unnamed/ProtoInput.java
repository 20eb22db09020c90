/*
 * Decodes protocol buffer wire data from one byte array by moving a position toward a limit. The
 * tag, value and raw varint reads consume bytes, skipField steps over whole fields by wire type,
 * and every read first checks that the bytes it needs lie below the limit. readMessage narrows the
 * limit to a nested message so that readTag reports 0 at its end, then puts the old limit back.
 * lastTag keeps the last tag read, which readMessage uses to tell how a message stopped.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

/** Reads protocol buffer wire data from a byte array (as protobuf-nano's CodedInputByteBufferNano). */
public final class ProtoInput {
    public final byte[] buffer;
    public int position;
    /**
     * Starts at the array's end and is narrowed only while readMessage parses a nested message.
     */
    public int limit;
    /**
     * A value of 0 means the limit was reached; otherwise it is the tag just read, which may be an
     * end-group tag.
     */
    public int lastTag;

    public ProtoInput(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public int getPosition() {
        return position;
    }

    public void rewindToPosition(int position) {
        this.position = position;
    }

    public byte[] getData(int start, int length) {
        // Returns a copy, so the result does not share storage with buffer.
        return Arrays.copyOfRange(buffer, start, start + length);
    }

    /** The next field's tag, or 0 at the end of the data or of the current message. */
    public int readTag() throws IOException {
        if (position >= limit) {
            lastTag = 0;
            return 0;
        }
        // A tag is the field number shifted left three bits plus the wire type; field 1 holding a
        // string gives 1<<3|2 = 10.
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public int readInt32() throws IOException {
        // Truncating the 64-bit varint keeps negative values, which arrive as ten sign-extended
        // bytes; for example, -1 reads back as -1.
        return (int) readRawVarint64();
    }

    public boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        checkAvailable(size);
        // Decodes size bytes in place as UTF-8, after checkAvailable has confirmed they lie below
        // the limit.
        String s = new String(buffer, position, size, Charset.forName("UTF-8"));
        position += size;
        return s;
    }

    public void readMessage(MessageLite message) throws IOException {
        int size = readRawVarint32();
        checkAvailable(size);
        int oldLimit = limit;
        // Reading stops at the nested message's end because readTag returns 0 once position
        // reaches this limit.
        limit = position + size;
        message.mergeFrom(this);
        // A nonzero lastTag means mergeFrom stopped on an end-group tag before the message's bytes
        // ran out.
        if (lastTag != 0) {
            throw new IOException("Protocol message end-group tag did not match expected tag.");
        }
        limit = oldLimit;
    }

    /** Skips the field of this tag; false when the tag ends a group. */
    public boolean skipField(int tag) throws IOException {
        // The low three bits of the tag are the wire type: 0 to 5 mean varint, 8-byte,
        // length-delimited, group start, group end and 4-byte.
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                int t;
                // Skips nested fields until the matching end-group tag makes skipField return
                // false or the data ends, so that end-group tag is consumed too.
                do {
                    t = readTag();
                } while (t != 0 && skipField(t));
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        // Each byte gives seven bits, least significant first, and a set high bit means more bytes
        // follow; bytes 0xAC 0x02 give 44 + (2<<7) = 300. A tenth byte that still has its high bit
        // set ends in the malformed-varint error.
        for (int shift = 0; shift < 64; shift += 7) {
            checkAvailable(1);
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("CodedInputStream encountered a malformed varint.");
    }

    public void skip(int size) throws IOException {
        checkAvailable(size);
        position += size;
    }

    public void checkAvailable(int size) throws IOException {
        // A negative size, as a length varint of 2^31 or more becomes after the int cast, fails
        // here just like a read past the limit.
        if (size < 0 || position + size > limit) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
        }
    }
}
