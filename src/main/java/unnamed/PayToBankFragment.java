/*
 * Screen that sends wallet money to a linked account. onViewCreated fills the spinner from the
 * session's bank list, shows the minimum payout when it is known and installs the amount
 * formatter. A click strips the formatting, validates the amount and calls payToBank, whose
 * success opens the payment dialog through confirmPayout. The spinner rows and banks share one
 * order, which is how a selected row finds its account.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.Setting;
import com.priralor.android.api.model.Bank;
import com.priralor.android.api.model.IBank;
import com.priralor.android.api.model.Mandate;
import com.priralor.android.api.v5.PayToBankData;
import com.priralor.android.api.v5.PayToBankPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays money from the wallet out to one of the user's own linked bank accounts or mandates: pick
 * the account, type the amount (at least the "min_payout_amount" setting when the app settings
 * carry it), confirm the request on the payment dialog, and see the result screen.
 */
public class PayToBankFragment extends BaseFragment implements View.OnClickListener {
    public List<IBank> banks;
    public Spinner bankSpinner;
    public TextInputLayout amountLayout;
    public EditText amountInput;
    public Button payButton;

    public static PayToBankFragment newInstance(Bundle args) {
        PayToBankFragment fragment = new PayToBankFragment();
        // Always gives the fragment a Bundle, so getArguments is never null.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_to_bank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.nav_pay_to_bank);
        bankSpinner = view.findViewById(R.id.spinner_select_bank);
        amountLayout = view.findViewById(R.id.input_layout_amount);
        amountInput = view.findViewById(R.id.edit_text_amount);
        payButton = view.findViewById(R.id.button_pay_to_bank);
        TextView minimumView = view.findViewById(R.id.textview_minimum_amount);
        TextView noBankView = view.findViewById(R.id.textview_prompt_bank);

        banks = session.iBanks();
        List<String> rows = new ArrayList<>();
        for (IBank bank : banks) {
            rows.add(getString(R.string.pay_bank_account_row, bank.bankName(), bank.accountNumber()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, rows);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(adapter);

        // Without a linked account there is nothing to pay to.
        noBankView.setVisibility(banks.isEmpty() ? View.VISIBLE : View.GONE);
        // Disabling the button keeps onClick from indexing into an empty list.
        payButton.setEnabled(!banks.isEmpty());

        // The minimum line is only shown when a minimum is known; otherwise it is left as the
        // layout declares it.
        Integer minimum = minimumAmount();
        if (minimum != null) {
            minimumView.setText(getString(R.string.pay_minimum_payout, CurrencyFormatter.formatNaira(minimum)));
            minimumView.setVisibility(View.VISIBLE);
        }

        // The watcher adds separators and the naira sign, which is why onClick strips the
        // formatting before parsing.
        amountInput.addTextChangedListener(new PayCodeUtils.AmountTextWatcher(amountInput));
        payButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Pay to bank screen");
    }

    /**
     * The "min_payout_amount" setting, or null while the app settings have not been fetched or
     * carry none.
     */
    public final Integer minimumAmount() {
        // Both the app settings and the parsed settings must be present; if either is missing, no
        // minimum is enforced.
        if (session.appSettings() == null || session.settings() == null) {
            return null;
        }
        Setting<Integer> setting = session.settings().minimumPayoutAmount;
        // A settings object without this entry also gives null.
        return setting != null ? setting.getValue() : null;
    }

    @Override
    public void onClick(View view) {
        // Stripping first turns the formatted text back into plain digits, for both validation and
        // the request.
        String amount = StringUtils.stripFormatting(amountInput.getText().toString());
        if (validateAmount(amount)) {
            hideKeyboard();
            // Only a valid amount hides the keyboard and sends the request; otherwise
            // validateAmount has already shown the error on the field.
            payToBank(banks.get(bankSpinner.getSelectedItemPosition()), amount);
        }
    }

    public final boolean validateAmount(String amount) {
        // A value that does not parse as a long, such as an overlong digit string, leaves value at
        // 0 and is reported as invalid.
        long value = 0;
        try {
            value = Long.parseLong(amount);
        } catch (NumberFormatException ignored) {
        }
        Integer minimum = minimumAmount();
        String error = null;
        // The checks run in order and the first failure wins. An empty string gives the
        // enter-amount error and "0" gives the valid-amount error. With a minimum of 500, "300"
        // shows the minimum message.
        if (amount.isEmpty()) {
            error = getString(R.string.error_enter_amount);
        } else if (value <= 0) {
            error = getString(R.string.error_enter_valid_amount);
        } else if (minimum != null && value < minimum) {
            error = getString(R.string.pay_minimum_payout, CurrencyFormatter.formatNaira(minimum));
        }
        // A null error clears and hides the error line, so a corrected amount removes an earlier
        // message.
        amountLayout.setErrorEnabled(error != null);
        amountLayout.setError(error);
        return error == null;
    }

    /**
     * A mandate goes out as bank_type "mandate" with its mandate id, a bank account as "bank"
     * with its account id.
     */
    public final void payToBank(final IBank bank, final String amount) {
        PayToBankPayload payload = new PayToBankPayload();
        payload.setAmount(amount);
        // getUnderlyingBank must return a Mandate for a mandate and a Bank otherwise, or the cast
        // throws ClassCastException.
        if (bank.isMandate()) {
            payload.setBankType("mandate");
            payload.setGroupBankId(((Mandate) bank.getUnderlyingBank()).getMandateId());
        } else {
            payload.setBankType("bank");
            payload.setGroupBankId(((Bank) bank.getUnderlyingBank()).getBankAccountId());
        }
        // The reply can arrive after the fragment is detached; both handlers then return early,
        // since getString and dialogs need an attached fragment.
        kpayApi.payToBank(payload).enqueue(new Callback<PayToBankData>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(PayToBankData data) {
                if (getActivity() == null) {
                    return;
                }
                confirmPayout(data, bank, amount);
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

    public final void confirmPayout(PayToBankData data, final IBank bank, final String amount) {
        // The dialog is keyed by the request id the server returned, and only the verified outcome
        // gets a listener here.
        PaymentDialog.Builder builder = new PaymentDialog.Builder(data.getRequestId());
        // amount has passed validateAmount, so parseDouble does not fail; the message names the
        // amount, the bank and the account number.
        builder.withVerifiedListener((dialog, response) -> dialog.showResult(
                getString(R.string.action_bar_title_transaction_result_success),
                getString(R.string.pay_to_bank_success_transaction_success_title),
                getString(R.string.pay_to_bank_success_message, CurrencyFormatter.formatNaira(Double.parseDouble(amount)),
                        bank.bankName(), bank.accountNumber())));
        builder.show(getBaseActivity());
    }
}
