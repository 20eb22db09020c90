/*
 * Retrofit contract for promo code validation on a separate QR host. The reply is wrapped in this
 * package's Response envelope.
 */
package com.priralor.android.api;

import com.priralor.android.api.payload.ValidatePromoCodeParams;
import com.priralor.android.api.response.ValidPromoCode;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KpayQrApi {
    String BASE_URL = "https://qr.payapp.example/";

    @POST("campaign/code/validate")
    Call<com.priralor.android.api.Response<ValidPromoCode>> verifyPromoCode(@Body ValidatePromoCodeParams promoCode);

}
