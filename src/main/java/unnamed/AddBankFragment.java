/*
 * Lists the session user's bank accounts and mandates in a ListView and removes one after the user
 * confirms. On success it refetches the user, and the list is rebuilt from session.iBanks() only
 * once that update lands. The order is: confirmRemoval shows a dialog, removeBank picks the
 * matching delete call, then the getUser refresh updates the session and the adapter. Every
 * callback checks getActivity() first, so a reply arriving after the fragment has detached does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.Bank;
import com.priralor.android.api.model.IBank;
import com.priralor.android.api.model.Mandate;
import com.priralor.android.api.v5.DeleteBankPayload;
import com.priralor.android.api.v5.DeleteMandatePayload;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;

import retrofit2.Call;

/**
 * The user's bank accounts (banks and mandates, as session.iBanks() lists them), each with a
 * button to remove it (KpayApi.deleteBank or deleteMandate), and a button to link another one
 * (AddBankingDetailsActivity in "add_bank" mode). The list shows the session user's accounts,
 * reloaded from the server after each removal.
 */
public class AddBankFragment extends BaseFragment {
    public BankAccountAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_accounts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.account_title_bank_accounts);
        // The adapter is created here, so onResume relies on onViewCreated having run first.
        adapter = new BankAccountAdapter(getContext());
        ListView listView = view.findViewById(R.id.list_view_banks);
        // The empty view replaces the list automatically whenever the adapter holds no items.
        listView.setEmptyView(view.findViewById(R.id.textview_no_account));
        listView.setAdapter(adapter);
        view.findViewById(R.id.button_add_banking_details).setOnClickListener(v ->
                startActivity(AddBankingDetailsActivity.createIntent(getContext(), "add_bank")));
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Bank accounts");
        // Rebuilds from session.iBanks() each time the screen returns, for example after coming
        // back from the add-bank activity.
        adapter.setItems(session.iBanks());
    }

    /**
     * The dialog message fills the string's placeholders with the bank name and account number.
     * Only the confirm button leads on to removeBank.
     */
    public final void confirmRemoval(IBank bank) {
        new ErrorDialog.ErrorDialogBuilder()
                .setTitle(getString(R.string.account_title_remove_bank))
                .setMessage(getString(R.string.account_message_remove_bank, bank.bankName(), bank.accountNumber()))
                .setButtonText(getString(R.string.account_remove))
                .setOnConfirmListener(() -> removeBank(bank))
                .build()
                .show(getFragmentManager());
    }

    public final void removeBank(IBank bank) {
        // The branch decides the concrete type of getUnderlyingBank. A mandate must wrap a Mandate
        // and anything else a Bank, or the cast throws ClassCastException.
        Call<Response<AddBankResult>> call = bank.isMandate()
                ? kpayApi.deleteMandate(new DeleteMandatePayload(((Mandate) bank.getUnderlyingBank()).getMandateId()))
                : kpayApi.deleteBank(new DeleteBankPayload(((Bank) bank.getUnderlyingBank()).getBankAccountId()));
        call.enqueue(new Callback<AddBankResult>(getContext(), Indicator.createDialog(getContext(), false)) {
            @Override
            public void onSuccess(AddBankResult result) {
                // The reply may arrive after the fragment has left its activity, when getContext()
                // would be null.
                if (getActivity() == null) return;
                Toast.makeText(getContext(), R.string.account_toast_bank_removed, Toast.LENGTH_SHORT).show();
                // The removal is not applied to the list locally. The list is reloaded from the
                // session only after UpdateUserCallback has refreshed the user by phone.
                kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session) {
                    @Override
                    public void onUpdated() {
                        // Reads session through the outer fragment, since inside this anonymous
                        // callback a bare session could refer to another member.
                        if (getActivity() != null) adapter.setItems(AddBankFragment.this.session.iBanks());
                    }
                });
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                // Errors are shown only while attached; otherwise they are dropped.
                if (getActivity() != null) handleError(response);
            }
        });
    }

    /**
     * Rows of list_item_bank_account: logo, bank name, account number and a remove button.
     */
    public class BankAccountAdapter extends BaseListAdapter<IBank> {
        public BankAccountAdapter(Context context) {
            super(context);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they change after each reload and are not stable per
            // account.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every field and the click listener below must be reset
            // for the new bank.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.list_item_bank_account, parent, false);
            IBank bank = getItem(position);

            ((TextView) view.findViewById(R.id.textview_bank_name)).setText(bank.bankName());
            ((TextView) view.findViewById(R.id.textview_bank_account_number)).setText(bank.accountNumber());
            DrawableTypeRequest request = Glide.with(getContext()).load(bank.bankLogoUrl());
            // DiskCacheStrategy.ALL keeps both the source image and its resized result on disk, so
            // repeat rows skip the network.
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into((ImageView) view.findViewById(R.id.imageview_bank_logo));
            // Setting the listener on every call replaces any listener left on a recycled row, so
            // a tap always removes the bank now shown.
            view.findViewById(R.id.button_delete_bank_account).setOnClickListener(v -> confirmRemoval(bank));
            return view;
        }
    }
}
