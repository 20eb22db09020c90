/*
 * Turns the referral screen's button clicks into platform actions. Each click reads the code from
 * the Session, so the value used is the one current at that moment. Copying puts the code on the
 * system clipboard and confirms with a short toast. Sharing opens a chooser over apps that accept
 * a plain-text send intent.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Session;

/**
 * Handles the referral screen's two buttons: copies the signed-in user's referral code to the
 * clipboard, or shares it as plain text.
 */
public class ReferralInfoPresenter {
    public final Session session;

    public ReferralInfoPresenter(Session session) {
        this.session = session;
    }

    public void copyReferralCode(View view) {
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the localized referral-code string, and its text is whatever
        // session.referralCode() returns at click time.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.bind2_referral_code), session.referralCode()));
        Toast.makeText(context, R.string.bind2_referral_code_copied, Toast.LENGTH_SHORT).show();
    }

    public void shareReferralCode(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, session.referralCode());
        // Because the intent is wrapped in a chooser, the user picks the target app on every
        // share. The activity is started from the clicked view's context.
        view.getContext().startActivity(Intent.createChooser(intent, view.getContext().getString(R.string.bind2_share)));
    }
}
