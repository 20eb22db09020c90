/*
 * Holds an intent, a host activity and a request code so that launch() starts that intent for a
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultAction extends BaseAction {

    public Intent intent;
    public Activity activity;
    public int requestCode;

    public ActivityResultAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void launch() {
        // With a null intent, launch does nothing and no result is requested.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
