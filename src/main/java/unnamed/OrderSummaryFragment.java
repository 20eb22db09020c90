/*
 * onCreate copies the arguments from newInstance into fields; onViewCreated fills the customer
 * rows, wires the spinner and pay button, then loads bundles. The purchase runs as a chain of
 * callbacks: loadBundles fills the spinner, and the pay button calls submitPurchase. Its success
 * calls makePayment, whose success opens the payment dialog, whose verified listener shows the
 * receipt and updates the order. transactionReference is written when the order comes back and
 * read again in that listener, so the update quotes the same order id the payment used.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.response.BatchData;
import com.priralor.android.api.v5.PaymentPayload;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Order summary of a Smile internet purchase: shows the customer the order was processed for, lets
 * the user pick a bundle (the customer's current one first selected), then places the order and
 * pays for it through the swipe-to-pay dialog. The order update saves the customer as a Smile
 * beneficiary (BeneficiaryCallback).
 */
public class OrderSummaryFragment extends BaseFragment {

    /**
     * 0 when the identifier is a phone number, 1 when it is an account id.
     */
    public int type;
    /**
     * Shown on screen and in the payment dialog, and sent as the order's identifier.
     */
    public String identifier;
    public BatchData.CustomerDetails customerDetails;
    /**
     * Sku of the customer's current subscription.
     */
    public String subSku;
    public int orderCycleId;
    public int formId;
    public String sku;
    public int productId;

    /**
     * Replaced whole by showBundles; spinner positions index straight into it.
     */
    public List<MobileDataProducts.PaymentCode.Value> bundles = new ArrayList<>();
    /**
     * Null until the spinner selects a row; the pay button does nothing while it is null.
     */
    public MobileDataProducts.PaymentCode.Value selectedBundle;
    /**
     * Set from the order id once the order is placed, and used for both references in the order
     * update.
     */
    public String transactionReference;

    public Spinner bundleSpinner;
    public TextView amountView;

    /**
     * Each value goes under a key that onCreate reads back; a key changed on only one side would
     * leave that field at its default of 0 or null.
     */
    public static OrderSummaryFragment newInstance(int type, String identifier, BatchData.CustomerDetails customerDetails,
                                                   String subSku, int orderCycleId, int formId, String sku, int productId) {
        Bundle args = new Bundle();
        args.putInt("arg_type", type);
        args.putString("identifier", identifier);
        args.putParcelable("customerDetails", customerDetails);
        args.putString("sub_sku", subSku);
        args.putInt("orderCycleId", orderCycleId);
        args.putInt("formId", formId);
        args.putString("sku", sku);
        args.putInt("product_id", productId);

        OrderSummaryFragment fragment = new OrderSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        type = args.getInt("arg_type");
        identifier = args.getString("identifier");
        customerDetails = args.getParcelable("customerDetails");
        subSku = args.getString("sub_sku");
        orderCycleId = args.getInt("orderCycleId");
        formId = args.getInt("formId");
        sku = args.getString("sku");
        productId = args.getInt("product_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.smile_comms));
        }

        ((TextView) view.findViewById(R.id.subscriber_name)).setText(customerDetails.getFullName());
        ((TextView) view.findViewById(R.id.textview_prompt_customer_id))
                .setText(type == 0 ? R.string.smile_phone_number : R.string.smile_account_id);
        ((TextView) view.findViewById(R.id.smile_id)).setText(identifier);
        bundleSpinner = (Spinner) view.findViewById(R.id.spinner_bundle);
        amountView = (TextView) view.findViewById(R.id.subscription_amount);
        Button payButton = (Button) view.findViewById(R.id.button_pay);

        bundleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Positions match the bundles list because showBundles builds the spinner names
                // from it in the same order.
                selectedBundle = bundles.get(position);
                // bundleAmount converts kobo to naira first, so an amount of "25000" is displayed
                // as 250 naira.
                amountView.setText(CurrencyFormatter.formatNaira(bundleAmount(selectedBundle)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedBundle = null;
                amountView.setText(null);
            }
        });
        payButton.setOnClickListener(v -> {
            // A tap while bundles are still loading, or when the list is empty, is ignored.
            if (selectedBundle != null) {
                submitPurchase();
            }
        });

