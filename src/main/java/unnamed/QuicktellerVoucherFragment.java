/*
 * Runs an in-app purchase of e-pin vouchers, driven by a chain of asynchronous requests whose
 * callbacks store results in fields that later steps read. The screen first loads the product
 * list. Picking a product fetches its details, then its form id and product code, then creates the
 * first order step. The response to that step either supplies options, each with a unit amount and
 * an available count, or none, which switches to a free-amount mode. Quantity edits keep
 * re-running validation and enable the pay button. Paying creates the final order step, requests
 * payment, shows a swipe-to-pay dialog and, after verification, updates the order and saves a
 * beneficiary.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.v5.PaymentPayload;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;
import com.priralor.android.ui.services.ServicesActivity;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

/**
 * A screen fragment that holds all purchase state in public fields filled by request callbacks.
 * formId, orderCycleId, billerSlug and the provider id only mean something after the earlier
 * requests in the chain have succeeded.
 */
@Instrumented
public final class QuicktellerVoucherFragment extends BaseFragment implements ServicesActivity.BeneficiarySelectionListener {

    public String billerSlug;
    /**
     * Starts empty and becomes the stringified product id from loadProductByCategory, which then
     * passes it to loadCapriconFormId.
     */
    public String productId = "";
    /**
     * Names for the product dialog, built in the same order as productList so that a picked
     * position indexes both lists.
     */
    public List<String> productStringList;
    public List<BillerOption> optionsList;
    /**
     * Parsed from the chosen option's available count. With an option selected, 0 makes validation
     * fail, and free-amount mode resets it to 0.
     */
    public int voucherLimit;
    public ArrayList<Product> productList;
    public Product selectedProduct;
    /**
     * Fixed category sent to both product lookups and used as the beneficiary request type.
     */
    public final String productCategory = "e-pin";
    /**
     * Null either before an option is picked or in free-amount mode, and validateVoucherQuantity
     * computes the total differently in that case.
     */
    public BillerOption selectedOption;
    public BeneficiaryPayload beneficiaryPayload;
    public String productSlug = "";
    /**
     * Set to the order id in makePayment and reused twice in the PaymentResponse built after
     * verification.
     */
    public String transactionReference;
    public String capriconProductProviderId;
    /**
     * formId and orderCycleId come from the first order response and are sent back unchanged with
     * the final order step.
     */
    public int formId;
    public int orderCycleId;
    /**
     * Kept as a string and parsed back to an int when the first order payload is built.
     */
    public String capriconFormId = "";
    /**
     * The last total computed by validateVoucherQuantity; it is the amount handed to makePayment.
     */
    public int totalAmount;
    public String productSku;
    /**
     * Collects product, productOption and productOptionName across selections; addProperty
     * overwrites existing keys, and the whole object becomes the saved beneficiary value.
     */
    public final JsonObject formData = new JsonObject();
    public String selectedProductName;
    /**
     * Lazily created map from view id to view, filled by findCachedViewById and emptied in
     * onDestroyView.
     */
    public HashMap<Integer, View> viewCache;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_e_pin, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps do nothing until loadNebulaProducts has filled productStringList.
        findCachedViewById(R.id.textview_select_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productStringList != null) {
                    ListDialog.newInstance(productStringList, "Select A Product", new ListDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int pos, String value) {


                            // pos indexes productList directly because both lists were built from
                            // the same response in the same order.
                            Object item = getProductList().get(pos);
                            selectedProduct = ((Product) item);
                            ((FontTextView) findCachedViewById(R.id.textview_select_category)).setText(value);
                            productSlug = selectedProduct.getSlug();
                            // A new payload for each product choice, so saveBeneficiary later
                            // fills a fresh object; it must exist before the name is set at the
                            // end of this handler.
                            beneficiaryPayload = new BeneficiaryPayload();
                            // Starts the chain loadProductByCategory, then loadCapriconFormId,
                            // then placeCapriconOrder, which is what eventually fills optionsList.
                            loadProductByCategory();
                            // The result is discarded; the call runs validateVoucherQuantity for
                            // its side effects of updating the total and any quantity error.
                            canPay();
                            formData.addProperty("product", selectedProduct.getSlug());
                            getBeneficiaryPayload().setBeneficiaryName(value);

                        }
                    }).show(getFragmentManager());
                }
            }
        });
        findCachedViewById(R.id.edit_sub_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // optionsList stays null until the first order step returns option values, and it
                // is cleared in free-amount mode, so the tap is ignored then.
                if (optionsList != null) {

                    Iterable<BillerOption> options = optionsList;
                    List<String> stringList2 = new ArrayList<String>();

                    // Descriptions are listed in optionsList order, so the picked pos maps back to
                    // the same BillerOption.
                    for (BillerOption billerOption : options) {

                        stringList2.add(billerOption.getDescription());
                    }
                    ListDialog.newInstance(stringList2, "Select A Category", new ListDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int pos, String value) {


                            selectedOption = optionsList.get(pos);
                            ((FontEditText) findCachedViewById(R.id.edit_sub_category)).setText(value);
                            // Reads selectedProduct, which is already set because options are only
                            // loaded after a product is picked or restored from a beneficiary.
                            productSlug = selectedProduct.getSlug();
                            // The available count arrives as a string; for example "25" allows up
                            // to 25 vouchers.
                            voucherLimit = Integer.parseInt(selectedOption.getAvailable());
                            ((FontTextView) findCachedViewById(R.id.textview_amount)).setText(String.valueOf(selectedOption.getAmount()));
                            findCachedViewById(R.id.voucherQuantity).setEnabled(true);

                            formData.addProperty("productOption", String.valueOf(selectedOption.getAmount()));
                            formData.addProperty("productOptionName", value);

                            canPay();

                        }
                    }).show(getFragmentManager());
                }
            }


        });
        ((FontEditText) findCachedViewById(R.id.voucherQuantity)).addTextChangedListener(new TextWatcherAdapter(new Function0<Unit>() {
            @Override
            public Unit invoke() {

                updatePayButton();
                return Unit.INSTANCE;
            }
        }));
        ((FontTextView) findCachedViewById(R.id.textview_amount)).addTextChangedListener(new TextWatcherAdapter(new Function0<Unit>() {
            @Override
            public Unit invoke() {

                updatePayButton();
                return Unit.INSTANCE;
            }
        }));
        // Loads the product list once per created view; the product picker stays inert until the
        // list arrives.
        loadNebulaProducts();

        findCachedViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, because the state may have changed since the button
                // was last enabled.
                if (canPay()) {
                    placeQuickTellerOrder();
                }
            }
        });
    }


    /**
     * Returns false for an empty field. Otherwise it sets totalAmount, shows it in
     * calculated_total and returns true, or sets an error and returns false. For example, with a
     * unit amount of 500 and a limit of 10, typing 3 shows 1500, while typing 11 fails with the
     * limit error.
     */
    public final boolean validateVoucherQuantity() {
        FontEditText voucherQuantity = (FontEditText) findCachedViewById(R.id.voucherQuantity);
        FontTextView calculatedTotal = (FontTextView) findCachedViewById(R.id.calculated_total);
        if (voucherQuantity.getText().length() > 0) {
            // Without a chosen option, the typed number is taken as the total itself. For example,
            // typing 500 gives a total of 500.
            if (selectedOption == null) {

                totalAmount = Integer.parseInt(String.valueOf(voucherQuantity.getText()));
                calculatedTotal.setText(getString(R.string.wallet_balance, String.valueOf(totalAmount)));


            } else if (voucherLimit == 0) {
                voucherQuantity.setError("No Available Vouchers for this Product");
                return false;
            } else if (Integer.parseInt(String.valueOf(voucherQuantity.getText())) > voucherLimit) {
                voucherQuantity.setError("Voucher Limit has Been Exceeded");
                return false;
            } else {

                // The quantity times the unit amount, for example 3 × 500 = 1500.
                totalAmount = Integer.parseInt(String.valueOf(voucherQuantity.getText())) * selectedOption.getAmount();
                calculatedTotal.setText(getString(R.string.wallet_balance, String.valueOf(totalAmount)));

            }
            return true;
        }
        return false;
    }

    /**
     * The quantity must validate first. If options or the product are still missing, the check
     * passes only when loadOptions has been hidden, which happens in free-amount mode. Finally the
     * amount text must be longer than one character, or the amount view must be hidden.
     */
    public final boolean canPay() {
        if (validateVoucherQuantity()) {


            if (optionsList == null || selectedProduct == null) {

                // Only the free-amount branch of placeCapriconOrder sets loadOptions to GONE; with
                // it still visible, missing options mean the order step has not finished.
                if (findCachedViewById(R.id.loadOptions).getVisibility() != View.GONE) {
                    return false;
                }
            }

            FontTextView textviewAmount = (FontTextView) findCachedViewById(R.id.textview_amount);
            // "500" (three characters) passes and "5" fails; in free-amount mode textview_amount
            // is GONE, so the quantity alone decides.
            return (textviewAmount.getText().length() > 1 || textviewAmount.getVisibility() == View.GONE);

        }
        return false;

    }

    public final void updatePayButton() {
        findCachedViewById(R.id.button_pay).setEnabled(canPay());
    }


    /**
     * Fills productStringList and productList from one response. On failure handleError runs and
     * both lists stay as they were, so the picker keeps doing nothing.
     */
    public final void loadNebulaProducts() {
        kpayApi.getNebulaProduct(productCategory).enqueue(
                new Callback<NebulaProductResponse>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(NebulaProductResponse nebulaProducts) {

                        Iterable<Product> products = nebulaProducts.getProducts();
                        List<String> stringList = new ArrayList<String>();

                        for (Product product : products) {

                            stringList.add(product.getName());
                        }
                        productStringList = stringList;
                        productList = nebulaProducts.getProducts();


                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                }
        );


    }


    /**
     * Looks up the product by the productSlug that the caller set just before. It stores the sku,
     * id and name, and starts loadCapriconFormId with the id.
     */
    public final void loadProductByCategory() {
        kpayApi.getNebulaProductByCategory(productCategory, productSlug
        ).enqueue(
                new Callback<Product>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(Product product) {


                        productSku = product.getSku();
                        productId = String.valueOf(product.getProductId());
                        setSurcharge(product.surcharge);
                        loadCapriconFormId(productId);
                        selectedProductName = product.getName();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                }
        );


    }

    /**
     * Stores the form id, the product code value as billerSlug and the provider id, then calls
     * placeCapriconOrder, which reads all three fields, so they must be assigned first, as they
     * are here.
     */
    public final void loadCapriconFormId(String product_providerId) {
        kpayApi.getNebulaCapriconFormId(product_providerId).enqueue(
                new Callback<CapriconFormIdResponse>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(CapriconFormIdResponse capriconFormIdResponse) {

                        capriconFormId = String.valueOf(capriconFormIdResponse.getFormId().intValue());
                        billerSlug = capriconFormIdResponse.getFormElements().getProductCode().getValue();
                        capriconProductProviderId = String.valueOf(capriconFormIdResponse.providerId);
                        placeCapriconOrder();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                }
        );


    }

    /**
     * The first order step: type 1, not the last step, quantity 1, with form data carrying only
     * billerSlug. Both ids are parsed from the strings loadCapriconFormId just stored.
     */
    public final void placeCapriconOrder() {

        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setFormId(Integer.parseInt(capriconFormId));
        payload.setOrderType(1);
        payload.lastStep = false;

        payload.setProviderProductId(Integer.parseInt(capriconProductProviderId));
        payload.setQuantity(1);
        FormData formData = new FormData();
        formData.setBillerSlug(billerSlug);
        payload.setFormData(
                formData
        );

        // Uses its own dialog indicator instead of the shared progressIndicator used by the other
        // requests.
        ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        kpayApi.createNebulaCapriconOrder(payload).enqueue(new Callback<CapriconOrderResponse>(getContext(), indicator) {

            @Override
            public void onSuccess(CapriconOrderResponse orderResponse) {
                // Saved so that placeQuickTellerOrder can continue the same order cycle.
                formId = orderResponse.getFormId();
                orderCycleId = orderResponse.getOrderCycleId();

                // If any level of formElements.options.values is missing, the screen switches to
                // free-amount mode: the option, limit and list are cleared, the option and amount
                // views are hidden, and the quantity field then holds the amount itself.
                if (orderResponse.getFormElements() == null || orderResponse.getFormElements().getOptions() == null
                        || orderResponse.getFormElements().getOptions().getValues() == null) {
                    selectedOption = null;
                    voucherLimit = 0;
                    optionsList = null;
                    findCachedViewById(R.id.loadOptions).setVisibility(View.GONE);
                    findCachedViewById(R.id.voucherQuantity).setEnabled(true);
                    findCachedViewById(R.id.quickteller_fixed_amount).setVisibility(View.GONE);
                    findCachedViewById(R.id.textview_amount).setVisibility(View.GONE);
                } else {

                    Iterable<JsonObject> values = orderResponse.getFormElements().getOptions().getValues();
                    List<BillerOption> options = new ArrayList<BillerOption>();

                    // Showing these views makes canPay wait for an option to be chosen.
                    findCachedViewById(R.id.loadOptions).setVisibility(View.VISIBLE);
                    findCachedViewById(R.id.textview_amount).setVisibility(View.VISIBLE);

                    for (JsonObject element : values) {
                        BillerOption option = parseOption(element);
                        {
                            // Options that parse to null are skipped, so positions in optionsList
                            // follow the dialog list built from it, not the raw JSON array.
                            if (option != null) {
                                options.add(option);
                            }
                        }
                    }
                    // optionsList is replaced here when values exist. In free-amount mode it is
                    // cleared above.
                    optionsList = options;


                }

            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });

    }

    /**
     * Maps one JSON object onto BillerOption with a new Gson, through
     * GsonInstrumentation.fromJson.
     */
    public final BillerOption parseOption(JsonObject jsonList) {

        Gson gson = new Gson();
        BillerOption option = GsonInstrumentation.fromJson(gson, jsonList, BillerOption.class);
        return option;
    }


    /**
     * The final order step: type 2, marked as the last step, reusing orderCycleId and formId from
     * the first step's response, with the sku and the session user's phone added.
     */
    public final void placeQuickTellerOrder() {


        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setOrderCycleId(orderCycleId);
        payload.setFormId(formId);
        payload.setOrderType(2);
        payload.lastStep = true;
        payload.setProviderProductId(Integer.parseInt(capriconProductProviderId));
        payload.setQuantity(1);
        payload.setSku(productSku);
        FormData formData = new FormData();
        payload.setFormData(
                formData
        );
        formData.setBillerSlug(billerSlug);
        formData.setPaymentType(1);
        // The chosen option's unit amount, or else totalAmount; for example, option 500 with
        // quantity 3 sends "500" here, while makePayment later receives 1500.
        formData.setAmount(String.valueOf(selectedOption != null ? selectedOption.getAmount() : totalAmount));
        payload.getFormData().phone = session.user().phone;
        payload.getFormData().setCustomerId(String.valueOf(totalAmount));

        kpayApi.createQuickTellerNebulaOrder(payload).enqueue(new Callback<OrderResponse>(getContext(), progressIndicator) {

            @Override
            public void onSuccess(OrderResponse orderResponse) {


                // The order id becomes the transaction reference, and totalAmount is the amount
                // charged.
                makePayment(orderResponse.getOrderId(), totalAmount, getBillerSlug(), session.user().phone);

            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });

    }


    /**
     * Builds the payment request: the formatted amount, the order id as the transaction reference,
     * the recipient taken from the session's digital goods merchant setting, and one item line
     * keyed by billerSlug. Locale.US keeps the decimal separator a point on any device locale.
     */
    public final void makePayment(final String orderId, double amount, String hmoSlug, final String phoneNumber) {
        // The amount is formatted to two decimals with a point. For example, 1500 becomes
        // "1500.00".
        String amount1 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
        // Stored because the verification listener in showSwipeToPay builds its PaymentResponse
        // from this field.
        transactionReference = orderId;
        final PaymentPayload paymentPayload = new PaymentPayload();
        paymentPayload.setAmount(amount1);
        paymentPayload.setTransactionReference(orderId);
        paymentPayload.setRecipientUsername(session.settings().getDigitalGoodsMerchant().getValue());
        paymentPayload.getItemDetails().addItem(billerSlug, amount1);


        kpayApi.makePayment(paymentPayload).enqueue(
                new Callback<PaymentData>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(PaymentData paymentData) {
                        // Hands the request id, seller logo, the amount the payment data reports
                        // and the product name to the swipe dialog.
                        showSwipeToPay(paymentData.getRequestId(), paymentData.getSellerDetails().getLogoUrl(), String.valueOf(paymentData.getAmount()), phoneNumber, getSelectedProductName());
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                }
        );

    }

    /**
     * A null view is ignored; otherwise the text is set and the view is hidden when
     * StringUtils.isEmpty reports the text empty.
     */
    public final void setTextOrHide(String text, TextView view) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds and shows a PaymentDialog with a custom content view and a verification listener.
     * amountAirtime must parse as a double, since the view factory formats it as currency.
     */
    public final void showSwipeToPay(String requestId, final String sellerLogoUrl, final String amountAirtime, String phone, final String productName) {

                    PaymentDialog.Builder builder = new PaymentDialog.Builder(requestId);
            builder.withAlternateFlow();
            builder.withViewFactory(
                    new PaymentDialog.SwipeContentFactory() {
                        @Override
                        public View createView(SwipePayFragment fragment, LayoutInflater inflater, ViewGroup container) {
                            fragment.setTitle(getStringResource(R.string.quickteller));
                            View layout = inflater.inflate(R.layout.layout_quickteller_swipe_to_pay, container, false);
                            // get references to the views in the layout
                            TextView mTextReceiverName = (TextView) layout.findViewById(R.id.text_view_telco_name);
                            TextView mTextAmount = (TextView) layout.findViewById(R.id.text_view_recharge_amount);
                            ImageView mTextNetwork = (ImageView) layout.findViewById(R.id.image_view_network_logo);

                            TextView mTextPhoneNo = (TextView) layout.findViewById(R.id.text_view_phone_number_to_recharge);
                            setTextOrHide(session.user().firstName + " " + session.user().lastName, mTextPhoneNo);
                            // Needs selectedProduct, which was set at the start of the purchase
                            // flow.
                            mTextReceiverName.setText(String.format(getString(R.string.biller_name), getSelectedProduct().getName()));

                            mTextAmount.setText(CurrencyFormatter.formatNaira(Double.parseDouble(amountAirtime)));
                            if (sellerLogoUrl.length() > 0) {
                                // Backslashes are stripped, so an escaped "\/" becomes "/" before
                                // loading; no logo is requested when the URL is empty.
                                String logoUrl = sellerLogoUrl.replace("\\", "");
                                Glide.with(getContext()).load(logoUrl)
                                        .into(mTextNetwork);
                            }

                            return layout;
                        }
                    }
            );
            // attach listener for confirm button
            builder.withVerifiedListener(
                    new PaymentDialog.ConfirmListener() {
                        @Override
                        public void onVerified(final PaymentDialog dialog, final Response<JsonObject> response) {

                            // The receipt number is read from the verification response, and
                            // transactionReference fills both reference slots.
                            PaymentResponse paymentResponse = new PaymentResponse(response.getData().get("receipt_number").getAsString(), "00",
                                    transactionReference,
                                    transactionReference, response.getStatus());
                            // The success result is shown only after the order update succeeds; a
                            // failure goes to handleError instead.
                            kpayApi.updateOrderForNebula(paymentResponse).enqueue(new Callback<UpdateOrderResponse>(getContext(), progressIndicator) {


                                @Override
                                public void onSuccess(UpdateOrderResponse updateOrderResponse) {

                                    dialog.showResult(getString(R.string.action_bar_title_airtime_result_success),
                                            getString(R.string.action_bar_title_transaction_result_success),
                                            response.getData().get("receipt_number").getAsString());

                                }

                                @Override
                                public void onFailure(Response<JsonObject> error) {
                                    handleError(error);
                                }
                            });

                            // Runs as soon as the update request is queued, without waiting for
                            // its outcome.
                            saveBeneficiary(amountAirtime, productName);

                        }
                    }
            );
            builder.show(getBaseActivity());


    }


    /**
     * Needs beneficiaryPayload to have been created by a product or beneficiary selection. When no
     * option was chosen, formData lacks productOption, so the amount string is stored as both the
     * option and its name. The result is ignored through NoOpCallback.
     */
    public final void saveBeneficiary(String productOption, String productName) {
        beneficiaryPayload.setBeneficiaryName(productName);
        beneficiaryPayload.setRequestType("e-pin");
        if (!formData.has("productOption")) {
            formData.addProperty("productOption", productOption);
            formData.addProperty("productOptionName", productOption);
        }
        beneficiaryPayload.setBeneficiaryValue(formData.toString());
        kpayApi.saveBeneficiary(beneficiaryPayload).enqueue(new NoOpCallback<>());
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {

        // Nothing can be matched before loadNebulaProducts has filled the list.
        if (this.productList == null || this.productList.isEmpty()) {
            return;
        }
        ArrayList<Product> products = this.productList;
        ArrayList list2 = new ArrayList<>();


        for (Product selectedBiller : products) {
            // Beneficiaries are matched by comparing the product slug or name to the beneficiary
            // name. The first match wins.
            if (Intrinsics.areEqual(selectedBiller.getSlug(), beneficiary.getBeneficiaryName())
                    || Intrinsics.areEqual(selectedBiller.getName(), beneficiary.getBeneficiaryName())) {
                list2.add(selectedBiller);

            }
        }
        if (list2.isEmpty()) {
            return;
        }
        selectedProduct = (Product) list2.get(0);

        ((FontTextView) findCachedViewById(R.id.textview_select_category)).setText(selectedProduct.getName());
        productSlug = selectedProduct.getSlug();
        // The new payload carries the matched product so a later saveBeneficiary builds on it.
        beneficiaryPayload = new BeneficiaryPayload();
        beneficiaryPayload.setProduct(selectedProduct);
        // Restarts the same request chain as a manual product pick, so options or free-amount mode
        // load again.
        loadProductByCategory();
        canPay();
        formData.addProperty("product", selectedProduct.getSlug());
        // Stored as both option and name, mirroring what saveBeneficiary writes in free-amount
        // mode.
        formData.addProperty("productOption", beneficiary.getBeneficiaryValue());
        formData.addProperty("productOptionName", beneficiary.getBeneficiaryValue());

        try {
            // For example, "1500.00" is shown as "1500.0". A non-numeric value throws, and the
            // exception is printed while the amount view stays unchanged.
            double amount = Double.parseDouble(beneficiary.getBeneficiaryValue());
            ((FontTextView) findCachedViewById(R.id.textview_amount)).setText(String.valueOf(amount));
        } catch (Exception e) {
            e.printStackTrace();


        }


    }


    public final BillerOption getSelectedOption() {
        return this.selectedOption;
    }

    public final void setSelectedOption(BillerOption value) {
        this.selectedOption = value;
    }


    public final List<BillerOption> getOptionsList() {
        return this.optionsList;
    }

    public final void setOptionsList(List<BillerOption> value) {
        this.optionsList = value;
    }


    public final BeneficiaryPayload getBeneficiaryPayload() {
        return this.beneficiaryPayload;
    }

    public final void setBeneficiaryPayload(BeneficiaryPayload value) {
        this.beneficiaryPayload = value;
    }


    public final List<String> getProductStringList() {
        return this.productStringList;
    }

    public final void setProductStringList(List<String> value) {
        this.productStringList = value;
    }


    public final ArrayList<Product> getProductList() {
        return this.productList;
    }

    public final void setProductList(ArrayList<Product> value) {
        this.productList = value;
    }


    public final Product getSelectedProduct() {
        return this.selectedProduct;
    }

    public final void setSelectedProduct(Product value) {
        this.selectedProduct = value;
    }


    public final String getBillerSlug() {
        return this.billerSlug;
    }

    public final void setBillerSlug(String value) {
        this.billerSlug = value;
    }


    public final void setSurcharge(String value) {
        // the surcharge is not kept
    }


    public final String getCapriconProductProviderId() {
        return this.capriconProductProviderId;
    }

    public final void setCapriconProductProviderId(String value) {
        this.capriconProductProviderId = value;
    }


    public final String getProductSku() {
        return this.productSku;
    }

    public final void setProductSku(String value) {
        this.productSku = value;
    }

    public final void setVoucherLimit(int value) {
        this.voucherLimit = value;
    }

    /**
     * Returns the same live object, so changes made by a caller end up in the saved beneficiary
     * value.
     */
    public final JsonObject getFormData() {
        return formData;
    }

    public final String getSelectedProductName() {
        return this.selectedProductName;
    }

    public final void setSelectedProductName(String value) {
        this.selectedProductName = value;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view. A null lookup result is stored in the map, but
     * get returns null for it, so it is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops the next view's lookups from returning views of the destroyed
        // layout.
        clearViewCache();
    }
}
