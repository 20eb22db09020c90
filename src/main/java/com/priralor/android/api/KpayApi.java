/*
 * Declares the Retrofit contract for the payment backend: each method maps to an HTTP verb and
 * path, and returns an unexecuted Call that the caller must execute or enqueue to send the
 * request. Every method except getTelcoList and recurPostPayment wraps its payload in this
 * package's Response envelope, not Retrofit's response type. Several URLs are declared more than
 * once, with different response models or extra query parameters. Which method a caller picks
 * decides how the same server reply is parsed.
 */
package com.priralor.android.api;

import com.priralor.android.api.config.AppSettingsData;
import com.priralor.android.api.model.BankTransferData;
import com.priralor.android.api.model.KpayBank;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.model.UserData;
import com.priralor.android.api.model.UserSummarizedDetails;
import com.priralor.android.api.model.Wallet;
import com.priralor.android.api.model.WalletTransferData;
import com.priralor.android.api.payload.BankTransferPayload;
import com.priralor.android.api.payload.BatchPayload;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.payload.MagentoOrderPayload;
import com.priralor.android.api.payload.PaymentMandatePayload;
import com.priralor.android.api.payload.PostPaymentPayload;
import com.priralor.android.api.response.BatchData;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.response.BlockedFunds;
import com.priralor.android.api.response.MagentoOrderData;
import com.priralor.android.api.response.PostPaymentResponse;
import com.priralor.android.api.response.UploadImageData;
import com.priralor.android.api.response.UserDetailsData;
import com.priralor.android.api.v5.AddBankPayload;
import com.priralor.android.api.v5.AddCardPayload;
import com.priralor.android.api.v5.DeleteBankPayload;
import com.priralor.android.api.v5.DeleteCardV5Payload;
import com.priralor.android.api.v5.DeleteMandatePayload;
import com.priralor.android.api.v5.FundWalletData;
import com.priralor.android.api.v5.FundWalletPayload;
import com.priralor.android.api.v5.NameUpdatePayload;
import com.priralor.android.api.v5.PayToBankData;
import com.priralor.android.api.v5.PayToBankPayload;
import com.priralor.android.api.v5.PaymentPayload;
import com.priralor.android.api.v5.SmartCardDetailsPayload;
import com.priralor.android.api.v5.TransferPayload;
import com.priralor.android.api.v5.UpdateBvnData;
import com.priralor.android.api.v5.ValidatePayload;
import com.priralor.android.api.v5.VerifyCardPayload;
import com.priralor.android.api.v5.bvn.BvnPayload;
import com.priralor.android.api.v5.login.LoginData;
import com.priralor.android.api.v5.login.LoginPayload;
import com.priralor.android.api.v5.notification.UpdateDeviceIdData;
import com.priralor.android.api.v5.notification.UpdateDeviceIdPayload;
import com.google.gson.JsonObject;
import com.priralor.android.ui.services.quickteller.models.AllCategories;
import com.priralor.android.ui.services.quickteller.models.CreateQuickTellerOrder;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import unnamed.AddBankResult;
import unnamed.CapriconFormIdResponse;
import unnamed.CapriconOrderResponse;
import unnamed.CreateOrderPayload;
import unnamed.MobileDataProducts;
import unnamed.NebulaProductResponse;
import unnamed.Notification;
import unnamed.OrderResponse;
import unnamed.PayCodeRequest;
import unnamed.PaymentResponse;
import unnamed.MultiChoiceOrderResponse;
import unnamed.MobileDataCategory;
import unnamed.Product;
import unnamed.RequestEnvelope;
import unnamed.SmartCardData;
import unnamed.Subscription;
import unnamed.SubscriptionResponse;
import unnamed.TelcoList;
import unnamed.TransactionHistory;
import unnamed.UpdateOrderResponse;
import unnamed.WalletToken;
import unnamed.PayCodeTransaction;

public interface KpayApi {

    /**
     * Root that the relative paths below resolve against. It ends in a slash and has no path
     * segment of its own, so paths written as "v5/..." and "/v5/..." produce the same URL.
     */
    String BASE_URL = "https://api.payapp.example/";
    /**
     * A complete URL, not a path relative to BASE_URL. Because it is a plain string constant and
     * not an annotation path, Retrofit does not fill its {item_id} placeholder, so it must be
     * replaced before use.
     */
    String recurDeleteUrl = "https://recurring.payapp.example/v1/recur/{item_id}";

