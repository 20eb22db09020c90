/*
 * Static helpers shared by the payment screens, holding no state apart from one Random. Some read
 * facts about the device and the package, such as the version, model, location providers and
 * permissions. Others start system screens or permission requests, build values like references
 * and random numbers, or rewrite an EditText's text as it changes. getStatesMap parses the bundled
 * states list into a keyed map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priralor.android.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Helpers the payment screens share: app and device facts for support mails, runtime
 * permissions, payment references, the text watchers of the amount and phone fields, and the
 * states list of the sign-up address.
 */
public final class PayCodeUtils {
    /**
     * Shared by every randomInRange call; java.util.Random is thread-safe, though concurrent
     * callers contend for it.
     */
    public static final Random random = new Random();

    /**
     * The installed versionName, or an empty string if the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get a string either way and need no exception handling.
            return "";
        }
    }

    public static String getDeviceModel() {
        // Joins the two build fields with one space; for example, "M" and "N" give "M N".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * True when either the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as disabled; otherwise GPS is checked first, and the
        // network provider only when GPS is off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back to the fragment's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Activity version: here the answer comes to the activity's onRequestPermissionsResult
        // instead.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Opens the system page of this app, where the user can grant a permission denied for good.
     * Works from an application context too, since the page starts in a new task.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A new reference for each call: the prefix followed by the current time in milliseconds.
     */
    public static String generateReference(String prefix) {
        // The milliseconds are appended in decimal with no separator; for example, prefix "PB" and
        // 1234 ms give "PB1234".
        return prefix + System.currentTimeMillis();
    }

    /**
     * The toolbar's navigation (drawer or up) button, or null when it shows none.
     */
    public static View findNavigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Matches the child showing the very Drawable instance the toolbar returns as its
            // navigation icon; a button showing an equal but different drawable does not count.
            if (child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInRange(int min, int max) {
        // max must be at least min, because nextInt needs a positive bound; for example, min 3 and
        // max 5 give a bound of 3 and results of 3, 4 or 5.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The states with their local government areas, keyed by state code, from the list the app
     * ships (res/raw/states.json). Each state's key is set to its code. Reads the file, so call it
     * off the main thread.
     */
    public static ArrayMap<String, StateItem> getStatesMap(Context context) {
        Map<String, StateItem> states;
        try (InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.states), Charset.forName("UTF-8"))) {
            // Parsed into a LinkedHashMap, so entries are visited in the file's order while being
            // copied.
            states = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, StateItem>>() { }.getType());
        } catch (IOException e) {
            // An IOException, including one thrown while closing the reader, becomes an unchecked
            // exception, so callers need no catch.
            throw new IllegalStateException("The states list could not be read", e);
        }
        ArrayMap<String, StateItem> statesMap = new ArrayMap<>();
        for (Map.Entry<String, StateItem> entry : states.entrySet()) {
            // Writes the code into the parsed StateItem itself, so an item taken from the map
            // without its key still knows it.
            entry.getValue().key = entry.getKey();
            statesMap.put(entry.getKey(), entry.getValue());
        }
        return statesMap;
    }

    /**
     * Shows the amount field's text as naira with thousands separators while the user types
     * ("1234" becomes "₦1,234"). Callers strip the formatting with StringUtils.stripFormatting.
     */
    public static class AmountTextWatcher implements TextWatcher {
        /**
         * The field being watched; afterTextChanged writes the formatted text back into it.
         */
        public final EditText editText;

        public AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Takes the digits from the whole text every time, so an edit anywhere is reformatted
            // from scratch.
            String digits = StringUtils.stripFormatting(s.toString());
            // An emptied field stays empty instead of showing "₦0.00".
            String formatted = digits.isEmpty() ? "" : CurrencyFormatter.formatAmountString(digits);
            // Text that is already formatted is left alone, which keeps the cursor where the user
            // put it.
            if (!formatted.equals(s.toString())) {
                // Removed while the text is replaced, so the change does not call back into here.
                editText.removeTextChangedListener(this);
                editText.setText(formatted);
                // Moves the cursor to the end, since setText would otherwise leave it at the
                // start.
                editText.setSelection(formatted.length());
                editText.addTextChangedListener(this);
            }
        }
    }

    /**
     * Keeps only the digits of the phone field's text, so spaces, dashes or a "+" typed or pasted
     * in are dropped as they arrive.
     */
    public static class PhoneTextWatcher implements TextWatcher {
        public final EditText editText;

        public PhoneTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, "+234 801-2" becomes "2348012".
            String digits = s.toString().replaceAll("[^0-9]", "");
            if (!digits.equals(s.toString())) {
                // Follows the same pattern as the amount watcher: detach, set the text, move the
                // cursor to the end, then reattach, so setText does not run this method again.
                editText.removeTextChangedListener(this);
                editText.setText(digits);
                editText.setSelection(digits.length());
                editText.addTextChangedListener(this);
            }
        }
    }
}
