package com.priralor.android.ui.landingscreen;

import android.content.Context;
import android.content.Intent;

/**
 * The landing screen's entry point for callers that leave the user's session: the landing screen
 * itself is BannerActivity in this package.
 */
public final class LandingScreenActivity {
    /**
     * @param clearTask start the landing screen as a new task, so Back does not return to the
     *                  screens of the ended session
     */
    public static Intent createIntent(Context context, boolean clearTask) {
        Intent intent = new Intent().setClassName(context, LandingScreenActivity.class.getPackage().getName() + ".BannerActivity");
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
}
