/*
 * Drives a chain of calls behind one form. The product list loads when the view is made, and a
 * provider pick fetches its form id. Continue then runs the card lookup, the order call and the
 * screen switch, each started only from the previous call's success. The fields products,
 * selectedProduct and formId carry state between these asynchronous steps, and any failure stops
 * the chain through handleError.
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
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.v5.SmartCardDetailsPayload;
import com.priralor.android.ui.services.ServicesActivity;

import java.util.ArrayList;

/**
 * TV subscription entry screen: the user picks the provider (DStv or GOtv, the products of the
 * "tv" category) and types the smart card number. The card is looked up, a MultiChoice order is
 * processed for it, and the confirm-details screen (TvSubscriptionFragment) opens with the
 * subscriber, the bouquets and the order ids.
 */
public class TvFragment extends BaseFragment implements View.OnClickListener,
        ServicesActivity.BeneficiarySelectionListener {

    /**
     * Passed to the product lookup as the category name; it decides which products the provider
     * picker offers.
     */
    public final String category = "tv";
    /**
     * Null until the product call succeeds; each success replaces the whole list.
     */
    public ArrayList<Product> products;
    /**
     * Set only by a pick in the provider dialog; isFormValid refuses to go on while it is null.
     */
    public Product selectedProduct;
    /**
     * Form id of the selected product; 0 until its form lookup returns.
     */
    public int formId;

    public EditText providerEdit;
    public TextInputLayout smartcardLayout;
    public EditText smartcardEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_tv_subscription));
        }

        providerEdit = (EditText) view.findViewById(R.id.select_subscriptionType);
        smartcardLayout = (TextInputLayout) view.findViewById(R.id.input_layout_smartcard_number);
        smartcardEdit = (EditText) view.findViewById(R.id.edit_smartcard_number);
        Button continueButton = (Button) view.findViewById(R.id.button_continue);
        providerEdit.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Runs on every view creation, so coming back to this screen reloads the providers.
        loadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("TV Subscription Screen");
    }

    /**
     * The smart card number of a recent subscription goes into the field; the provider is left as
     * picked.
     */
    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {
        smartcardEdit.setText(beneficiary.getBeneficiaryValue());
        // Puts the cursor after the inserted number so typing continues at its end.
        smartcardEdit.setSelection(smartcardEdit.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_subscriptionType:
                showProviderPicker();
                break;
            case R.id.button_continue:
                // Validation happens before any call, so an incomplete form never reaches the
                // server.
                if (isFormValid()) {
                    hideKeyboard();
                    // Trimmed the same way as in isFormValid, so the number sent is the one that
                    // was checked.
                    lookUpSmartCard(smartcardEdit.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    public final void loadProducts() {
        kpayApi.getNebulaProduct(category).enqueue(new Callback<NebulaProductResponse>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(NebulaProductResponse data) {
                // A product already picked stays in selectedProduct even if the new list no longer
                // holds it.
                products = data.getProducts();
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    /**
     * Does nothing until the products have loaded. A pick looks up the product's form id.
     */
    public final void showProviderPicker() {
        // Covers both a first load still in flight and a category that returned no products.
        if (products == null || products.isEmpty()) {
            return;
        }
        // Names keep the order of products, so a dialog position indexes straight back into that
        // list.
        ArrayList<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getName());
        }
        ListDialog.newInstance(names, getString(R.string.title_choose_tv_provider), (position, name) -> {
            // For example, tapping the second name gives position 1 and stores products.get(1).
            selectedProduct = products.get(position);
            providerEdit.setText(name);
            // Each pick fetches again; formId keeps the earlier product's value until this
            // response arrives.
            loadFormId(selectedProduct);
        }).show(getFragmentManager());
    }

    public final void loadFormId(Product product) {
        // The product id goes into the request as text.
        kpayApi.getNebulaProductFormId(String.valueOf(product.getProductId()))
                .enqueue(new Callback<MobileDataProducts>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(MobileDataProducts data) {
                        formId = data.getFormId();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        handleError(error);
                    }
                });
    }

    public final boolean isFormValid() {
        // The provider is checked first and reported by toast, since its field is a picker with no
        // error line.
        if (selectedProduct == null) {
            Toast.makeText(getContext(), R.string.error_select_tv_provider, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (smartcardEdit.getText().toString().trim().isEmpty()) {
            // Turning the error on first lets the layout show the message below the field.
            smartcardLayout.setErrorEnabled(true);
            smartcardLayout.setError(getString(R.string.error_enter_smartcard_number));
            return false;
        }
        // Clears a message left from an earlier failed attempt once a number is present.
        smartcardLayout.setError(null);
        smartcardLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Step one: the card's subscriber, amount due and bouquets for the selected provider.
     */
    public final void lookUpSmartCard(final String smartcardNumber) {
        SmartCardDetailsPayload payload = new SmartCardDetailsPayload();
        // The selected product's slug tells the lookup which provider the card belongs to.
        payload.setType(selectedProduct.getSlug());
        payload.setDeviceNumber(smartcardNumber);
        kpayApi.getSmartCardDetails(payload).enqueue(new Callback<SmartCardData>(getContext(), progressIndicator, true) {
            @Override
            public void onSuccess(SmartCardData details) {
                // The lookup result is carried forward unchanged, since the final screen needs
                // both it and the order.
                processOrder(smartcardNumber, details);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    /**
     * Step two: processes the MultiChoice order for the card, which gives the form and order cycle
     * ids of the subscription order placed on the next screen.
     */
    public final void processOrder(final String smartcardNumber, final SmartCardData details) {
        CreateOrderPayload payload = new CreateOrderPayload();
        // Product and form id come from the earlier pick and its form lookup; the order is for a
        // single unit.
        payload.setProductId(selectedProduct.getProductId());
        payload.setOrderType(1);
        payload.setFormId(formId);
        payload.setQuantity(1);
        FormData formData = new FormData();
        // The card number is the order's identifier, tying the order to the card just looked up.
        formData.setIdentifier(smartcardNumber);
        payload.setFormData(formData);

        kpayApi.processMultiChoiceOrder(payload).enqueue(new Callback<MultiChoiceOrderResponse>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(MultiChoiceOrderResponse order) {
                // Only a processed order opens the next screen; a failure on either call leaves
                // the user here.
                openSubscriptionDetails(smartcardNumber, details, order);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }

    /**
     * The keys are the ones TvSubscriptionFragment reads in onCreate.
     */
    public final void openSubscriptionDetails(String smartcardNumber, SmartCardData details, MultiChoiceOrderResponse order) {
        Bundle args = new Bundle();
        args.putDouble("arg_amount", details.getAmountDue());
        args.putParcelable(ServicesActivity.argSmartcardDetails, details);
        args.putString(ServicesActivity.argSmartcardNumber, smartcardNumber);
        // A card with no bouquets still gets an empty list, so the next screen always finds a list
        // under this key.
        args.putParcelableArrayList("bouquets", details.getBouquets() != null ? details.getBouquets() : new ArrayList<Bouquet>());
        // The order cycle and form ids come from the order response, not from this fragment's
        // fields.
        args.putInt("multichoice_order_cycle_id", order.getOrderCycleId());
        args.putString("fullName", details.getCustomerName());
        args.putInt("multichoice_form_id", order.getFormId());
        args.putSerializable("multichoice_product", selectedProduct);
        args.putString("selected_product_code", details.getProductCode());

        // Swaps the container's fragment, with enter and exit animations for both directions.
        replaceFragment(R.id.container, TvSubscriptionFragment.newInstance(args), R.anim.enter_from_right,
                R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
    }
}
