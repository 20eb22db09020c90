/*
 * Shows one card taken from its arguments and removes it on request. onViewCreated fills the text
 * views straight from the argument Bundle and wires the remove button to a confirmation dialog.
 * Confirming calls removeCard, which sends the delete request with a progress dialog, then on
 * success refreshes the stored user and returns to the previous screen.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.v5.DeleteCardV5Payload;

/**
 * One verified card (from the cards list): bank, number, holder and expiry, with a button to
 * remove the card (KpayApi.deleteCard). The arguments are the ones CardsFragment puts: account_id
 * (the card id), bank_name, card_number, account_name and expiry_date (yyyy-MM-dd).
 */
public class CardDetailsFragment extends BaseFragment {

    public static Fragment newInstance(Bundle args) {
        CardDetailsFragment fragment = new CardDetailsFragment();
        // A null Bundle becomes an empty one, so getArguments never returns null later, and any
        // missing key just leaves its text view empty.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.account_title_card_details);
        Bundle args = getArguments();

        ((TextView) view.findViewById(R.id.textview_bank_name)).setText(args.getString("bank_name"));
        ((TextView) view.findViewById(R.id.textview_confirm_card_number)).setText(args.getString("card_number"));
        ((TextView) view.findViewById(R.id.textview_account_name)).setText(args.getString("account_name"));
        // The expiry arrives as yyyy-MM-dd but is shown as MM/yy, month then two-digit year; a
        // missing value leaves the field blank instead of parsing null.
        String expiry = args.getString("expiry_date");
        ((TextView) view.findViewById(R.id.textview_confirm_card_expiry)).setText(
                expiry == null ? null : DateUtils.formatMillis(DateUtils.parseTime(expiry, "yyyy-MM-dd"), "MM/yy"));

        Button removeButton = view.findViewById(R.id.button_delete_card);
        // Only the dialog's confirm listener calls removeCard, so nothing is sent unless the user
        // confirms.
        removeButton.setOnClickListener(v -> new ErrorDialog.ErrorDialogBuilder()
                .setTitle(getString(R.string.account_title_remove_card))
                .setMessage(getString(R.string.account_message_remove_card))
                .setButtonText(getString(R.string.account_remove))
                .setOnConfirmListener(this::removeCard)
                .build()
                .show(getFragmentManager()));
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Card details");
    }

    public final void removeCard() {
        // Deletes the card named by the account_id argument.
        kpayApi.deleteCard(new DeleteCardV5Payload(getArguments().getString("account_id"))).enqueue(
                new Callback<AddBankResult>(getContext(), Indicator.createDialog(getContext(), false)) {
                    @Override
                    public void onSuccess(AddBankResult result) {
                        // The response may come back after the user left this screen.
                        if (getActivity() == null) return;
                        Toast.makeText(getContext(), R.string.account_toast_card_removed, Toast.LENGTH_SHORT).show();
                        // Refetches the user by the session's phone number and passes the reply,
                        // with the session, to UpdateUserCallback, so the stored user can be
                        // refreshed after the removal.
                        kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session));
                        // Returns at once, without waiting for the user refetch to answer.
                        navigateBack();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> response) {
                        // Errors are shown only while the fragment is still attached, the same
                        // guard onSuccess uses.
                        if (getActivity() != null) handleError(response);
                    }
                });
    }
}
