/*
 * Confirms and pays for a purchase. newInstance stores the arguments, and onViewCreated reads them
 * back into fields; bindDetails shows them and wires the pay button. submitPurchase creates an
 * order, and its success handler passes the returned order id to makePayment. When payment
 * succeeds, showPaymentDialog opens a dialog, and that dialog's verified listener reports the
 * receipt through updateOrderForNebula. transactionReference is set in the order callback and read
 * again in that listener.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.response.BatchData;
import com.priralor.android.api.v5.PaymentPayload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Screen for confirming Internet Service Purchase
 */
public class PaymentFragment extends BaseFragment {

    /**
     * Set in onCreateView; bindDetails runs after this, from onViewCreated.
     */
    public FragmentPurchaseSwiftBinding binding;

    public String customerId;
    public String amount;
    public String transactionReference;

    public int formId;
    public int orderCycleId;
    public int productId;

    public BatchData.CustomerDetails customerDetails;
    public String sku;

    /**
     * The keys here must match those read in onViewCreated, such as "cust id" and "product_id";
     * note that amount comes before customerId.
     */
    public static PaymentFragment newInstance(String amount, String customerId, int productId, String sku, int formId, int orderCycle, BatchData.CustomerDetails customerDetails){
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("cust id", customerId);
        args.putParcelable("customerDetails", customerDetails);
        args.putInt("orderCycleId", orderCycle);
        args.putInt("formId", formId);
        args.putInt("product_id", productId);
        args.putString("sku", sku);

        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is passed for layout params only; the fragment manager attaches the root.
        binding = FragmentPurchaseSwiftBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void submitPurchase(){
        CreateOrderPayload orderPayload = new CreateOrderPayload();
        orderPayload.setProductId(productId);

        orderPayload.setChannel(2);
        orderPayload.setOrderType(1);
        orderPayload.setAutoRenew(true);
        orderPayload.setFormId(formId);
        orderPayload.setSku(sku);
        orderPayload.setOrderCycleId(orderCycleId);

        FormData formData = new FormData();
        formData.setIdentifier(customerId);
        formData.setAmount(amount);
        formData.setPeriod(1);
        // The product code is the form id as text, so form id 12 becomes "12".
        formData.setProductCode(formId + "");
        // "hh" is the 12-hour clock, so the "a" AM/PM marker is needed to tell times apart.
        formData.setPaymentDate(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd hh:mm:ss a"));
        // The log id joins the user's phone, the customer id and the current milliseconds.
        formData.setPaymentLogId(session.user().phone + customerId + System.currentTimeMillis());

        orderPayload.setFormData(formData);

        kpayApi.purchaseMobileData(orderPayload).enqueue(new Callback<OrderResponse>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(OrderResponse response) {
                // Kept in the field because the dialog's verified listener reads it later, after
                // makePayment has finished.
                transactionReference = response.getOrderId();

               // Payment starts only once the order has been created, passing the callback's own
               // indicator along.
               makePayment(indicator, transactionReference, amount);
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
               handleError(response);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the request uses the values passed in.
     */
    public final void makePayment(ProgressIndicator progressIndicator, String transactionReference, String amount){
        PaymentPayload payload = new PaymentPayload();
        payload.setAmount(amount);
        payload.setTransactionReference(transactionReference);
        // The recipient is the digital goods merchant username from session settings.
        payload.setRecipientUsername(session.settings().getDigitalGoodsMerchant().getValue());

        PaymentPayload.ItemDetails itemDetails = payload.getItemDetails();
        // One line item, labelled "Swift", carries the whole amount.
        itemDetails.addItem("Swift", amount);

        kpayApi.makePayment(payload).enqueue(new Callback<PaymentData>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(PaymentData paymentData) {
                // These values come from the payment response and shadow the fragment's amount and
                // transactionReference fields.
                double amount = paymentData.getAmount();
                String transactionReference = paymentData.getRequestId();
                String sellerName = paymentData.getSellerDetails().getName();
                String  sellerLogoUrl = paymentData.getSellerDetails().getLogoUrl();

                showPaymentDialog(amount, transactionReference, sellerName, sellerLogoUrl);
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                handleError(response);
            }
        });
    }

    public final void bindDetails(){
        binding.textCustomerId.setText(getString(R.string.prompt_customer_id) + " " + customerId);
        binding.textAmount.setText(getString(R.string.prompt_amount)+ " " + amount);

        // Each tap calls submitPurchase, which sends a new order request.
        binding.buttonPay.setOnClickListener(v -> submitPurchase());
    }

    public final void showPaymentDialog(double amount, String transactionReference, String sellerName, String sellerLogoUrl){

        PaymentDialog.Builder builder = new PaymentDialog.Builder(transactionReference);
        builder.withAlternateFlow();
        // The dialog calls this to build its content; the inner binding shadows the fragment's
        // binding field.
        builder.withViewFactory((caller, inflater, container) -> {
            caller.setTitle(getStringResource(R.string.action_bar_title_pay_swift_sub));
            PaymentDialogContentBinding binding = PaymentDialogContentBinding.inflate(inflater, container, false);

            binding.textName.setText(customerDetails.getFullName());
            // The double is turned into text first, so 1500.0 becomes "1500.0", which
            // formatAmountString turns into "₦1,500".
            binding.textAmount.setText(CurrencyFormatter.formatAmountString(amount + ""));
            binding.textCustomerId.setText(customerId);

            binding.textPhone.setText(session.user().phone);

            // The placeholder shows while the logo loads; the result is cropped to a circle and
            // cached on disk.
            DrawableTypeRequest logoRequest = Glide.with(this).load(sellerLogoUrl);
            logoRequest.placeholder(R.drawable.ic_default_user);
            logoRequest.transform(new CircleTransform(getContext()));
            logoRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            logoRequest.into(binding.imageLogo);


            return binding.getRoot();
        });
        builder.withVerifiedListener((caller, response) -> {
            caller.showResult(getString(R.string.action_bar_title_payment_result_success),
                    getString(R.string.pay_to_bank_success_transaction_success_title),
                    response.getMessage());

            // This assumes the verified response data is a JsonObject with a "receipt_number"
            // string.
            JsonObject responseBody = (JsonObject) response.getData();
            String receiptNumber = responseBody.get("receipt_number").getAsString();

            // Reads the field, which holds the order id from submitPurchase, not the payment
            // request id passed into this method.
            String transactionReference2 = this.transactionReference;
            PaymentResponse body = new PaymentResponse(receiptNumber, "00", transactionReference2, transactionReference2, response.getStatus());
            kpayApi.updateOrderForNebula(body).enqueue(new BeneficiarySaveCallback(this, getContext(), progressIndicator));
        });
        builder.show(getBaseActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Final Smile Internet Service Screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        // Arguments exist only when the fragment was built with newInstance.
        customerId = args.getString("cust id");
        amount = args.getString("amount");
        formId = args.getInt("formId");
        orderCycleId = args.getInt("orderCycleId");
        productId = args.getInt("product_id");
        customerDetails = args.getParcelable("customerDetails");
        sku = args.getString("sku");

        bindDetails();
    }
}
