/*
 * Collects a customer ID and amount for the product given in the arguments and creates an order
 * for it. When the view is created it fetches the product's form ID into formId. On submit it
 * sends that form ID with the product and customer ID, stores the form ID from the response, and
 * moves to PaymentFragment with the amount, customer ID, product, SKU, order cycle ID and customer
 * name.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.response.BatchData;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.services.ServicesActivity;

/**
 * Swift Internet Service screen.
 * Takes the customer ID and amount for the product passed in the arguments and creates an order for it.
 */
public class SwiftInternetFragment extends BaseFragment implements ServicesActivity.BeneficiarySelectionListener {

    /**
     * Assigned in onCreateView; the other lifecycle and click methods read views through it.
     */
    public FragmentSwiftInternetBinding binding;
    public String sku;
    public int productId;
    /**
     * Stays 0 until the form-ID request in onViewCreated succeeds, and is overwritten again by the
     * order response.
     */
    public int formId;

    /**
     * Bundle lookups for missing keys give productId 0 and sku null in onViewCreated.
     */
    public static SwiftInternetFragment newInstance() {
        Bundle args = new Bundle();
        SwiftInternetFragment fragment = new SwiftInternetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SwiftInternetFragment newInstanceWithProduct(int productId, String sku) {
        Bundle args = new Bundle();
        args.putInt("product_id", productId);
        args.putString("sku", sku);
        SwiftInternetFragment fragment = new SwiftInternetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the keyboard and stops with a toast if the trimmed customer ID is empty or the
     * stripped amount is empty. Only then does it build a one-unit order with auto-renew off.
     */
    public final void submitOrder() {
        hideKeyboard();
        final String customerId = binding.editTextCustomerId.getText().toString().trim();
        if (StringUtils.isEmpty(customerId)) {
            Toast.makeText(getContext(), "Please enter your Customer ID", Toast.LENGTH_SHORT).show();
            return;
        }

        // The amount field has a formatting text watcher, so its text goes through stripFormatting
        // before the empty check and before it is handed to PaymentFragment.
        final String amount = StringUtils.stripFormatting(binding.editTextAmount.getText().toString());
        if (StringUtils.isEmpty(amount)) {
            Toast.makeText(getContext(), "Please enter an amount", Toast.LENGTH_SHORT).show();
            return;
        }

        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setProductId(productId);
        payload.setQuantity(1);
        payload.autoRenew = false;
        payload.setFormId(formId);

        FormData formData = new FormData();
        formData.setCustomerId(customerId);
        payload.setFormData(formData);

        kpayApi.createNebulaOrder(payload).enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(final MobileDataProducts data) {
                // The form ID from the order response replaces the one fetched earlier and is what
                // PaymentFragment receives.
                SwiftInternetFragment.this.formId = data.getFormId();
                final int orderCycleId = data.getOrderCycleId();
                // The customer's first and last names from the profile fill the first and third
                // arguments, with an empty string between them.
                BatchData.CustomerDetails details = new BatchData.CustomerDetails(data.getResult().getCustomer().getProfile().firstName, "", data.getResult().getCustomer().getProfile().lastName);

                replaceFragment(R.id.container, PaymentFragment.newInstance(amount, customerId, productId, sku, formId, orderCycleId, details),
                        R.anim.enter_from_right, R.anim.exit_from_left,
                        R.anim.enter_from_left, R.anim.exit_from_right, true);
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                handleError(response);
            }
        });
    }

    /**
     * The title and up button are set only when the host has an action bar.
     */
    public final void setupToolbar() {
        BaseActivity baseActivity = ((BaseActivity) getActivity());
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(formatTitle(getString(R.string.swift)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {
        String beneficiaryValue = beneficiary.getBeneficiaryValue();
        // The beneficiary's value is used as the customer ID, with the cursor placed after it.
        binding.editTextCustomerId.setText(beneficiaryValue);
        binding.editTextCustomerId.setSelection(binding.editTextCustomerId.getText().length());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SwiftInternetFragment.this.binding = FragmentSwiftInternetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Swift Internet Service Screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();

        // Formats the amount as it is typed; submitOrder strips that formatting again.
        binding.editTextAmount.addTextChangedListener(new PayCodeUtils.AmountTextWatcher(binding.editTextAmount));

        binding.buttonContinue.setOnClickListener(button -> submitOrder());

        // Both factories set arguments, so this bundle is non-null for fragments created through
        // them.
        Bundle arguments = this.getArguments();
        this.sku = arguments.getString("sku");
        this.productId = arguments.getInt("product_id");

        // The product ID is sent as a string built by concatenation, e.g. 42 becomes "42".
        kpayApi.getNebulaProductFormId("" + productId).enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(MobileDataProducts data) {
                SwiftInternetFragment.this.formId = data.getFormId();
            }
            @Override
            public void onFailure(Response<JsonObject> response) {
                handleError(response);
            }
        });
    }

}