    @GET("v5/user/app/settings")
    Call<Response<AppSettingsData>> appSettings();

    @POST("v5/user/payout")
    Call<Response<PayToBankData>> payToBank(@Body PayToBankPayload resolveAccountPayload);

    @GET("v5/group/wallet/balance")
    Call<Response<List<Wallet>>> getWalletBalances();

    @POST("v5/group/wallet/transfer")
    Call<Response<WalletTransferData>> transfer(@Body TransferPayload payload);

    @POST("v5/user/login")
    Call<Response<LoginData>> login(@Body LoginPayload loginPayload);

    /**
     * Posts to the same endpoint with the same payload type as validateWithoutPin. The two methods
     * differ only in name, so whether a PIN is sent depends on what the ValidatePayload holds. The
     * reply is left as a raw JsonObject.
     */
    @POST("v5/request/token")
    Call<Response<JsonObject>> validateWithPin(@Body ValidatePayload validatePayload);

    @POST("v5/request/token")
    Call<Response<JsonObject>> validateWithoutPin(@Body ValidatePayload validatePayload);

    /**
     * Sends no body; only the requestId path segment identifies the token request. The Void
     * payload means only the envelope is read.
     */
    @POST("v5/request/{requestId}/token")
    Call<Response<Void>> resendToken(@Path("requestId") String requestId);

    @GET("v5/user/details/{userId}")
    Call<Response<UserData>> getUser(@Path("userId") String userToken);

    /**
     * Same request as getUser, plus an explicit Authorization-Token header taken from the first
     * argument. The second argument fills the {userId} segment.
     */
    @GET("v5/user/details/{userId}")
    Call<Response<UserData>> getUserWithTokenHeader(@Header("Authorization-Token") String token, @Path("userId") String userToken);

    @GET("v5/user/beneficiaries/{type}")
    Call<Response<List<Beneficiary>>> getBeneficiaries(@Path("type") String type);

    /**
     * The envelope is used as a raw type, so no payload type is declared and callers get an
     * untyped payload.
     */
    @POST("v5/user/beneficiaries")
    Call<Response> saveBeneficiary(@Body BeneficiaryPayload beneficiaryPayload);

    @POST("v5/group/bank/transfer")
    Call<Response<BankTransferData>> bankTransfer(@Body BankTransferPayload beneficiaryPayload);

    @POST("/v5/group/bank")
    Call<Response<AddBankResult>> addBank(@Body AddBankPayload paylaod);

    @POST("/v5/group/mandate")
    Call<Response<AddBankResult>> addMandate(@Body AddBankPayload paylaod);

    @POST("/v5/group/card")
    Call<Response<AddBankResult>> addCard(@Body AddCardPayload paylaod);

    @HTTP(method = "DELETE", path = "/v5/group/bank", hasBody = true)
    Call<Response<AddBankResult>> deleteBank(@Body DeleteBankPayload paylaod);

    @HTTP(method = "DELETE", path = "/v5/group/mandate", hasBody = true)
    Call<Response<AddBankResult>> deleteMandate(@Body DeleteMandatePayload paylaod);

    @HTTP(method = "DELETE", path = "/v5/group/card", hasBody = true)
    Call<Response<AddBankResult>> deleteCard(@Body DeleteCardV5Payload paylaod);

    /**
     * The status filter is fixed in the path string, so callers cannot change it through
     * parameters.
     */
    @GET("/v5/banks?status=active")
    Call<Response<List<KpayBank>>> getAllBanks();

    /**
     * The account number fills the first path segment and the bank id the second. The payload is a
     * plain String.
     */
    @GET("/v5/account/{accountNumber}/bank/{bankId}")
    Call<Response<String>> getBankAccountName(@Path("accountNumber") String accountNumber, @Path("bankId") String bankId);

    /**
     * Page-and-limit paging: for example, page 2 with limit 20 requests
     * /v5/user/transactions?page=2&limit=20.
     */
    @GET("/v5/user/transactions")
    Call<Response<TransactionHistory>> getTransactions(@Query("page") int page, @Query("limit") int limit);

    /**
     * Overload that adds the type, from and to query keys; the annotations map the arguments to
     * them regardless of parameter names. Retrofit leaves out any query parameter whose argument
     * is null, so a caller can skip a filter.
     */
    @GET("/v5/user/transactions")
    Call<Response<TransactionHistory>> getTransactions(@Query("page") int page, @Query("limit") int limit, @Query("type") String googleTransaction, @Query("from") String dateRange, @Query("to") String threeMonthsAgo);

