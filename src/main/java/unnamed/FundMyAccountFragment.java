package unnamed;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.v5.FundWalletData;
import com.priralor.android.api.v5.FundWalletPayload;

/**
 * Funds the user's wallet: the amount is sent as a funding request with a fresh payment
 * reference, the request is confirmed with the OTP and PIN on the payment dialog, and the result
 * screen shows the reference.
 */
public class FundMyAccountFragment extends BaseFragment implements View.OnClickListener {
    public TextInputLayout amountLayout;
    public EditText amountInput;

    public static FundMyAccountFragment newInstance(Bundle args) {
        FundMyAccountFragment fragment = new FundMyAccountFragment();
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
        Integer amount = readAmount();
        if (amount != null) {
            hideKeyboard();
            fundWallet(amount);
        }
    }

    /**
     * The whole-naira amount typed, or null (with the field's error shown) when it is empty, not a
     * whole number or not above 0.
     */
    public final Integer readAmount() {
        String text = StringUtils.stripFormatting(amountInput.getText().toString());
        int amount = 0;
        try {
            amount = Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
        }
        if (amount <= 0) {
            amountLayout.setErrorEnabled(true);
            amountLayout.setError(getStringResource(text.isEmpty() ? R.string.error_enter_amount : R.string.error_enter_valid_amount));
            return null;
        }
        amountLayout.setError(null);
        amountLayout.setErrorEnabled(false);
        return amount;
    }

    public final void fundWallet(final int amount) {
        FundWalletPayload payload = new FundWalletPayload();
        payload.setAmount(amount);
        payload.setPaymentReference(PayCodeUtils.generateReference("FUND-"));
        kpayApi.fundWallet(payload).enqueue(new Callback<FundWalletData>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(FundWalletData data) {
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
        builder.withVerifiedListener((dialog, response) -> dialog.showResult(
                getString(R.string.action_bar_title_transaction_result_success),
                getString(R.string.pay_fund_account_success_title),
                getString(R.string.pay_fund_account_success_message, CurrencyFormatter.formatNaira(amount),
                        data.getRequest() != null ? data.getRequest().getReference() : "")));
        builder.show(getBaseActivity());
    }
}
