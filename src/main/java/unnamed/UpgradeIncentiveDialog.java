/*
 * Builds an alert dialog from a custom layout. It fills the message with the names of the current
 * and next account levels. Both buttons close the dialog and then call an optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Session;

/**
 * Invites a user below the top KYC level to upgrade: it names the account level they are on and
 * the next one up. Continue leads to the upgrade screen, Learn more to the account-types page.
 * The level is kept in the arguments, so it survives re-creation; the listener does not.
 */
public class UpgradeIncentiveDialog extends DialogFragment {
    public static final String ARG_KYC_LEVEL = "kyc_level";

    /**
     * Not saved with the fragment, so after re-creation it is null and the buttons only close the
     * dialog.
     */
    public Listener listener;

    public static UpgradeIncentiveDialog newInstance(Listener listener, Session session) {
        Bundle args = new Bundle();
        // The level is captured when the dialog is made; later session changes do not reach it.
        args.putInt(ARG_KYC_LEVEL, session.user().kycLevel);
        UpgradeIncentiveDialog dialog = new UpgradeIncentiveDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Shows the dialog tagged with its class name.
     */
    public void show(FragmentManager fragmentManager) {
        // Using the class name as the tag gives every instance the same tag in the fragment
        // manager.
        show(fragmentManager, UpgradeIncentiveDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int level = getArguments().getInt(ARG_KYC_LEVEL);
        // Inflated with no parent, because AlertDialog takes the view through setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upgrade_incentive, null);

        TextView messageView = view.findViewById(R.id.textview_message);
        messageView.setText(getString(R.string.home_upgrade_incentive_message,
                levelName(level), levelName(Math.max(level, 1) + 1)));

        view.findViewById(R.id.btnContinue).setOnClickListener(v -> {
            // The dialog is dismissed even when no listener is set.
            dismiss();
            if (listener != null) {
                listener.onContinue();
            }
        });
        view.findViewById(R.id.learnMore).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onLearnMore();
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    /**
     * The account names of the KYC levels 1 to 3; a level the server left out counts as the
     * first.
     */
    public final String levelName(int level) {
        switch (level) {
            case 2:
                return getString(R.string.home_account_level_classic);
            case 3:
                return getString(R.string.home_account_level_premium);
            default:
                return getString(R.string.home_account_level_lite);
        }
    }

    /**
     * The two choices the dialog offers; either one closes it first.
     */
    public interface Listener {
        void onContinue();

        void onLearnMore();
    }
}
