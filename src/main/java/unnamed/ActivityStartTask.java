/*
 * Task whose execute starts the stored intent on the stored host for a result, under the stored
 * request code.
 */
package unnamed;

import android.content.Intent;

public final class ActivityStartTask extends BaseTask {

  public Intent intent;
  public LifecycleHost activity;
  public int requestCode;

  public ActivityStartTask(Intent intent, LifecycleHost activity, int requestCode) {
    this.intent = intent;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void execute() {
    Intent intent = this.intent;
    // With a null intent, execute does nothing.
    if (intent != null) {
      activity.startActivityForResult(intent, requestCode);
    }
  }
}
