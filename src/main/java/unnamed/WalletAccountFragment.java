/*
 * Binds four text views to the session's wallet values and redraws them twice on each resume. The
 * first draw uses what the session already holds. The second follows a balance fetch that stores
 * fresh wallets in the session.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.Wallet;

import java.util.List;

/**
 * The wallet page of the wallet pager: the wallet's account number (the one others pay into), the
 * holder's name and phone number and the main balance, refreshed from the server each time the
 * page shows.
 */
public class WalletAccountFragment extends BaseFragment {

    public TextView accountNumberText;
    public TextView accountNameText;
    public TextView phoneText;
    public TextView balanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up once here; showWallet needs them set and runs only from onResume,
        // which comes after this.
        accountNumberText = view.findViewById(R.id.wallet_account_number);
        accountNameText = view.findViewById(R.id.text_view_account_name);
        phoneText = view.findViewById(R.id.text_view_account_phone_number);
        balanceText = view.findViewById(R.id.text_view_account_balance);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored values show at once; the fetch below brings the balance up to date.
        showWallet();
        kpayApi.getWalletBalances().enqueue(new Callback<List<Wallet>>(getContext(), null) {
            @Override
            public void onSuccess(List<Wallet> data) {
                // The session is updated even when the view is gone, so the next showing starts
                // from the new values.
                session.updateUserWallets(data);
                // The response can arrive after the view is destroyed; the check keeps showWallet
                // off views that no longer exist.
                if (getView() != null) {
                    showWallet();
                }
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                // Errors are shown only while the page still has a view.
                if (getView() != null) {
                    handleError(error);
                }
            }
        });
    }

    public final void showWallet() {
        accountNumberText.setText(session.walletAccountNumber());
        accountNameText.setText(session.fullName());
        phoneText.setText(session.user().phone);
        // Only the main wallet balance is shown; it goes through the currency formatter.
        balanceText.setText(CurrencyFormatter.parseNaira(session.mainWalletBalance()));
    }
}
