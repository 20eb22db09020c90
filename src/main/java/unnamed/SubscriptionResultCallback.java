/*
 * Handles the result of a subscription order update. On success it sends a request to save the
 * subscriber as a beneficiary, then shows the success result through the dialog listener. The save
 * is fire-and-forget with a no-op callback, so the result is shown without waiting for it, and the
 * save's outcome is ignored. Failures go to the fragment's error handler.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.payload.BeneficiaryPayload;

public class SubscriptionResultCallback extends Callback<UpdateOrderResponse> {

    public final TvSubscriptionFragment owner;
    public final String resultKey;
    public final PaymentDialog listener;

    public SubscriptionResultCallback(TvSubscriptionFragment owner, Context context, ProgressIndicator progress,
                                      PaymentDialog listener, String resultKey) {
        super(context, progress);
        this.owner = owner;
        this.listener = listener;
        this.resultKey = resultKey;
    }

    @Override
    public void onFailure(Response<JsonObject> response) {
        owner.handleError(response);
    }

    @Override
    public void onSuccess(UpdateOrderResponse response) {
        Settings settings = owner.session.settings();

        BeneficiaryPayload beneficiaryPayload = new BeneficiaryPayload();
        // The request type is the beneficiary id from the session settings, paired with the
        // owner's name and account number.
        beneficiaryPayload.setRequestType(settings.getDstv().getValue().getBeneficiaryId());
        beneficiaryPayload.setBeneficiaryName(owner.fullName);
        beneficiaryPayload.setBeneficiaryValue(owner.accountNumber);

        owner.kpayApi.saveBeneficiary(beneficiaryPayload).enqueue(new NoOpCallback<>());

        // resultKey is passed to the listener unchanged, together with two strings from the
        // fragment's resources.
        listener.showResult(owner.getString(R.string.action_bar_title_subscription_result_success),
                owner.getString(R.string.tv_subscription_result_success_title),
                resultKey
        );
    }
}
