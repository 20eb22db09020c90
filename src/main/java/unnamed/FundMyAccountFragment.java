/*
 * Lets the user fund the wallet. onViewCreated finds the amount field and its layout, shows the
 * funding source and wires the continue button. A click either opens the add-details screen or
 * validates the amount with readAmount. fundWallet then posts the amount with a new reference, and
 * confirmFunding opens the payment dialog with the returned request id. amountLayout and
 * amountInput are set only in onViewCreated, so readAmount and onClick need the view to exist.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.Card;
import com.priralor.android.api.model.IBank;
import com.priralor.android.api.v5.FundWalletData;
import com.priralor.android.api.v5.FundWalletPayload;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;

import java.util.List;

/**
 * Funds the user's wallet from the user's saved card (else linked bank account or mandate): the
 * amount is sent as a funding request with a fresh payment reference, the request is confirmed with
 * the OTP and PIN on the payment dialog, and the result screen shows the reference. Without a
 * funding source, continue leads to the add-payment-details screen.
 */
public class FundMyAccountFragment extends BaseFragment implements View.OnClickListener {
    public TextInputLayout amountLayout;
    public EditText amountInput;

    public static FundMyAccountFragment newInstance(Bundle args) {
        FundMyAccountFragment fragment = new FundMyAccountFragment();
        // A null argument bundle is replaced by an empty one, so getArguments never returns null
        // for fragments made here.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_my_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.nav_fund_account);
        amountLayout = view.findViewById(R.id.input_layout_amount);
        amountInput = view.findViewById(R.id.edit_text_amount);
        amountInput.addTextChangedListener(new PayCodeUtils.AmountTextWatcher(amountInput));
        // A null source selects the no-source text; otherwise the source row is inserted into the
        // label's format string.
        String source = fundingSource();
        ((TextView) view.findViewById(R.id.textview_funding_source)).setText(source == null
                ? getString(R.string.fund_account_no_source) : getString(R.string.fund_account_source, source));
        Button continueButton = view.findViewById(R.id.button_continue);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Fund my account screen");
    }

    @Override
    public void onClick(View view) {
        // The source is looked up again on every click, so one added on the add-details screen
        // counts once the user returns.
        if (fundingSource() == null) {
            startActivity(AddBankingDetailsActivity.createIntent(getContext(), "add_payment_details"));
            return;
        }
        Integer amount = readAmount();
        // Null means readAmount has already shown the field error, so nothing is sent.
        if (amount != null) {
            hideKeyboard();
            fundWallet(amount);
        }
    }

    /**
     * The saved card, else the first linked bank account or mandate, the server funds the wallet
     * from; null when the user has none.
     */
    public final String fundingSource() {
        // A card wins over bank accounts even when both exist; only the first entry of the chosen
        // list is used.
        List<Card> cards = session.cards();
        if (!cards.isEmpty()) {
            return getString(R.string.pay_bank_account_row, cards.get(0).getBankName(), cards.get(0).getCardNumber());
        }
        List<IBank> banks = session.iBanks();
        return banks.isEmpty() ? null : getString(R.string.pay_bank_account_row, banks.get(0).bankName(), banks.get(0).accountNumber());
    }

    /**
     * The whole-naira amount typed, or null (with the field's error shown) when it is empty, not a
     * whole number or not above 0.
     */
    public final Integer readAmount() {
        String text = StringUtils.stripFormatting(amountInput.getText().toString());
        int amount = 0;
        try {
            // Text that does not parse, including a number too large for an int, leaves amount at
            // 0 and so fails the check below like a zero.
            amount = Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
        }
        if (amount <= 0) {
            amountLayout.setErrorEnabled(true);
            // Empty text asks for an amount; anything else, such as "0" or "abc", asks for a valid
            // one.
            amountLayout.setError(getStringResource(text.isEmpty() ? R.string.error_enter_amount : R.string.error_enter_valid_amount));
            return null;
        }
        // Clearing the error on success removes a message left by an earlier attempt.
        amountLayout.setError(null);
        amountLayout.setErrorEnabled(false);
        return amount;
    }

    public final void fundWallet(final int amount) {
        FundWalletPayload payload = new FundWalletPayload();
        payload.setAmount(amount);
        // A new reference is generated on every call, so each valid click sends a separate
        // request.
        payload.setPaymentReference(PayCodeUtils.generateReference("FUND-"));
        kpayApi.fundWallet(payload).enqueue(new Callback<FundWalletData>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(FundWalletData data) {
                // The response can arrive after the fragment has left its activity; the dialog and
                // string lookups need one, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                confirmFunding(data, amount);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                if (getActivity() == null) {
                    return;
                }
                handleError(error);
            }
        });
    }

    /**
     * The payment dialog confirms the funding request; its result screen names the amount and the
     * reference the server gave.
     */
    public final void confirmFunding(final FundWalletData data, final int amount) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(data.getRequestId());
        // The message uses the amount the user typed, not one from the response, and an empty
        // reference when the response carries no request.
        builder.withVerifiedListener((dialog, response) -> dialog.showResult(
                getString(R.string.action_bar_title_transaction_result_success),
                getString(R.string.pay_fund_account_success_title),
                getString(R.string.pay_fund_account_success_message, CurrencyFormatter.formatNaira(amount),
                        data.getRequest() != null ? data.getRequest().getReference() : "")));
        builder.show(getBaseActivity());
    }
}
