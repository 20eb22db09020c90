/*
 * Parses scanned QR text line by line into a Payload holding a type and a code, and the three
 * checks compare the parsed type with the known kinds. Each check runs the full parse again, so a
 * caller that needs several answers can call parse once and read the fields.
 */
package unnamed;

/**
 * Reads the text of a scanned payment QR code. The text is a list of "key:value" lines; the first
 * line names the kind of code ("type:merchant", "type:user" or "type:item") and the second carries
 * its identifier ("code:..."). A user's code has a third line with the phone number that money is
 * sent to ("phone:08030000001"), which the send-money form reads as the recipient.
 */
public final class QrCodeUtils {
    public static final String TYPE_MERCHANT = "merchant";
    public static final String TYPE_USER = "user";
    public static final String TYPE_ITEM = "item";

    public static boolean isMerchantCode(String text) {
        // Comparing from the constant's side makes a missing type simply false.
        return TYPE_MERCHANT.equals(parse(text).type);
    }

    public static boolean isUserCode(String text) {
        return TYPE_USER.equals(parse(text).type);
    }

    /**
     * Item codes came from the retired "my codes" shop items; the payment screens turn them away.
     */
    public static boolean isItemCode(String text) {
        return TYPE_ITEM.equals(parse(text).type);
    }

    /**
     * Text that is not such a payload gives a Payload whose fields are all null. Keys are matched
     * without regard to case, and blanks around keys and values are dropped.
     */
    public static Payload parse(String text) {
        Payload payload = new Payload();
        if (text == null) {
            return payload;
        }
        // Lines are split on \n only; a trailing \r from \r\n text is removed by the trim below.
        for (String line : text.split("\n")) {
            // Only the first colon splits the line, so "code:A:1" gives the code "A:1"; lines
            // without a colon are ignored.
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            // For example, " TYPE : Merchant" gives the key "type" and, below, the type
            // "merchant".
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            // A repeated key keeps the last line's value; keys other than type and code are read
            // and dropped.
            if (key.equals("type")) {
                payload.type = value.toLowerCase();
            } else if (key.equals("code")) {
                // The code keeps its case, unlike the type.
                payload.code = value;
            }
        }
        return payload;
    }

    /**
     * The fields of one payload; a line that is absent leaves its field null.
     */
    public static class Payload {
        public String type;
        public String code;
    }
}