    /**
     * cardId fills the path, while a separate VerifyCardPayload goes in the PUT body.
     */
    @PUT("/v5/group/card/verify/{cardId}")
    Call<Response<UserDetailsData>> verifyCard(@Path("cardId") String cardId, @Body VerifyCardPayload cardId1);

    @GET("/v5/notifications/user")
    Call<Response<List<Notification>>> getNotifications(@Query("page") int page, @Query("limit") int limit);

    @POST("/v5/notifications/register")
    Call<Response<UpdateDeviceIdData>> registerDeviceId(@Body UpdateDeviceIdPayload updateDeviceIdPayload);

    /**
     * A GET on one notification id. The payload is typed as Object, so it is not parsed into a
     * model.
     */
    @GET("/v5/notifications/user/{id}")
    Call<Response<Object>> markNotificationAsRead(@Path("id") int notificationId);

    @POST("v5/group/fundwallet")
    Call<Response<FundWalletData>> fundWallet(@Body FundWalletPayload paylaod);

    @Multipart
    @POST("v5/user/image")
    Call<Response<UploadImageData>> uploadImage(@Part MultipartBody.Part imageFile);

    @DELETE("v5/user/image")
    Call<Response<Void>> deleteImage();

    @PUT("v5/user/name/request")
    Call<Response<SubscriptionResponse>> requestNameUpdate(@Body NameUpdatePayload updatePayload);

    @POST("v5/user/wallet/payment")
    Call<Response<PaymentData>> makePayment(@Body PaymentPayload payload);

    /**
     * Overload on the v3 path that puts payer and recipient ids in the URL, unlike the v5 form,
     * which sends only a body.
     */
    @POST("v3/payments/wallet/user/{userId}/recipient/{recipientId}/pay")
    Call<Response<PaymentData>> makePayment(@Path("userId") String userId, @Path("recipientId") String recipientId, @Body PaymentMandatePayload payload);

    @POST("v5/magento/placeVirtualOrder")
    Call<Response<MagentoOrderData>> placeVirtualOrder(@Body MagentoOrderPayload payload);

    @POST("v4/digitalgoods/batch")
    Call<Response<BatchData>> batch(@Body BatchPayload batch);

    /**
     * Parsed straight into TelcoList with no Response envelope, so envelope status fields are not
     * available to callers.
     */
    @GET("v5/magento/telcos")
    Call<TelcoList> getTelcoList(@Query("customer_email") String customerEmail, @Query("product_sku") String product_sku);

    /**
     * Also unwrapped: the body is parsed directly as PostPaymentResponse.
     */
    @POST("v3/recurring/postPayment")
    Call<PostPaymentResponse> recurPostPayment(@Body PostPaymentPayload recurPostPayment);

    @GET("/v5/group/links")
    Call<Response<List<WalletToken>>> getWalletTokens();

    /**
     * The body is an untyped JsonObject, so the caller builds the fields that identify the link to
     * remove.
     */
    @HTTP(method = "DELETE", path = "/v5/group/links", hasBody = true)
    Call<Response<Void>> deleteWalletToken(@Body JsonObject body);

    @GET("v5/user/account/{user_identifier}")
    Call<Response<UserSummarizedDetails>> getUserDetails(@Path("user_identifier") String userIdentifier);

    /**
     * Uses limit and offset rather than page numbers; the argument named lower is sent as offset.
     * For example, limit 10 and lower 20 give ?limit=10&offset=20.
     */
    @GET("/v5/recur/user")
    Call<Response<List<Subscription>>> getActiveSubscriptions(@Query("limit") int limit, @Query("offset") int lower);

    /**
     * Resolved against BASE_URL, so it does not reach the host in recurDeleteUrl even though the
     * path template is similar.
     */
    @DELETE("/v5/recur/{item_id}")
    Call<Response<SubscriptionResponse>> deleteSubscription(@Path("item_id") String id);

    @POST("/v5/magento/getSmartCardDetails")
    Call<Response<SmartCardData>> getSmartCardDetails(@Body SmartCardDetailsPayload smartCardDetailsPayload);

    @GET("v5/user/blocked/funds")
    Call<Response<BlockedFunds>> getBlockedFunds(@Query("page") int page, @Query("limit") int limit);