        // Bundles load after the listener is attached, so the preselected bundle sets
        // selectedBundle and the amount.
        loadBundles();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Smile Internet Order Summary Screen");
    }

    /**
     * The bundles are the payment items of the product's form.
     */
    public final void loadBundles() {
        kpayApi.getMobileDataProductsById(String.valueOf(productId))
                .enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(MobileDataProducts form) {
                        // A form without form elements or payment codes leaves the spinner empty,
                        // and the pay button then does nothing.
                        if (form.getFormElements() != null && form.getFormElements().getPaymentCode() != null) {
                            showBundles(form.getFormElements().getPaymentCode().getValue());
                        }
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                });
    }

    /**
     * Preselects the bundle whose payment code equals subSku; with no match the first bundle stays
     * selected, and with several matches the last one wins. For example, codes [A, B, C] with
     * subSku B make current 1.
     */
    public final void showBundles(List<MobileDataProducts.PaymentCode.Value> values) {
        bundles = values;
        ArrayList<String> names = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < values.size(); i++) {
            names.add(values.get(i).paymentitemname);
            if (values.get(i).paymentCode != null && values.get(i).paymentCode.equals(subSku)) {
                current = i;
            }
        }
        bundleSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_bundle_item, R.id.text, names));
        // An empty list has no position to select, so setSelection is skipped.
        if (!names.isEmpty()) {
            bundleSpinner.setSelection(current);
        }
    }

    /**
     * The bundle's amount comes in kobo, so 25000 is 250 naira.
     */
    public final double bundleAmount(MobileDataProducts.PaymentCode.Value bundle) {
        return Double.parseDouble(bundle.amount) / 100;
    }

    /**
     * Places the order for the processed order cycle; payment runs once the order has an id.
     */
    public final void submitPurchase() {
        // Locale.US forces a dot as the decimal separator whatever the device locale, so "25000"
        // kobo becomes 250.0 and is sent as "250.00".
        final String amount = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(bundleAmount(selectedBundle));

        // The order is sent as one final step for one unit, quoting the form and order cycle ids
        // from the arguments.
        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setProductId(productId);
        payload.setOrderType(2);
        payload.setLastStep(true);
        payload.setQuantity(1);
        payload.setFormId(formId);
        payload.setSku(sku);
        payload.setOrderCycleId(orderCycleId);
        FormData formData = new FormData();
        formData.setIdentifier(identifier);
        formData.setAmount(amount);
        formData.setPeriod(1);
        // The selected bundle's payment code, not the argument sku, identifies the chosen bundle
        // in the form data.
        formData.setProductCode(selectedBundle.paymentCode);
        payload.setFormData(formData);

        kpayApi.purchaseMobileData(payload).enqueue(new Callback<OrderResponse>(getContext(), progressIndicator, true) {
            @Override
            public void onSuccess(OrderResponse order) {
                // Kept in a field because the dialog's verified listener needs it later.
                transactionReference = order.getOrderId();
                // The order callback's indicator is passed on, so the payment request reports
                // progress through the same indicator.
                makePayment(indicator, transactionReference, amount);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    /**
     * Requests payment for the order to the digital goods merchant taken from the session
     * settings; the same amount string goes into both the payment and its single item line.
     */
    public final void makePayment(ProgressIndicator indicator, String orderId, String amount) {
        PaymentPayload payload = new PaymentPayload();
        payload.setAmount(amount);
        payload.setTransactionReference(orderId);
        payload.setRecipientUsername(session.settings().getDigitalGoodsMerchant().getValue());
        payload.getItemDetails().addItem("Smile", amount);

        kpayApi.makePayment(payload).enqueue(new Callback<PaymentData>(getContext(), indicator) {
            @Override
            public void onSuccess(PaymentData paymentData) {
                // The reply's request id, amount and seller logo are all the dialog needs from the
                // payment step.
                showPaymentDialog(paymentData.getRequestId(), paymentData.getAmount(), paymentData.getSellerDetails().getLogoUrl());
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    /**
     * The view factory runs when the dialog builds its content, so it reads the customer,
     * identifier and selected bundle as they are at that moment.
     */
    public final void showPaymentDialog(String requestId, final double amount, final String logoUrl) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(requestId);
        builder.withAlternateFlow();
        builder.withViewFactory((fragment, inflater, container) -> {
            fragment.setTitle(getStringResource(R.string.smile_comms));
            PaymentDialogContentBinding binding = PaymentDialogContentBinding.inflate(inflater, container, false);
            binding.textName.setText(customerDetails.getFullName());
            binding.textAmount.setText(CurrencyFormatter.formatNaira(amount));
            binding.textCustomerId.setText(identifier);
            // The phone row is reused to show the bundle name.
            binding.textPhone.setText(selectedBundle.paymentitemname);
            // Glide is tied to this fragment's lifecycle; the logo is cropped to a circle and
            // cached on disk, with the default user icon shown until it loads.
            Glide.with(this).load(logoUrl)
                    .placeholder(R.drawable.ic_default_user)
                    .transform(new CircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imageLogo);
            return binding.getRoot();
        });
        builder.withVerifiedListener((dialog, response) -> {
            // The verified response's data must carry receipt_number; that number is shown in the
            // dialog and sent with the order update.
            String receiptNumber = response.getData().get("receipt_number").getAsString();
            dialog.showResult(getString(R.string.action_bar_title_payment_result_success),
                    getString(R.string.action_bar_title_transaction_result_success), receiptNumber);

            // transactionReference fills both reference slots of the update, so it must still hold
            // the id from submitPurchase.
            PaymentResponse body = new PaymentResponse(receiptNumber, "00", transactionReference,
                    transactionReference, response.getStatus());
            kpayApi.updateOrderForNebula(body).enqueue(new BeneficiaryCallback(this, getContext(), progressIndicator));
        });
        builder.show(getBaseActivity());
    }
}
