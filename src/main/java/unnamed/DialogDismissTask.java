/*
 * UI task that first finishes the owner of its parent StartResolutionTask, then dismisses its
 * dialog if that dialog is still on screen.
 */
package unnamed;

import android.app.Dialog;

public final class DialogDismissTask extends UiTask {
	public Dialog dialog;
	public StartResolutionTask parent;

	public DialogDismissTask(StartResolutionTask task, Dialog dialog) {
		this.parent = task;
		this.dialog = dialog;
	}

	@Override
	public final void dismissDialog() {
		this.parent.owner.finish();
		if (this.dialog.isShowing())
			this.dialog.dismiss();
	}
}
