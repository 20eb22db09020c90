/*
 * Confirms a TV subscription: it shows the subscriber, lets the user pick a bouquet and a duration
 * of 1 to 12 months, and runs a three-step purchase. Pressing pay on a valid form creates an
 * order, and the order ID it returns becomes transactionReference. makePayment then opens a
 * payment request, and showPaymentConfirmation displays it; once the payment is verified, the
 * receipt and reference are reported back to the order service. Inputs arrive in the arguments
 * Bundle and are read from it again after recreation, so onSaveInstanceState writes the current
 * fields back into that same Bundle.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.v5.PaymentPayload;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.services.ServicesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import android.support.v4.app.Fragment;

public class TvSubscriptionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate. The amount shown in the payment dialog comes from the
     * payment response instead.
     */
    public double amount;
    public String transactionId;
    /**
     * Holds the last price × months that parsed successfully. It keeps its previous value when
     * updateTotal cannot parse the numbers.
     */
    public double totalAmount =0.00;
    public ArrayList<Bouquet> bouquets;
    public HashMap<String, String> durations;

    /**
     * Null until the user picks a bouquet or one is restored from saved state.
     */
    public Bouquet selectedPlan;
    public String accountNumber;
    /**
     * The number of months as text, for example "3". It starts at "1" when the views are bound.
     */
    public String durationMonths;
    public Bundle arguments;

    public TextView subscriberNameView;
    public TextView bouquetView;
    public TextView totalView;
    public TextView bouquetPromptView;
    public EditText durationEdit;
    public ImageView helpIcon;
    public Button payButton;
    public String footnote;
    public int orderCycleId;
    public String fullName;
    public int formId;
    public Product multichoiceProduct;
    public String productCode;
    public ArrayList<String> durationOptions;
    /**
     * The order ID returned by the create-order call, used as the payment reference and in the
     * final order update.
     */
    public String transactionReference;

    /**
     * args must carry the keys onCreate reads, such as the smartcard number, bouquets, form ID and
     * product.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new
                TvSubscriptionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the fragment arguments are used. After recreation the Bundle saved
        // under "args" replaces them, along with the plan, durations and transaction ID stored
        // beside it.
        if (savedInstanceState == null) {
            arguments = getArguments();
        } else {
            arguments = savedInstanceState.getBundle("args");

            // Each restored value is read only if its key was saved; otherwise the field keeps its
            // default.
            if (savedInstanceState.containsKey("arg_selected_bouquet")) {
                selectedPlan = savedInstanceState
                        .getParcelable("arg_selected_bouquet");
            }
            if (savedInstanceState.containsKey("arg_durations")) {
                durations = (HashMap<String, String>) savedInstanceState
                        .getSerializable("arg_durations");
            }
            if (savedInstanceState.containsKey("arg_transaction_id")) {
                transactionId = savedInstanceState
                        .getString("arg_transaction_id");
            }
        }

        // These reads run on both paths, so they come from whichever Bundle was chosen above.
        amount = arguments.getDouble("arg_amount");
        SmartCardData productInfo = arguments
                .getParcelable(ServicesActivity.argSmartcardDetails);
        accountNumber = arguments.getString(ServicesActivity.argSmartcardNumber);
        bouquets = arguments.getParcelableArrayList("bouquets");
        orderCycleId = arguments
                .getInt("multichoice_order_cycle_id");
        fullName = arguments.getString("fullName");
        formId = arguments.getInt("multichoice_form_id");
        multichoiceProduct =
                (Product) arguments.getSerializable("multichoice_product");
        productCode = arguments
                .getString("selected_product_code");
        // Duration choices run from "1" to "12", and a pick's position in this list selects its
        // month count.
        durationOptions = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            durationOptions.add(i + "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The later lines write current fields into arguments because onCreate's restore branch
        // reads them from this Bundle.
        outState.putBundle("args", arguments);
        outState.putDouble("arg_amount", amount);
        outState.putString("arg_transaction_id", transactionId);

        outState.putParcelable("arg_selected_bouquet", selectedPlan);
        outState.putSerializable("arg_durations", durations);
        arguments.putString(ServicesActivity.argSmartcardNumber, accountNumber);
        arguments.putParcelableArrayList("bouquets", bouquets);
        arguments.putInt("multichoice_order_cycle_id", orderCycleId);
        arguments.putString("fullName", fullName);
        arguments.putInt("multichoice_form_id", formId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_subscription_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        bindViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("TV Subscription Details Screen");
    }

    public final void setupToolbar() {
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_confirm_details));
        }
    }

    public final void bindViews(View view) {
        subscriberNameView = (TextView) view.findViewById(R.id.textview_subscriber_name);
        bouquetView = (TextView) view.findViewById(R.id.textview_bouquet);
        totalView = (TextView) view.findViewById(R.id.textview_total);
        bouquetPromptView = (TextView) view.findViewById(R.id.textview_prompt_bouquet);
        durationEdit = (EditText) view.findViewById(R.id.edit_subscription_duration);
        CheckBox autoRenew = (CheckBox) view.findViewById(R.id.checkbox_auto_renew);
        helpIcon = (ImageView) view.findViewById(R.id.imageview_help_icon);
        payButton = (Button) view.findViewById(R.id.button_pay);

        bouquetView.setOnClickListener(this);
        durationEdit.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // Fills the views from current state: the name, icon 0, a one-month default duration and
        // any restored plan, which also sets the pay button state.
        showSubscriberName(fullName);
        showProviderIcon(0);
        onDurationSelected("1");
        onPlanSelected(selectedPlan);
    }

    public final void showDurationDialog() {
        ListDialog bankPickerDialog = ListDialog
                .newInstance(durationOptions, getString(R.string.title_choose_subscription_duration_dialog),
                        (position, value) -> onDurationSelected(durationOptions.get(position)));
        bankPickerDialog.show(getFragmentManager(), ListDialog.class.getName());
    }

    public final void showHelpDialog() {
        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null) {
            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
            builder.setTitle(getString(R.string.title_tv_subscription));
            builder.setMessage(getString(R.string.message_help_tv_subscription_dialog));
            builder.setButtonText(getString(R.string.text_close));
            builder.setButtonColor(R.color.colorPrimary);
            ErrorDialog dialog = builder.build();
            dialog.show(getFragmentManager());
        }
    }

    /**
     * Does nothing for a null or empty list, or when the fragment is detached from its activity.
     */
    public final void showBouquetDialog(final ArrayList<Bouquet> bouquets) {
        if (bouquets == null || bouquets.isEmpty()) {
            return;
        }
        // Names are built in the same order as bouquets, so the dialog's position picks the
        // matching Bouquet.
        ArrayList<String> string = toBouquetNames(bouquets);
        if (getActivity() != null) {
            ListDialog bankPickerDialog = ListDialog
                    .newInstance(string, "Choose a bouquet", (position, value) -> {
                                Bouquet bouquet = bouquets.get(position);
                                onPlanSelected(bouquet);
                            }
                    );
            bankPickerDialog.show(getFragmentManager());
        }
    }

    public final void showPaymentConfirmation(final String requestId, String imageUrl, final double amount) {
        PaymentDialog.Builder dialogBuilder = new PaymentDialog.Builder(requestId);
        dialogBuilder.withAlternateFlow();
        // Builds the dialog body from current fields. selectedPlan must be set, which isFormValid
        // ensures before a purchase starts.
        dialogBuilder.withViewFactory((dialog, inflater, container) -> {
            dialog.setTitle("Pay");
            ConfirmDetailsBinding binding = ConfirmDetailsBinding.inflate(inflater, container, false);
            setOptionalText(binding.amountView, CurrencyFormatter.formatNaira(amount));
            setOptionalText(binding.bouquetView, selectedPlan.getName());
            setOptionalText(binding.durationView,
                    StringUtils.format("%s (%s)", accountNumber, durationMonths + " month(s)"));
            setOptionalText(binding.nameView, fullName);
            setOptionalText(binding.footnoteView, footnote);
            binding.logoView.setImageResource(R.drawable.ic_dstv);
            binding.avatarView.setImageResource(R.drawable.ic_default_user);
            return binding.getRoot();
        });
        dialogBuilder.withVerifiedListener((dialog, response) -> {
            JsonElement receiptField = ((JsonObject) response.getData())
                    .get("receipt_number");
            String receiptNumber = receiptField != null && !receiptField.isJsonNull() ? receiptField.getAsString() : null;

            // Uses the receiptNumber read above, which is null when the field is missing.
            final PaymentResponse payment = new PaymentResponse(receiptNumber,
                    "00", transactionReference, transactionReference, response.getStatus());

            // Reports the verified payment against the order, and SubscriptionResultCallback
            // receives the dialog and receipt number to handle the outcome.
            kpayApi.updateOrderForNebula(payment)
                    .enqueue(new SubscriptionResultCallback(TvSubscriptionFragment.this, getContext(),
                            progressIndicator, dialog, receiptNumber));
        });

        dialogBuilder.show(getBaseActivity());
    }

    /**
     * Null views are ignored, and text that StringUtils.isEmpty treats as empty hides the view
     * instead of showing a blank line.
     */
    public final void setOptionalText(TextView v, String text) {
        if (v == null) {
            return;
        }
        v.setText(text);
        v.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public final void onDurationSelected(final String duration) {

        // When options exist the chosen number is shown. Otherwise a prompt is shown, while
        // durationMonths still takes the value.
        if (durationOptions == null || durationOptions.isEmpty()) {
            durationMonths = duration;
            durationEdit.setText(R.string.prompt_subscription_duration);
        } else {
            this.durationMonths = duration;
            durationEdit.setText(duration);
        }
        // Each change recomputes the total and checks again whether paying is allowed.
        updateTotal();
        updatePayButtonState();
    }

    public final void onPlanSelected(final Bouquet plan) {
        if (plan != null) {
            selectedPlan = plan;
            this.bouquetView.setText(plan.getName());
            updateTotal();
        } else {
            // A null plan leaves selectedPlan unchanged and only shows the select prompt.
            this.bouquetView.setText(R.string.text_default_select_bouquet);
        }
        updatePayButtonState();
    }

    /**
     * Returns early until both a duration and a plan exist, leaving the total text unchanged.
     */
    public final void updateTotal() {
        if (durationMonths == null || selectedPlan == null) {
            return;
        }
        double price = 0;
        try {
            // Example: a price of "2500" for 3 months gives 7500. If either value fails to parse,
            // 0 is displayed while totalAmount keeps its old value.
            price = Double.valueOf(selectedPlan.getPrice()) * Integer.parseInt(durationMonths);
            totalAmount = price;
        } catch (Exception ignored) {
        }
        totalView.setText(CurrencyFormatter.formatNaira(price));
    }

    /**
     * Paying needs a duration, at least one bouquet, and a selected plan that is not unavailable.
     */
    public final boolean isFormValid() {

        if (durationMonths == null) {
            return false;
        }
        if (bouquets.isEmpty()) {
            return false;
        }

        if (selectedPlan == null || selectedPlan.isUnavailable()) {
            return false;
        }


        return true;
    }

    /**
     * Called after every duration or plan change, so the button mirrors isFormValid.
     */
    public final void updatePayButtonState() {
        payButton.setEnabled(isFormValid());
    }

    /**
     * A null name leaves the view untouched; otherwise the trimmed name is formatted for display.
     */
    public final void showSubscriberName(String name) {
        if (name == null) {
            return;
        }
        subscriberNameView.setText(StringUtils.formatDisplayText(name.trim()));
    }

    // 0 shows the DStv icon, 1 the GOtv icon
    public final void showProviderIcon(int serviceProvider) {
        int res = 0;
        if (serviceProvider == 0) {
            res = R.drawable.ic_dstv;
        }
        if (serviceProvider == 1) {
            res = R.drawable.ic_gotv;
        }
        // Any other value leaves res at 0, so the prompt's drawable stays as it was.
        if (res != 0) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), res);
            bouquetPromptView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the references stored in bindViews.
        if (v == helpIcon) {
            showHelpDialog();
        } else if (v == durationEdit) {
            showDurationDialog();
        } else if (v == bouquetView) {
            if (bouquets != null) {
                showBouquetDialog(bouquets);
            }
        } else if (v == payButton) {
            // The form is checked again here, not only through the button's enabled state.
            if (isFormValid()) {
                submitPurchase();
            }
        }
    }

    public final void submitPurchase() {
        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setProductId(multichoiceProduct.getProductId());
        // Sets order type 2 with auto-renew and one unit, plus the form ID, SKU and order cycle ID
        // passed in through the arguments.
        payload.setOrderType(2);
        payload.setQuantity(1);
        payload.setAutoRenew(true);
        payload.setFormId(formId);
        payload.setSku(multichoiceProduct.getSku());
        payload.setOrderCycleId(orderCycleId);
        FormData formData = new FormData();
        formData.setIdentifier(accountNumber);
        // The amount is sent as the double's text, so 7500.0 becomes "7500.0". The month count
        // goes into both period fields and the plan code into both product-code fields.
        formData.setAmount(String.valueOf(totalAmount));
        formData.setPeriod(Integer.parseInt(durationMonths));
        formData.setInvoicePeriod(Integer.parseInt(durationMonths));
        formData.setProductCodes(selectedPlan.code);
        formData.setProductCode(selectedPlan.code);
        formData.setServiceType(productCode);
        formData.setMethodOfPayment("priralor");

        payload.setFormData(formData);
        kpayApi.purchaseMobileData(payload)
                .enqueue(new Callback<OrderResponse>(getContext(), progressIndicator) {

                    @Override
                    public void onSuccess(OrderResponse purchaseData) {
                        // The order ID becomes the reference for the payment request and for the
                        // final order update after verification.
                        transactionReference = purchaseData.getOrderId();
                        makePayment(indicator, transactionReference, String.valueOf(totalAmount));
                    }

                    @Override
                    public void onFailure(Response<JsonObject> errorResponse) {

                        handleError(errorResponse);
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names, and the amount serves both as the
     * payment amount and as the single line item.
     */
    public final void makePayment(ProgressIndicator progressIndicator, String transactionReference, String totalAmount) {
        PaymentPayload payload = new PaymentPayload();
        payload.setAmount(totalAmount);
        payload.setTransactionReference(transactionReference);
        // The recipient is the digital-goods merchant read from the session settings.
        payload.setRecipientUsername(session.settings().getDigitalGoodsMerchant().getValue());
        payload.getItemDetails().addItem("dstv", totalAmount);
        kpayApi.makePayment(payload).enqueue(new Callback<PaymentData>(getContext(), progressIndicator) {

            @Override
            public void onSuccess(PaymentData paymentRequest) {
                double amount = paymentRequest.getAmount();
                String requestId = paymentRequest.getRequestId();
                String merchantName = paymentRequest.getSellerDetails().getName();
                String imageUrl = paymentRequest.getSellerDetails().getLogoUrl();

                // The confirmation dialog shows the server-reported amount, not totalAmount.
                showPaymentConfirmation(requestId, imageUrl, amount);
            }

            @Override
            public void onFailure(Response<JsonObject> errorResponse) {

                handleError(errorResponse);
            }
        });
    }

    public final ArrayList<String> toBouquetNames(final ArrayList<Bouquet> bouquets) {
        ArrayList<String> list = new ArrayList<>();
        for (Bouquet bouquet : bouquets) {
            list.add(bouquet.getName());
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 111 finishes the host activity, passing the result
        // code on.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(resultCode);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
