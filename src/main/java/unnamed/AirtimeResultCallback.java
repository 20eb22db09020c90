/*
 * Handles the reply to an airtime order update. On success it saves the beneficiary through the
 * owning fragment and shows a result screen in the payment dialog. On failure it passes the error
 * to the fragment. The receipt number is read from the response given at construction, not from
 * the reply object.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;

public class AirtimeResultCallback extends Callback<UpdateOrderResponse> {
    public final AirtimeFragment owner;
    public final String requestKey;
    public final String requestValue;
    public final Response response;
    public final PaymentDialog resultHandler;

    public AirtimeResultCallback(AirtimeFragment airtimeFragment, Context context, ProgressIndicator progressIndicator, String requestKey, String requestValue, PaymentDialog paymentDialog, Response response) {
        super(context, progressIndicator);
        this.owner = airtimeFragment;
        this.requestKey = requestKey;
        this.requestValue = requestValue;
        this.resultHandler = paymentDialog;
        this.response = response;
    }

    @Override
    public void onSuccess(UpdateOrderResponse updateOrderResponse) {
        // Runs before the result is shown, using the key and value supplied at construction.
        this.owner.saveBeneficiary(this.requestKey, this.requestValue);
        this.resultHandler.showResult(this.owner.getString(R.string.action_bar_title_airtime_result_success), this.owner.getString(R.string.airtime_result_success_title), ((JsonObject) this.response.getData()).get("receipt_number").getAsString());
    }

    @Override
    public void onFailure(Response<JsonObject> error) {
        this.owner.handleError(error);
    }
}
