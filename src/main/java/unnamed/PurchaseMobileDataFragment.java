/*
 * Runs a mobile data purchase as a chain of asynchronous calls, each started from the previous
 * one's success. Creating the view loads the product's form into formId, billerSlug and bundles,
 * and the bundle picker sets selectedBundle and shows its price. The pay button validates and
 * places an order; the order's id becomes transactionReference and the reference of a payment
 * request, whose request id opens the swipe-to-pay dialog. The verified result updates the order,
 * saves the number and shows the receipt, while any failed call goes to handleError and ends the
 * chain.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.v5.PaymentPayload;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Buys a data bundle of one mobile data product for a phone number. The product's form lists the
 * bundles (its payment items); the user picks one and types or keeps the phone number, then an
 * order is placed and paid for through the swipe-to-pay dialog. On success the order is updated,
 * the result screen opens and the number is saved as a beneficiary under the product's name.
 * <p>
 * Arguments: "PRODUCT_NAME", "PRODUCT_ID" (text), "SKU" and optionally "phone_number".
 */
public class PurchaseMobileDataFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown on screen, used as the payment's line item and the dialog's heading, and saved as the
     * beneficiary name.
     */
    public String productName;
    /**
     * Parsed from the text argument; it fetches the form and is sent as the order's product id.
     */
    public int productId;
    public String sku;
    /**
     * Set when the form loads, which must happen before any bundle can be picked, and so before
     * any order is placed.
     */
    public int formId;
    /**
     * Null when the form has no biller element, and sent unchanged in the order's form data.
     */
    public String billerSlug;
    /**
     * The form's payment items in the order they arrive; picker positions index this list.
     */
    public List<MobileDataProducts.PaymentCode.Value> bundles;
    /**
     * Null until a pick is made; isFormValid stops the pay button while it is null.
     */
    public MobileDataProducts.PaymentCode.Value selectedBundle;
    /**
     * The order id of the last placed order, sent as both references in the order update.
     */
    public String transactionReference;

    public TextInputLayout phoneLayout;
    public EditText phoneEdit;
    public EditText bundleEdit;
    public TextView amountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        productName = args.getString("PRODUCT_NAME");
        // The arguments must be set and PRODUCT_ID must hold a decimal integer, or creation
        // throws.
        productId = Integer.parseInt(args.getString("PRODUCT_ID"));
        sku = args.getString("SKU");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_mobile_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.tool_bar_title_buy_mobile_data));
        }

        TextView productView = (TextView) view.findViewById(R.id.mobileDataProductName);
        phoneLayout = (TextInputLayout) view.findViewById(R.id.input_layout_phone_number);
        phoneEdit = (EditText) view.findViewById(R.id.edit_text_phone_number);
        bundleEdit = (EditText) view.findViewById(R.id.edit_product);
        amountView = (TextView) view.findViewById(R.id.textview_amount);
        Button payButton = (Button) view.findViewById(R.id.button_pay);

        productView.setText(productName);
        String phoneNumber = getArguments().getString("phone_number");
        if (phoneNumber != null) {
            phoneEdit.setText(phoneNumber);
        }
        bundleEdit.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // Runs on every view creation, so coming back to the fragment fetches the form again and
        // replaces the bundles.
        loadBundles();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Purchase Mobile Data Screen");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_product:
                showBundlePicker();
                break;
            case R.id.button_pay:
                // Validation comes first, so no order is placed without a phone number and a
                // bundle.
                if (isFormValid()) {
                    hideKeyboard();
                    // Trimmed the same way isFormValid checks it, so a number made only of blanks
                    // never gets this far.
                    placeOrder(phoneEdit.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    public final void loadBundles() {
        kpayApi.getMobileDataProductsById(String.valueOf(productId))
                .enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(MobileDataProducts form) {
                        // Set before the element checks, so formId updates even when the form has
                        // no elements.
                        formId = form.getFormId();
                        MobileDataProducts.FormElements elements = form.getFormElements();
                        // Without elements, billerSlug and bundles keep their earlier values,
                        // which are null on the first load.
                        if (elements != null) {
                            billerSlug = elements.getBiller() != null ? elements.getBiller().value : null;
                            bundles = elements.getPaymentCode() != null ? elements.getPaymentCode().getValue() : null;
                        }
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                });
    }

    /**
     * Does nothing until the bundles have loaded.
     */
    public final void showBundlePicker() {
        // Also returns on an empty list, so the dialog never opens without choices.
        if (bundles == null || bundles.isEmpty()) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (MobileDataProducts.PaymentCode.Value bundle : bundles) {
            // Names are added in bundle order, so the dialog position maps straight back to
            // bundles.get(position).
            names.add(bundle.paymentitemname);
        }
        ListDialog.newInstance(names, getString(R.string.title_choose_data_bundle), (position, name) -> {
            selectedBundle = bundles.get(position);
            bundleEdit.setText(name);
            // The price is shown in naira, using the same conversion the order uses.
            amountView.setText(CurrencyFormatter.formatNaira(bundleAmount(selectedBundle)));
        }).show(getFragmentManager());
    }

    /**
     * The bundle's amount comes in kobo, so 25000 is 250 naira.
     */
    public final double bundleAmount(MobileDataProducts.PaymentCode.Value bundle) {
        // An amount that is not a whole number of naira keeps its fraction; for example, 12345
        // gives 123.45.
        return Double.parseDouble(bundle.amount) / 100;
    }

    public final boolean isFormValid() {
        // The phone is checked before the bundle, so each tap shows at most one error, and the
        // bundle toast appears only once a number is typed.
        if (phoneEdit.getText().toString().trim().isEmpty()) {
            phoneLayout.setErrorEnabled(true);
            phoneLayout.setError(getString(R.string.error_phone_number_cannot_be_empty));
            return false;
        }
        // Clearing the error once a number is present removes a message left by an earlier tap.
        phoneLayout.setError(null);
        phoneLayout.setErrorEnabled(false);
        if (selectedBundle == null) {
            Toast.makeText(getContext(), R.string.error_select_data_bundle, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public final void placeOrder(final String phoneNumber) {
        // Converted once here and passed down, so the order and the payment start from the same
        // naira value.
        final double amount = bundleAmount(selectedBundle);

        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setProductId(productId);
        payload.setSku(sku);
        payload.setFormId(formId);
        payload.setOrderType(2);
        payload.setLastStep(true);
        payload.setQuantity(1);
        FormData formData = new FormData();
        // The phone number fills both customer fields.
        formData.setCustomerId(phoneNumber);
        formData.setCustomerMobile(phoneNumber);
        formData.setPaymentCode(selectedBundle.paymentCode);
        formData.setBillerSlug(billerSlug);
        // String.valueOf gives Java's text for the double, so 250 naira is sent as "250.0";
        // makePayment later formats it as "250.00".
        formData.setAmount(String.valueOf(amount));
        payload.setFormData(formData);

        // The same indicator instance is handed on to the payment call.
        final ProgressIndicator indicator = progressIndicator;
        kpayApi.purchaseMobileData(payload).enqueue(new Callback<OrderResponse>(getContext(), indicator, true) {
            @Override
            public void onSuccess(OrderResponse order) {
                // Only a created order leads to payment, and its id becomes the payment's
                // transaction reference.
                makePayment(indicator, order.getOrderId(), amount, phoneNumber);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    /**
     * Pays the order to the digital goods merchant; the amount goes out with two decimals.
     */
    public final void makePayment(ProgressIndicator indicator, String orderId, double amount, final String phoneNumber) {
        // Stored before the request because the verified listener, which runs later, sends it in
        // the order update.
        transactionReference = orderId;
        // Locale.US fixes the decimal point as '.', so 250.0 becomes "250.00" even where the
        // device locale uses a comma.
        String formattedAmount = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);

        PaymentPayload payload = new PaymentPayload();
        payload.setAmount(formattedAmount);
        payload.setTransactionReference(orderId);
        // The recipient comes from session settings rather than from the product or its form.
        payload.setRecipientUsername(session.settings().getDigitalGoodsMerchant().getValue());
        // One line item, carrying the product name and the same formatted amount as the total.
        payload.getItemDetails().addItem(productName, formattedAmount);
        kpayApi.makePayment(payload).enqueue(new Callback<PaymentData>(getContext(), indicator) {
            @Override
            public void onSuccess(PaymentData paymentData) {
                // The dialog shows the amount the payment service returned, not the value computed
                // here.
                showSwipeToPay(paymentData.getRequestId(), paymentData.getSellerDetails().getLogoUrl(), paymentData.getAmount(), phoneNumber);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    public final void showSwipeToPay(String requestId, final String logoUrl, final double amount, final String phoneNumber) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(requestId);
        builder.withAlternateFlow();
        // The factory runs when the dialog builds its view, so it reads productName and
        // selectedBundle as they are at that moment.
        builder.withViewFactory((fragment, inflater, container) -> {
            fragment.setTitle(getStringResource(R.string.tool_bar_title_buy_mobile_data));
            View view = inflater.inflate(R.layout.layout_airtime_swipe_to_pay, container, false);
            ((TextView) view.findViewById(R.id.text_view_telco_name)).setText(productName + " - " + selectedBundle.paymentitemname);
            ((TextView) view.findViewById(R.id.text_view_recharge_amount)).setText(CurrencyFormatter.formatNaira(amount));
            ((TextView) view.findViewById(R.id.text_view_phone_number_to_recharge)).setText(phoneNumber);
            if (logoUrl != null && !logoUrl.isEmpty()) {
                fragment.loadImage((ImageView) view.findViewById(R.id.image_view_network_logo), logoUrl);
            }
            return view;
        });
        builder.withVerifiedListener((dialog, response) -> {
            final String receiptNumber = response.getData().get("receipt_number").getAsString();
            PaymentResponse paymentResponse = new PaymentResponse(receiptNumber, "00",
                    transactionReference, transactionReference, response.getStatus());
            kpayApi.updateOrderForNebula(paymentResponse).enqueue(new Callback<UpdateOrderResponse>(getContext(), progressIndicator) {
                @Override
                public void onSuccess(UpdateOrderResponse data) {
                    // The beneficiary is saved only after the order update succeeds, and just
                    // before the result shows; a failed update shows no result.
                    saveBeneficiary(phoneNumber);
                    dialog.showResult(getString(R.string.action_bar_title_airtime_result_success),
                            getString(R.string.action_bar_title_transaction_result_success), receiptNumber);
                }

                @Override
                public void onFailure(Response<JsonObject> error) {
                    handleError(error);
                }
            });
        });
        builder.show(getBaseActivity());
    }

    /**
     * Saved under the airtime beneficiary id, which the mobile data recents list loads; the name is
     * the product's, so a recents pick finds the product again.
     */
    public final void saveBeneficiary(String phoneNumber) {
        BeneficiaryPayload payload = new BeneficiaryPayload();
        payload.setRequestType(session.settings().getAirtime().getValue().getBeneficiaryId());
        payload.setBeneficiaryName(productName);
        payload.setBeneficiaryValue(phoneNumber);
        // NoOpCallback discards the outcome, so a failed save leaves the finished purchase
        // untouched.
        kpayApi.saveBeneficiary(payload).enqueue(new NoOpCallback());
    }
}
