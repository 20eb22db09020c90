/*
 * Lists the wallet's linked bank entries. onViewCreated finds the list container and the
 * empty-state text, and wires the add button to open AddBankingDetailsActivity. onResume then
 * redraws the list from the session's iBanks. The two views are always found before showAccounts
 * runs, because the fragment lifecycle creates the view before it resumes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.model.IBank;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;

import java.util.List;

/**
 * The "Bank Account" page of the wallet pager: the bank accounts and mandates linked to the user's
 * wallet (bank, account number and name), or a note that there are none, with a button that starts
 * adding one.
 */
public class BankAccountFragment extends BaseFragment {

    public ViewGroup listContainer;
    public TextView noAccountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer = view.findViewById(R.id.layout_list);
        noAccountText = view.findViewById(R.id.textview_no_account);
        // The "add_bank" string is handed to AddBankingDetailsActivity.createIntent as given.
        view.findViewById(R.id.button_add_banking_details).setOnClickListener(v ->
                startActivity(AddBankingDetailsActivity.createIntent(getContext(), "add_bank")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so an account added meanwhile shows up.
        showAccounts(session.iBanks());
    }

    /**
     * The container is cleared before it is refilled, so calling this on every resume never
     * duplicates rows. An empty list leaves only the no-account note visible.
     */
    public final void showAccounts(List<IBank> banks) {
        listContainer.removeAllViews();
        noAccountText.setVisibility(banks.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (IBank bank : banks) {
            // The row is inflated with attachToParent false so it takes the container's layout
            // params without being added. addView below then adds it once.
            View row = inflater.inflate(R.layout.list_item_bank_account, listContainer, false);
            ((TextView) row.findViewById(R.id.textview_bank_name)).setText(bank.bankName());
            ((TextView) row.findViewById(R.id.textview_bank_account_number)).setText(bank.accountNumber());
            ((TextView) row.findViewById(R.id.textview_account_name)).setText(bank.accountName());
            listContainer.addView(row);
        }
    }
}
