/*
 * Runs the airtime purchase screen, where the user picks a mobile network, enters a phone number
 * (typed or taken from a contact) and an amount. The network list comes from the session cache, or
 * is fetched and then cached, and the chosen entry is kept in selectedTelco across configuration
 * changes. Continue validates the form, places an order, and on success sends a payment request
 * for the order's total. The payment's request ID opens a swipe-to-pay dialog, and once that
 * dialog verifies, the order is updated with the receipt and the transaction reference stored when
 * the payment was requested.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.payload.AirtimeInfo;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.payload.MagentoOrderPayload;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.response.MagentoOrderData;
import com.priralor.android.api.v5.PaymentPayload;
import com.priralor.android.ui.services.ServicesActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

public class AirtimeFragment extends BaseFragment implements View.OnClickListener, ServicesActivity.BeneficiarySelectionListener {

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult switch on, for the
     * contact pick, the finished purchase and the contacts permission prompt.
     */
    private static final int REQUEST_CODE_PHONE_PICK = 102;
    private static final int REQUEST_AIRTIME_PURCHASE_COMPLETE = 111;
    private static final int REQUEST_CODE_PERMISSION_READ_CONTACTS = 105;
    /**
     * Order ID saved by makePaymentRequest and later sent twice in the PaymentResponse built when
     * the swipe dialog verifies, so it must be set before that dialog completes.
     */
    public String transactionReference;
    public EditText networkEditText;
    public TextInputLayout phoneLayout;
    public TextInputLayout amountLayout;
    public ImageButton contactButton;
    /**
     * Replaced wholesale by the session cache or a fresh network response; the initial empty list
     * is only a placeholder.
     */
    public ArrayList<TelcoNetwork> telcoList = new ArrayList<>();
    /**
     * Null until the user picks from the network dialog or it is restored from saved state;
     * placeAirtimeOrder returns early while it is null, and the payment success callback reads its
     * logo URL.
     */
    public TelcoNetwork selectedTelco;
    /**
     * Rebuilt on each extractTelcoNames call, in the same order as the returned names.
     */
    public ArrayList<String> telcoLogoUrls;

    /**
     * A null bundle is swapped for an empty one so getArguments never returns null for this
     * fragment.
     */
    public static AirtimeFragment newInstance(Bundle bundle) {
        AirtimeFragment fragment = new AirtimeFragment();
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        return fragment;
    }

    /**
     * Second step of a purchase, called from placeAirtimeOrder's success with the same progress
     * indicator. It stores the order ID, formats the total, and requests a payment whose success
     * opens the swipe-to-pay dialog.
     */
    public final void makePaymentRequest(ProgressIndicator indicator, String orderId, double totalCost) {
        this.transactionReference = orderId;
        // Pattern "0.00" with US symbols gives a dot decimal separator, no grouping and two
        // decimals on any device locale, e.g. 1500 becomes "1500.00" and 99.999 becomes "100.00".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        final String formattedTotalCost = format.format(totalCost);

        PaymentPayload payload = new PaymentPayload();
        payload.setAmount(formattedTotalCost);
        payload.setTransactionReference(orderId);
        // The payee is the digital goods merchant from the session settings, not a value from this
        // screen.
        payload.setRecipientUsername(session.settings().getDigitalGoodsMerchant().getValue());
        payload.getItemDetails().addItem("Airtime", formattedTotalCost);
        kpayApi.makePayment(payload).enqueue(new com.priralor.android.api.Callback<PaymentData>(getContext(), indicator) {
            @Override
            public void onSuccess(PaymentData paymentData) {
                // The payment's request ID identifies the payment to the swipe dialog; the logo is
                // shown there when present.
                showSwipeToPay(paymentData.getRequestId(), selectedTelco.logoUrl);
            }

            @Override
            public void onFailure(com.priralor.android.api.Response<JsonObject> response) {
                onPaymentFailure(response);
            }
        });
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {
        telcoList = session.telcoList();
        if (telcoList == null || telcoList.isEmpty()) {
            final ProgressIndicator progress = Indicator.createDialog(getContext(), false);
            kpayApi.getTelcoList("payteam@store.example", "1863979").enqueue(new retrofit2.Callback<TelcoList>() {
                @Override
                public void onFailure(Call<TelcoList> call, Throwable t) {
                    progress.dismiss();
                    showError(t.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call<TelcoList> call, retrofit2.Response<TelcoList> response) {
                    // A response without a body is treated as a failure, with the HTTP message
                    // passed to showError.
                    if (response.body() == null) {
                        progress.dismiss();
                        showError(response.message());
                        return;
                    }
                    // Saving to the session lets later network taps and beneficiary selections
                    // skip the request.
                    telcoList = response.body().getData().getTelcos();
                    session.saveTelcoList(telcoList);
                    showNetworkPicker(telcoList);
                    progress.dismiss();
                }
            });
        } else {
            fillBeneficiary(beneficiary);
        }
    }

    /**
     * ACTION_PICK with the phone content type returns a URI for a single phone-number row, which
     * readContactPhone queries. The resolveActivity check keeps startActivityForResult from being
     * called when no app can handle the pick.
     */
    public final void openContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_PHONE_PICK);
        }
    }

    /**
     * Passes failures from both the order and the payment request to the base fragment's shared
     * error handling.
     */
    public void onPaymentFailure(com.priralor.android.api.Response<JsonObject> response) {
        handleError(response);
    }

    /**
     * Shows the dialog only while the activity is attached and not finishing, because it goes
     * through the child fragment manager. Title and message both come from the general error
     * strings.
     */
    public void showError(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
            builder.setTitle(getString(R.string.error_title_general));
            builder.setMessage(getString(R.string.error_message_general));
            builder.build().show(getChildFragmentManager());
        }
    }

    /**
     * Inserts a space whenever the built text reaches 4 or 8 characters, counting the first space.
     * For example, "08031234567" becomes "0803 123 4567", so the second group has three digits.
     */
    public final String formatPhoneNumber(String phoneNumber) {
        StringBuilder phoneNumberBuilder = new StringBuilder();
        for (int i = 0; i < phoneNumber.length(); i++) {
            char phoneNumberDigit = phoneNumber.charAt(i);
            phoneNumberBuilder.append(phoneNumberDigit);
            if (phoneNumberBuilder.length() == 4 || phoneNumberBuilder.length() == 8) {
                phoneNumberBuilder.append(" ");
            }
        }
        return phoneNumberBuilder.toString();
    }

    /**
     * Used when the network field is tapped and there is no cached list. It shows a progress
     * dialog, fetches the networks, caches them and opens the picker.
     */
    public final void fetchTelcoListAndShow() {
        final ProgressIndicator progress = Indicator.createDialog(getContext(), true);
        progress.show();

        kpayApi.getTelcoList("payteam@store.example", "1863979").enqueue(new retrofit2.Callback<TelcoList>() {
            @Override
            public void onFailure(Call<TelcoList> call, Throwable t) {
                progress.dismiss();
                showError(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<TelcoList> call, retrofit2.Response<TelcoList> response) {
                // Only a response with a body updates the list, the cache and the picker.
                if (response.body() != null) {
                    telcoList = response.body().getData().getTelcos();
                    session.saveTelcoList(telcoList);
                    showNetworkPicker(telcoList);
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * Returns the display names, and as a side effect replaces telcoLogoUrls so index i in both
     * lists refers to telcos.get(i).
     */
    public final ArrayList<String> extractTelcoNames(ArrayList<TelcoNetwork> telcos) {
        ArrayList<String> telcoNames = new ArrayList<>();
        this.telcoLogoUrls = new ArrayList<>();
        for (TelcoNetwork telco : telcos) {
            telcoNames.add(telco.name);
            telcoLogoUrls.add(telco.logoUrl);
        }
        return telcoNames;
    }

    /**
     * Reads the number column from the first row of the picked contact URI. Nothing happens if the
     * query returns no cursor or no rows.
     */
    public final void readContactPhone(Uri contactPhoneUri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContext().getContentResolver().query(contactPhoneUri, projection, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phoneNumber = cursor.getString(phoneNumberIndex);
            EditText editText = phoneLayout.getEditText();
            if (editText != null) {
                // The number goes through stripFormatting before it is put in the field. The
                // cursor is moved to the end, and focus jumps to the amount field because the
                // phone number is already filled.
                editText.setText(StringUtils.stripFormatting(phoneNumber));
                editText.setSelection(editText.getText().length());
                amountLayout.getEditText().requestFocus();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, though super still receives them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHONE_PICK:
                    Uri contactUri = data.getData();
                    readContactPhone(contactUri);
                    break;
                // When the purchase flow reports success, the host activity gets RESULT_OK and
                // finishes. The case falls through into default, which only breaks.
                case REQUEST_AIRTIME_PURCHASE_COMPLETE:
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the three views that bindViews registers this fragment on.
        switch (v.getId()) {
            case R.id.edit_text_select_your_network:
                telcoList = session.telcoList();
                if (telcoList != null && !telcoList.isEmpty()) {
                    showNetworkPicker(telcoList);
                } else {
                    fetchTelcoListAndShow();
                }
                break;

            case R.id.button_continue:
                // The order is placed only when every check in validateForm passes, and the
                // analytics event is recorded just before the request.
                if (validateForm()) {
                    trackEvent(AnalyticsTracker.withExtra("Buy Airtime", "Bought airtime", "Bought airtime"));

                    placeAirtimeOrder();
                }
                break;

            case R.id.imagebutton_select_contact:
                // Without the contacts permission this asks for it, and onRequestPermissionsResult
                // opens the picker once it is granted.
                if (PayCodeUtils.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
                    openContactPicker();
                } else {
                    PayCodeUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, REQUEST_CODE_PERMISSION_READ_CONTACTS);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_airtime, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home also triggers navigateBack, but the result is still whatever super returns.
        if (itemId == android.R.id.home) {
            navigateBack();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_READ_CONTACTS) {
            // An empty grant array, as when the prompt is interrupted, counts as a denial and
            // shows the snackbar anchored to the contact button.
            if ((grantResults.length) > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openContactPicker();
            } else {
                Snackbar bar = Snackbar.make(contactButton, R.string.toast_permission_denied_pick_contacts, Snackbar.LENGTH_LONG);
                bar.show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Buy Airtime");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TelcoNetwork is stored as a Parcelable under the same key that onViewCreated reads back.
        if (selectedTelco != null) {
            outState.putParcelable("arg_selected_network", selectedTelco);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the chosen network so a recreated screen can still place the order without
        // picking again.
        if (savedInstanceState != null && savedInstanceState.containsKey("arg_selected_network")) {
            selectedTelco = savedInstanceState.getParcelable("arg_selected_network");
        }

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        actionBar.setTitle(getStringResource(R.string.tool_bar_title_buy_airtime));

        // Must run before anything reads the layout fields, which the click handlers and
        // validators use without null checks.
        bindViews(view);
    }

    /**
     * Sets the phone field to the beneficiary's stored value.
     */
    public final void fillBeneficiary(Beneficiary beneficiary) {
        EditText editText = phoneLayout.getEditText();
        if (editText != null) {
            editText.setText(beneficiary.getBeneficiaryValue());
        }
    }

    /**
     * First step of a purchase, which does nothing without a chosen network. It sends an order
     * carrying the network ID and phone number with the typed amount, and on success passes the
     * order ID and its total to makePaymentRequest.
     */
    public final void placeAirtimeOrder() {
        if (selectedTelco == null) {
            return;
        }
        String amount = amountLayout.getEditText().getText().toString();
        String phoneNumber = phoneLayout.getEditText().getText().toString();
        String telcoId = selectedTelco.id;

        AirtimeInfo info = new AirtimeInfo();
        info.setTelcoId(telcoId);
        info.setPhoneNumber(phoneNumber);

        MagentoOrderPayload<AirtimeInfo> payload = new MagentoOrderPayload<>();
        // Fixed source, payment method, SKU and customer ID go into every airtime order.
        payload.setSource("mobile_android");
        payload.setPaymentMethod("priralor");
        payload.setProductSku("1863979");
        payload.setCustomerId("1434377");
        payload.setAmount(amount);
        payload.setExtraInfo(info);

        // This one indicator is shared by the order request and the payment request that follows.
        final ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        kpayApi.placeVirtualOrder(payload).enqueue(new com.priralor.android.api.Callback<MagentoOrderData>(getContext(), indicator, true) {
            @Override
            public void onSuccess(MagentoOrderData orderData) {
                String orderId = orderData.getOrderId();
                // The payment is for the order's base grand total from the server, not the text
                // typed in the amount field.
                double totalCost = orderData.getBaseGrandTotal();
                makePaymentRequest(indicator, orderId, totalCost);
            }

            @Override
            public void onFailure(com.priralor.android.api.Response<JsonObject> response) {
                onPaymentFailure(response);
            }
        });
    }

    /**
     * Posts the value and name as a beneficiary, with the request type taken from the airtime
     * settings' beneficiary ID. The response is discarded through NoOpCallback.
     */
    public final void saveBeneficiary(String beneficiaryValue, String beneficiaryName) {
        Settings settings = session.settings();

        BeneficiaryPayload payload = new BeneficiaryPayload();
        payload.setRequestType(settings.getAirtime().getValue().getBeneficiaryId());
        payload.setBeneficiaryValue(beneficiaryValue);
        payload.setBeneficiaryName(beneficiaryName);

        kpayApi.saveBeneficiary(payload).enqueue(new NoOpCallback());
    }

    /**
     * Hides the view when the text is empty (GONE, so it takes no space) and shows it otherwise; a
     * null view is skipped.
     */
    public final void setTextOrHide(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the fields the rest of the class reads and registers this fragment as click listener
     * for continue, the network field and the contact button.
     */
    public final void bindViews(View view) {
        networkEditText = (EditText) view.findViewById(R.id.edit_text_select_your_network);
        phoneLayout = (TextInputLayout) view.findViewById(R.id.input_layout_phone_number);
        amountLayout = (TextInputLayout) view.findViewById(R.id.text_input_layout_amount);
        contactButton = (ImageButton) view.findViewById(R.id.imagebutton_select_contact);
        Button buttonContinue = (Button) view.findViewById(R.id.button_continue);
        buttonContinue.setOnClickListener(this);
        networkEditText.setOnClickListener(this);
        contactButton.setOnClickListener(this);

    }

    /**
     * Skipped when the fragment is detached or the list is null. The callback's index selects from
     * both telcos and networkNames, which share an order.
     */
    public final void showNetworkPicker(final ArrayList<TelcoNetwork> telcos) {
        if (getActivity() == null || telcos == null) {
            return;
        }
        final ArrayList<String> networkNames = extractTelcoNames(telcos);
        ListDialog.newInstance(networkNames, getString(R.string.select_network_dialog_title), (index, value) -> {
            selectedTelco = telcos.get(index);
            networkEditText.setText(networkNames.get(index));
        }).show(getFragmentManager());
    }

    /**
     * Reads amount, phone and network name at call time, and the captured values are used both
     * when the dialog builds its view and when it verifies.
     */
    public final void showSwipeToPay(final String requestId, final String logoUrl) {
        final String amount = amountLayout.getEditText().getText().toString();
        final String phoneNumber = phoneLayout.getEditText().getText().toString();
        final String telcoName = networkEditText.getText().toString().trim();

        PaymentDialog.Builder dialogBuilder = new PaymentDialog.Builder(requestId);
        dialogBuilder.withAlternateFlow();
        // Builds the dialog's body: network logo if a URL exists, grouped phone number, recipient
        // network text and the amount as currency.
        dialogBuilder.withViewFactory((activity, inflater, container) -> {
            activity.setTitle(getStringResource(R.string.action_bar_title_buy_airtime));
            View rootView = inflater.inflate(R.layout.layout_airtime_swipe_to_pay, container, false);
            TextView textViewTelcoName = (TextView) rootView.findViewById(R.id.text_view_telco_name);
            TextView textViewRechargeAmount = (TextView) rootView.findViewById(R.id.text_view_recharge_amount);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view_network_logo);
            TextView textViewPhoneNumber = (TextView) rootView.findViewById(R.id.text_view_phone_number_to_recharge);

            if (logoUrl != null && !logoUrl.isEmpty()) {
                activity.loadImage(imageView, logoUrl);
            }

            String formattedPhoneNumber = formatPhoneNumber(phoneNumber);
            setTextOrHide(formattedPhoneNumber, textViewPhoneNumber);
            textViewTelcoName.setText(String.format(getString(R.string.text_telco_recipient), telcoName));
            // The amount already passed validateAmount, so it parses as a positive number.
            textViewRechargeAmount.setText(CurrencyFormatter.formatNaira(Double.parseDouble(amount)));
            return rootView;
        });
        // After verification, the response's receipt_number becomes the merchant reference, and
        // the response code is fixed at "00". The order update is sent with AirtimeResultCallback,
        // which receives the phone, network, dialog and response.
        dialogBuilder.withVerifiedListener((dialog, response) -> {
            String merchantReferenceId = ((JsonObject) response.getData()).get("receipt_number").getAsString();
            String responseCode = "00";
            PaymentResponse paymentResponse = new PaymentResponse(merchantReferenceId, responseCode, transactionReference, transactionReference, response.getStatus());
            kpayApi.updateOrderForNebula(paymentResponse).enqueue(new AirtimeResultCallback(this, getContext(), progressIndicator, phoneNumber, telcoName, dialog, response));
        });
        dialogBuilder.show(getBaseActivity());
    }

    public final boolean validateAmount() {
        // A missing EditText is treated as an empty amount.
        String amount = amountLayout.getEditText() == null ? "" : amountLayout.getEditText().getText().toString().trim();
        if (amount.length() == 0) {
            amountLayout.setErrorEnabled(true);
            amountLayout.setError(getStringResource(R.string.error_please_enter_amount));
        } else {
            try {
                // For example, "500" passes and clears the error, "0" shows the invalid-amount
                // error, and "abc" throws NumberFormatException, which is caught and returns false
                // with no error text set.
                double a = Double.parseDouble(amount);
                if (a > 0) {
                    amountLayout.setError(null);
                    amountLayout.setErrorEnabled(false);
                    return true;
                } else {
                    amountLayout.setError(getStringResource(R.string.error_enter_valid_amount));
                    amountLayout.setErrorEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final boolean validateForm() {
        // Short-circuits, so only the first failing check shows its message.
        return validateNetwork() && validatePhone() && validateAmount();
    }

    public final boolean validateNetwork() {
        // Checks the text shown in the network field, not selectedTelco.
        String network = networkEditText.getText().toString().trim();
        if (network.length() <= 0) {
            Toast.makeText(getContext(), R.string.error_select_network, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public final boolean validatePhone() {
        EditText editText = phoneLayout.getEditText();
        // A layout without an EditText fails validation.
        if (editText != null) {
            String phone = editText.getText().toString().trim();
            if (phone.length() == 0) {
                phoneLayout.setErrorEnabled(true);
                phoneLayout.setError(getStringResource(R.string.error_phone_number_cannot_be_empty));
                return false;
            } else {
                phoneLayout.setError(null);
                phoneLayout.setErrorEnabled(false);
                return true;
            }
        }
        return false;
    }

}
