/*
 * Handles the result of an order update for OrderSummaryFragment. On success it builds a
 * BeneficiaryPayload from the fragment's session settings, the session's full name and the
 * fragment's identifier, then enqueues saveBeneficiary. On failure it passes the error response to
 * the fragment.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;

import com.priralor.android.api.Callback;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.Smile;
import com.priralor.android.api.payload.BeneficiaryPayload;

public class BeneficiaryCallback extends Callback<UpdateOrderResponse> {
    public final OrderSummaryFragment fragment;

    public BeneficiaryCallback(OrderSummaryFragment fragment, Context context, ProgressIndicator indicator) {
        super(context, indicator);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UpdateOrderResponse response) {
        BeneficiaryPayload payload = new BeneficiaryPayload();
        payload.setRequestType(((Smile)this.fragment.session.settings().getSmile().getValue()).getBeneficiaryId());
        payload.setBeneficiaryName(this.fragment.session.fullName());
        payload.setBeneficiaryValue(this.fragment.identifier);
        // The save is enqueued asynchronously with a NoOpCallback. Only a failed order update, not
        // a failed save, reaches handleError.
        this.fragment.kpayApi.saveBeneficiary(payload).enqueue(new NoOpCallback());
    }

    @Override
    public void onFailure(Response<JsonObject> response) {
        this.fragment.handleError(response);
    }
}
