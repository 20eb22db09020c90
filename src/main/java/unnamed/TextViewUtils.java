/*
 * Sets a TextView's text only when the new text actually differs from what is shown.
 */
package unnamed;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtils {

    public static void setTextIfChanged(TextView view, CharSequence newText) {
        CharSequence currentText = view.getText();
        // Skips when both are the same object, or when newText is null and the view is already
        // empty.
        if (newText != currentText && (newText != null || currentText.length() != 0)) {
            // Spanned text is compared with equals; any other text is compared character by
            // character through differs.
            if (newText instanceof Spanned) {
                if (newText.equals(currentText)) {
                    return;
                }
            } else if (!differs(newText, currentText)) {
                return;
            }
            view.setText(newText);
        }
    }

    /**
     * True when exactly one side is null, the lengths differ, or any character differs; for
     * example, abc and abd differ at index 2.
     */
    public static boolean differs(CharSequence a, CharSequence b) {
        if ((a == null) != (b == null)) {
            return true;
        }
        if (a == null) {
            return false;
        }
        int length = a.length();
        if (length != b.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
