/*
 * Builds the intents for three ways out of an availability error, without starting them: a
 * wearable update action, the store's details page for a package, and the system's app details
 * screen. Each intent is pinned to its handler by package or by action.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

/** The intents that resolve a Play services availability error: the store listing or the app details. */
public final class StoreIntents {
    public static Intent forRestrictedDevice() {
        return new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION").setPackage("com.google.android.wearable.app");
    }

    public static Intent playStore(String packageName, String referrer) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (referrer != null) {
            uri.appendQueryParameter("pcampaignid", referrer);
        }
        return new Intent(Intent.ACTION_VIEW, uri.build()).setPackage("com.android.vending")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    public static Intent appDetails(String packageName) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
    }
}
