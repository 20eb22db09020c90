/*
 * Static, stateless helpers: null checks and comparisons, cleanup of typed text (phone numbers,
 * amounts, expiry dates, names, codes) before validation or display, and a SHA-256 hex digest.
 * Apart from the null-aware methods, they expect non-null text and throw NullPointerException on
 * null.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Small string helpers shared by the API layer and the screens.
 */
public final class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String format(String format, Object... args) {
        // The locale is fixed to English so digits and decimal separators stay ASCII whatever the
        // device language, which keeps formatted values parseable.
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        // trim removes only characters up to U+0020, so text made of non-breaking spaces is not
        // blank.
        return text == null || text.trim().length() == 0;
    }

    /**
     * The text itself, or null when it is blank, so image loaders show their placeholder.
     */
    public static String nullIfBlank(String text) {
        return isBlank(text) ? null : text;
    }

    /**
     * Keeps only digits and the decimal point: "₦1,000" gives "1000", "0803 123-4567" gives
     * "08031234567".
     */
    public static String stripFormatting(String text) {
        // Every dot is kept, so "1.2.3" stays "1.2.3", and the result may be empty.
        return text.replaceAll("[^0-9.]", "");
    }

    /**
     * A phone number as the phone fields take it: digits only, with the country code 234 of a
     * 13-digit number turned into the leading 0, so "+234 803 123 4567" gives "08031234567".
     */
    public static String normalizePhoneNumber(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        // Only the 13-digit form is rewritten: "2348031234567" gives "08031234567", while a
        // 12-digit "234803123456" comes back as its digits unchanged.
        if (digits.length() == 13 && digits.startsWith("234")) {
            return "0" + digits.substring(3);
        }
        return digits;
    }

    /**
     * Exactly 11 digits, the length of a local phone number.
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to match, so spaces, a leading + or only 10 digits fail;
        // pass the input through normalizePhoneNumber first.
        return phone.matches("[0-9]{11}");
    }

    /**
     * Capitalises each space-separated word and lower-cases the rest: "mobile data" and
     * "MOBILE DATA" both give "Mobile Data".
     */
    public static String formatDisplayText(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // Only a space starts a new word, so "ab-cd" gives "Ab-cd" and a character after a tab
            // is not capitalised.
            wordStart = c == ' ';
        }
        return builder.toString();
    }

    /**
     * Collapses each run of blanks into one space and trims the ends: "Shop  12 " gives "Shop 12".
     */
    public static String normalize(String text) {
        // \s also matches tabs and line breaks, so "a\tb" gives "a b".
        return text.trim().replaceAll("\\s+", " ");
    }

    /**
     * Splits a code into groups of four for reading: "123456789012" gives "1234 5678 9012".
     * Null gives null.
     */
    public static String formatCode(String code) {
        if (code == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            // A space goes before indices 4, 8, 12 and so on, so "12345" gives "1234 5"; an empty
            // code stays empty.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(code.charAt(i));
        }
        return builder.toString();
    }

    /**
     * True when a name holds anything other than letters, spaces, hyphens and apostrophes.
     */
    public static boolean hasInvalidCharacters(String name) {
        // The pattern allows empty text, so "" has no invalid characters.
        return !name.matches("[\\p{L} '\\-]*");
    }

    /**
     * A card expiry as "MM/YY" from what the user typed ("0525", "05/25" or "05/2025"), or null
     * when the digits fit neither form.
     */
    public static String normalizeExpiry(String expiry) {
        String digits = expiry.replaceAll("[^0-9]", "");
        // Six digits are read as MMYYYY and the century is dropped: "052025" becomes "0525", then
        // "05/25". The month is not range-checked, so "1399" gives "13/99".
        if (digits.length() == 6) {
            digits = digits.substring(0, 2) + digits.substring(4);
        }
        return digits.length() == 4 ? digits.substring(0, 2) + "/" + digits.substring(2) : null;
    }

    /**
     * The PIN as it is sent to the server: the lower-case hex SHA-256 digest, so the PIN itself
     * never leaves the device.
     */
    public static String encrypt(String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value as two digits, so the 32-byte digest
                // always gives 64 characters.
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Converted to an unchecked exception, since SHA-256 is an algorithm every Java
            // platform must provide.
            throw new IllegalStateException(e);
        }
    }
}
