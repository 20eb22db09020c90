/*
 * Collects a phone number or account ID for one product, creates an order for it, and moves on to
 * an order summary. onCreate reads the product ID and SKU from the arguments built by newInstance
 * and starts an asynchronous lookup of the form ID. A beneficiary picked through
 * ServicesActivity's listener reveals and fills the input. Pressing submit sends a create-order
 * request and, on success, replaces this screen with OrderSummaryFragment. beneficiaryType
 * survives recreation through the saved state.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.response.BatchData;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.services.ServicesActivity;

import java.util.ArrayList;

public class NebulaProductFragment extends BaseFragment implements View.OnClickListener,
        ServicesActivity.BeneficiarySelectionListener {

    public FragmentSmileInternetBinding binding;
    public String sku;
    public ArrayList<String> labels;
    /**
     * Holds -1 until a beneficiary is chosen, then 0 for a phone number or 1 for an account ID. It
     * indexes labels and is handed to the summary screen.
     */
    public int beneficiaryType = -1;
    public int productId;
    /**
     * Stays 0 until the form-ID request started in onCreate succeeds, and onClick sends whatever
     * value it holds at that moment.
     */
    public int formId;

    /**
     * The keys written here are the ones onCreate reads back.
     */
    public static NebulaProductFragment newInstance(int productId, String sku) {
        Bundle args = new Bundle();
        args.putInt("product_id", productId);
        args.putString("sku", sku);
        NebulaProductFragment fragment = new NebulaProductFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kpayApi = getAppComponent().getKpayApi();
        // Order matters: index 0 is the phone-number label and index 1 the account-ID label,
        // matching the values beneficiaryType takes.
        labels = new ArrayList<>(2);
        labels.add(getString(R.string.smile_phone_number));
        labels.add(getString(R.string.smile_account_id));

        sku = getArguments().getString("sku");
        productId = getArguments().getInt("product_id");

        // The product ID is sent as a string, and the form ID from the response is later reused in
        // the order payload.
        kpayApi.getNebulaProductFormId(productId + "")
                .enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(MobileDataProducts serviceProducts) {

                        formId = serviceProducts.getFormId();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> errorResponse) {

                        handleError(errorResponse);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSmileInternetBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a recreated fragment has saved state, so on first creation beneficiaryType keeps
        // its -1 default.
        if (savedInstanceState != null) {
            beneficiaryType = savedInstanceState.getInt("arg_type", -1);
        }
        setupToolbar();
        setupClickListeners();
    }


    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Smile Internet Service Screen");
    }

    public final void setupToolbar() {
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(formatTitle(getString(R.string.smile_comms)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setupClickListeners() {
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {

        String beneficiaryValue = beneficiary.getBeneficiaryValue();
        // A value counts as a phone number only if Android's phone pattern accepts it and it has
        // at least 11 characters. For example, an 11-digit number gives 0, while a 10-digit one
        // falls to 1, an account ID.
        beneficiaryType = Patterns.PHONE.matcher(beneficiaryValue).matches()
                && beneficiaryValue.length() >= 11 ? 0 : 1;

        String label = labels.get(beneficiaryType);
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.phoneLayout.setVisibility(View.VISIBLE);
        binding.phoneLayout.setHint(getString(R.string.format_enter_your, label));
        binding.phoneInput.setEnabled(true);
        binding.phoneInput.setText(beneficiaryValue);
        // Puts the cursor after the prefilled text.
        binding.phoneInput.setSelection(binding.phoneInput.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_continue:
                progressIndicator.show();
                // Kept final so the success callback can pass it to the summary screen.
                final String identifier = binding.phoneInput.getText().toString().trim();

                CreateOrderPayload payload = new CreateOrderPayload();
                payload.setProductId(productId);
                // The order settings are fixed: type 1, no auto-renew, a single unit and, below, a
                // period of 1.
                payload.setOrderType(1);
                payload.autoRenew = false;
                payload.setFormId(formId);
                payload.setQuantity(1);

                FormData formData = new FormData();
                formData.setIdentifier(identifier);
                formData.setPeriod(1);

                payload.setFormData(formData);
                kpayApi.createNebulaOrder(payload)
                        .enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {

                            @Override
                            public void onSuccess(MobileDataProducts createOrder) {

                                // The form ID from the create-order response replaces the one
                                // fetched in onCreate before it is passed on.
                                formId = createOrder.getFormId();
                                int orderCycleId = createOrder.getOrderCycleId();
                                BatchData.CustomerDetails details =
                                        new BatchData.CustomerDetails(
                                                createOrder.getData().getCustomer().customerInfo.firstName,
                                                createOrder.getData().getCustomer().customerInfo.middleName,
                                                createOrder.getData().getCustomer().customerInfo.lastName);
                                // The summary screen receives both the SKU returned for the
                                // subscription and the SKU this fragment was created with.
                                OrderSummaryFragment fragment =
                                        OrderSummaryFragment.newInstance(beneficiaryType, identifier, details,createOrder.getData().getSubscription().getSku(),
                                                orderCycleId, formId, sku,productId);

                                replaceFragment(R.id.container, fragment, R.anim.enter_from_right,
                                        R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right,
                                        true);
                            }

                            @Override
                            public void onFailure(Response<JsonObject> errorResponse) {

                                handleError(errorResponse);
                            }
                        });
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("arg_type", beneficiaryType);
    }
}