    @POST("/v5/recur/pay/{item_id}")
    Call<Response<SubscriptionResponse>> paySubscription(@Path("item_id") String id);

    @GET("v5/nebula/category/mobile-data")
    Call<Response<MobileDataCategory>> getMobileDataProducts();

    /**
     * All three filters go in the query string, and any null argument is left out of the URL.
     */
    @GET("/v5/nebula/product/form")
    Call<Response<MobileDataProducts>> getNebulaProductForInterswitch(@Query("product") String product, @Query("category") String category, @Query("owner") String owner);

    @POST("/v5/nebula/order")
    Call<Response<OrderResponse>> createQuickTellerNebulaOrder(@Body CreateOrderPayload payload);

    /**
     * The same form URL is also declared by getNebulaProductFormId and getNebulaCapriconFormId,
     * each with its own response model.
     */
    @GET("/v5/nebula/product/{id}/form")
    Call<Response<MobileDataProducts>> getMobileDataProductsById(@Path("id") String id);

    @GET("v5/nebula/category/{productType}")
    Call<Response<NebulaProductResponse>> getNebulaProduct(@Path("productType") String productType);

    @GET("v5/nebula/category/{productType}/product/{productName}")
    Call<Response<Product>> getNebulaProductByCategory(@Path("productType") String productType, @Path("productName") String productName);

    /**
     * Same path as getNebulaProduct, with an owner query parameter added.
     */
    @GET("v5/nebula/category/{productType}")
    Call<Response<NebulaProductResponse>> getNebulaProductByOwner(@Path("productType") String productType, @Query("owner") String owner);

    @GET("v5/nebula/category")
    Call<Response<List<AllCategories>>> getAllCategories();

    /**
     * Same URL as getAllCategories, with owner as the only query parameter.
     */
    @GET("v5/nebula/category")
    Call<Response<List<AllCategories>>> getNebulaProductByCategoryName(@Query("owner") String owner);

    @GET("/v5/nebula/product/{product_id}/form")
    Call<Response<MobileDataProducts>> getNebulaProductFormId(@Path("product_id") String productId);

    /**
     * Same endpoint and payload type as createQuickTellerNebulaOrder; the missing leading slash
     * does not change the resolved URL.
     */
    @POST("v5/nebula/order")
    Call<Response<OrderResponse>> purchaseMobileData(@Body CreateOrderPayload processOrderPayload);

    /**
     * PUT on the order endpoint, with a PaymentResponse object serialized as the request body.
     */
    @PUT("/v5/nebula/order")
    Call<Response<UpdateOrderResponse>> updateOrderForNebula(@Body PaymentResponse paymentResponse);

    /**
     * order/process is declared four times: here, and in processMultiChoiceOrder,
     * createNebulaCapriconOrder and createNebulaOrder. All four use CreateOrderPayload, so the
     * chosen method must match the shape the server returns for that order.
     */
    @POST("/v5/nebula/order/process")
    Call<Response<CreateQuickTellerOrder>> setNebulaOrderForQuickTeller(@Body CreateOrderPayload payload);

    @POST("/v5/nebula/order/process")
    Call<Response<MultiChoiceOrderResponse>> processMultiChoiceOrder(@Body CreateOrderPayload processOrderPayload);

    @POST("/v5/paycode/token")
    Call<Response<RequestEnvelope>> getPayCodeForPhoneNumber(@Body PayCodeRequest payCodeRequest);

    @GET("/v5/paycode")
    Call<Response<List<PayCodeTransaction>>> getAllPayCodeTransactions();

    @GET("/v5/nebula/product/{product_id}/form")
    Call<Response<CapriconFormIdResponse>> getNebulaCapriconFormId(@Path("product_id") String productId);

    @POST("/v5/nebula/order/process")
    Call<Response<CapriconOrderResponse>> createNebulaCapriconOrder(@Body CreateOrderPayload processOrderPayload);

    @POST("/v5/nebula/order/process")
    Call<Response<MobileDataProducts>> createNebulaOrder(@Body CreateOrderPayload processOrderPayload);

    /**
     * The paycode token goes in the path; no body is sent.
     */
    @DELETE("/v5/paycode/{pay_code_token}")
    Call<Response<Void>> deletePayCode(@Path("pay_code_token") String payCodeToken);

    @POST("v5/user/bvn")
    Call<Response<UpdateBvnData>> updateBvn(@Body BvnPayload bvnPayload);

}
