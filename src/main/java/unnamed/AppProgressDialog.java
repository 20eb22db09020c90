/*
 * The dialog spins with no progress value and shows fixed English text. The back key closes it
 * only when cancellable is true, and touches outside never do.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's indeterminate "please wait" dialog.
 */
public class AppProgressDialog extends ProgressDialog {
    public AppProgressDialog(Context context, boolean cancellable) {
        super(context);
        setIndeterminate(true);
        setMessage("Please wait...");
        setCancelable(cancellable);
        setCanceledOnTouchOutside(false);
    }
}
