/*
 * Counts a run of identical tags so that a reader can size a repeated field's array before it
 * fills the array.
 */
package unnamed;

import java.io.IOException;

/** Wire-format helpers (as protobuf-nano's WireFormatNano). */
public final class ProtoArrays {
    /** How many fields with this tag follow one another from here (the first already read); the input is left where it was. */
    public static int repeatedFieldArrayLength(ProtoInput in, int tag) throws IOException {
        // Starts at 1 for the field whose tag was already read; for example, three tag-10 strings
        // in a row give 3. The loop reads one tag past the run, and the rewind undoes that read.
        int length = 1;
        int start = in.getPosition();
        in.skipField(tag);
        while (in.readTag() == tag) {
            in.skipField(tag);
            length++;
        }
        in.rewindToPosition(start);
        return length;
    }
}
