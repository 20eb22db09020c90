package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;

import com.priralor.android.api.Callback;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.payload.BeneficiaryPayload;

/**
 * Saves the beneficiary details on the server once the order update succeeds.
 * Failures are handed to the owner.
 * <p>
 * Beneficiary details include:
 * <ul>
 * <li>The customer's full name</li>
 * <li>The beneficiary identifier</li>
 * <li>The customer's identifier</li>
 * </ul>
 */
public class BeneficiarySaveCallback extends Callback<UpdateOrderResponse> {

    public final PaymentFragment owner;

    public BeneficiarySaveCallback(PaymentFragment owner, Context context, ProgressIndicator progress) {
        super(context, progress);
        this.owner = owner;
    }

    @Override
    public void onFailure(Response<JsonObject> response) {
        // Only an order update failure is reported; the beneficiary save is attempted solely on
        // success.
        owner.handleError(response);
    }

    @Override
    public void onSuccess(UpdateOrderResponse response) {
        // Settings come from the owner's session at success time, so they reflect the session
        // state after the order update.
        Settings settings = owner.session.settings();

        BeneficiaryPayload beneficiaryPayload = new BeneficiaryPayload();
        beneficiaryPayload.setRequestType(settings.getSwift().getValue().getBeneficiaryId());
        beneficiaryPayload.setBeneficiaryName(owner.customerDetails.getFullName());
        beneficiaryPayload.setBeneficiaryValue(owner.customerId);

        // The save is fire-and-forget: NoOpCallback discards its result, so a failed beneficiary
        // save never reaches the owner or the user.
        owner.kpayApi.saveBeneficiary(beneficiaryPayload).enqueue(new NoOpCallback<>());
    }
}
