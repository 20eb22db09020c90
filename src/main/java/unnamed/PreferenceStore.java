/*
 * Keeps the QR code screens' last code list and the instruction flag in one private
 * SharedPreferences file, through static calls only. The list is stored as a single Gson JSON
 * string and read back through a TypeToken, and the flag reads as shown until it is set. Every
 * call reopens the file through the App instance, so this class holds no state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priralor.android.App;

import java.util.ArrayList;

/**
 * The app's own small settings of the QR code screens, kept in the "qr_codes" preferences: the
 * last list of the user's codes, shown while the API is asked again, and whether the "how to use
 * your codes" instruction is still shown.
 */
public final class PreferenceStore {
    public static final String KEY_QR_CODES = "qr_codes";
    public static final String KEY_SHOW_QR_INSTRUCTION = "show_qr_instruction";

    public static SharedPreferences preferences() {
        // Both keys live in this one file, whose name happens to match the list key's text.
        return App.getInstance().getSharedPreferences("qr_codes", Context.MODE_PRIVATE);
    }

    public static void saveQrCodes(ArrayList<QrCodeItem> qrCodes) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getQrCodes call made right after already sees the new list.
        preferences().edit().putString(KEY_QR_CODES, new Gson().toJson(qrCodes)).apply();
    }

    /**
     * Null until a list has been saved.
     */
    public static ArrayList<QrCodeItem> getQrCodes() {
        String json = preferences().getString(KEY_QR_CODES, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken keeps the element type, so Gson builds QrCodeItem objects rather
        // than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<QrCodeItem>>() { }.getType());
    }

    public static void setShowQrInstruction(boolean show) {
        preferences().edit().putBoolean(KEY_SHOW_QR_INSTRUCTION, show).apply();
    }

    /**
     * True until the user dismisses the instruction.
     */
    public static boolean shouldShowQrInstruction() {
        return preferences().getBoolean(KEY_SHOW_QR_INSTRUCTION, true);
    }
}
