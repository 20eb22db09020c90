/*
 * Base Retrofit callback for calls whose body comes wrapped in the app's Response envelope. It
 * shows the progress indicator when it is built and marks itself cancelled if that indicator is
 * cancelled. On each reply it first checks the Config-Version header and then routes the result.
 * Successful envelopes go through interceptResponse to onSuccess, while HTTP errors are parsed by
 * tryToParse and, like transport failures, pass through handleFailure. handleFailure deals with
 * some server codes itself and passes the rest to the subclass's onFailure.
 */
package com.priralor.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.priralor.android.App;
import com.priralor.android.R;
import com.priralor.android.services.AppSettingsService;
import com.priralor.android.ui.landingscreen.BannerActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import unnamed.DateUtils;
import unnamed.NetworkUtils;
import unnamed.StringUtils;

public abstract class Callback<T> implements retrofit2.Callback<Response<T>> {
    public static final JsonParser parser = new JsonParser();

    /**
     * Set only by the indicator's cancel action; it does not stop the HTTP call, it only stops the
     * reply from being handled.
     */
    public boolean cancelled;
    /**
     * The retry reuses this same callback object, so the flag carries over and limits the
     * token-clearing retry to one per callback.
     */
    public boolean retriedOnNoAccessToken;
    /**
     * When true, a successful reply leaves the indicator showing so a following call can keep it;
     * failures still dismiss it.
     */
    public boolean chained;
    public ProgressIndicator indicator;
    /**
     * Weak, so a pending call does not keep an activity alive; once the context is collected,
     * replies are dropped.
     */
    public WeakReference<Context> contextRef;
    public Call<Response<T>> call;

    public Callback(Context context, ProgressIndicator indicator) {
        this(context, indicator, false);
    }

    public Callback(Context context, ProgressIndicator indicator, boolean chained) {

        this.contextRef = new WeakReference<>(context);
        this.indicator = indicator;
        this.chained = chained;

        // The indicator appears as soon as the callback is built, so build it just before
        // enqueueing the call.
        if (this.indicator != null && !this.indicator.isShowing()) {
            this.indicator.show();
        }

        if (indicator != null) {
            indicator.onCancel(() -> cancelled = true);
        }
    }

    public abstract void onFailure(Response<JsonObject> error);

    public abstract void onSuccess(T body);

    /**
     * Returning true tells onResponse the subclass has handled the success envelope, and onSuccess
     * is then skipped.
     */
    public boolean interceptResponse(Response<T> response) {
        return false;
    }

    /**
     * Runs for every reply, including error replies and replies to cancelled callbacks.
     */
    private void checkAppSettingsHeaders(retrofit2.Response<Response<T>> response) {
        Context ctx = contextRef.get();

        if (ctx == null) {
            return;
        }

        Session session = ((App) ctx.getApplicationContext()).getAppComponent().getSession();
        String configVersionHeader = response.headers().get("Config-Version");
        // A missing header leaves 0, which forces a refresh only if the stored value is below 0.
        long configVersion = 0;

        if (configVersionHeader != null) {
            configVersion = DateUtils.parseTime(configVersionHeader, "yyyy-MM-dd HH:mm:ss");
        }

        // Newer server config than the stored one: force a settings refresh
        if (configVersion > session.appSettingsLastUpdated()) {
            Intent intent = new Intent(ctx, AppSettingsService.class);
            intent.putExtra("force", true);
            ctx.startService(intent);
        }
    }

    private void clearAccessToken() {
        Context ctx = contextRef.get();

        if (ctx == null) {
            return;
        }

        Session session = ((App) ctx.getApplicationContext()).getAppComponent().getSession();
        // Both the token and its expiry are cleared, so the retried call goes out without the old
        // token.
        session.saveAccessToken(null);
        session.saveAccessTokenExpires(0);
    }

    private void handleFailure(Call<Response<T>> call, Response<JsonObject> response) {

        if( indicator != null && indicator.isShowing()){
            indicator.dismiss();
        }

        Context ctx = contextRef.get();

        if (ctx == null) {
            return;
        }

        // Stored so retryCall has a call to clone.
        this.call = call;

        // A second E0001 after the retry fails every branch below and reaches onFailure.
        if ("E0001".equals(response.code) && !retriedOnNoAccessToken) {
            // No access token: clear the stored one and retry the call once
            this.clearAccessToken();
            // The retry is asynchronous, so the flag set on the next line is already true when the
            // retried reply arrives.
            this.retryCall(this);
            this.retriedOnNoAccessToken = true;
        } else if ("E0200".equals(response.code) && (ctx instanceof Activity)) {
            // E0200: this app version is no longer accepted, ask the user to update
            new android.app.AlertDialog.Builder(ctx)
                    .setTitle(R.string.title_dialog_update_app)
                    .setMessage(response.message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.button_text_update_app, (dialog, which) -> {
                        // Opens the store page for this app's own package name.
                        Uri playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
                    })
                    .show();
        } else if ("E0234".equals(response.code) && (ctx instanceof Activity)) {
            // This code and E0200 are handled here only when the context is an Activity; with any
            // other context they reach onFailure.
            Session session = ((App) ctx.getApplicationContext()).getAppComponent().getSession();
            Toast.makeText(ctx, response.getMessage(), Toast.LENGTH_LONG).show();
            session.clearUser();
            ctx.startActivity(BannerActivity.createIntent(ctx, true));
        } else {
            this.onFailure(response);
        }
    }

    /**
     * Shows the indicator again because handleFailure dismissed it. The stored call is cloned
     * because a Retrofit Call runs only once, so this works only after handleFailure has stored a
     * call.
     */
    public void retryCall(Callback<T> callback) {

        if (this.indicator != null && !this.indicator.isShowing()) {
            this.indicator.show();
        }

        this.call.clone().enqueue(callback);
        this.call = null;
    }

    /**
     * Starts from a generic error envelope. Any non-empty body text becomes the message, and for a
     * JSON body the status, message, code and data fields then override it; an HTML error page,
     * for example, ends up with its raw text as the message.
     */
    private Response<JsonObject> tryToParse(ResponseBody errorBody) {

        Response<JsonObject> response = new Response<>();
        response.setStatus("error");
        response.setCode("");
        response.setMessage("Server error. Please try again.");

        try {
            if (errorBody == null) {
                throw new IOException();
            }

            // Reads and consumes the body, which can be read only once.
            String bodyAsString = errorBody.string();
            MediaType contentType = errorBody.contentType();
            String subtype = null;

            if (contentType != null) {
                subtype = contentType.subtype();
            }

            if (StringUtils.isEmpty(bodyAsString)) {
                throw new IOException();
            }

            response.setMessage(bodyAsString);

            // Only a subtype of exactly "json" is parsed; "application/problem+json" has the
            // subtype "problem+json" and keeps the raw text.
            if (!"json".equals(subtype)) {
                throw new IOException();
            }

            JsonElement json = parser.parse(bodyAsString);

            if (json.isJsonObject()) {
                JsonObject errorBodyParsed = json.getAsJsonObject();

                JsonElement statusElement = errorBodyParsed.get("status");

               if (statusElement != null && !(statusElement instanceof JsonNull)) {
                    response.setStatus(statusElement.getAsString());
                }

                JsonElement messageElement = errorBodyParsed.get("message");

                if (messageElement != null && !(messageElement instanceof JsonNull)) {
                    response.setMessage(messageElement.getAsString());
                }

                JsonElement codeElement = errorBodyParsed.get("code");

                if (codeElement != null && !(codeElement instanceof JsonNull)) {
                    response.setCode(codeElement.getAsString());
                }

                JsonElement dataElement = errorBodyParsed.get("data");

                // Data is kept only when it is an object; arrays and plain values are dropped.
                if (dataElement != null && (dataElement instanceof JsonObject)) {
                    response.setData(dataElement.getAsJsonObject());
                }
            }

            return response;
        } catch (IOException | JsonParseException | IllegalStateException | UnsupportedOperationException ignored) {
            // Malformed JSON, or a field that is not a plain value, keeps the fallback.
        }

        return response;
    }

    @Override
    public void onFailure(Call<Response<T>> call, Throwable error) {

        if (cancelled) {
            return;
        }

        if (contextRef.get() == null) {
            return;
        }

        if (this.indicator != null && this.indicator.isShowing()) {
            indicator.dismiss();
        }

        Response<JsonObject> response = new Response<>();
        response.setStatus("network error");

        // Without a network, the status becomes the localized no-internet text in place of
        // "network error".
        if(!NetworkUtils.isNetworkAvailable(contextRef.get())){
            response.setStatus(contextRef.get().getString(R.string.internet_unavailble));
        }

        response.setCode("");

        if (error instanceof JsonParseException) {
            error.printStackTrace();
            response.setMessage("We are unable to process your request. Please try again.");
        } else {
            // The message comes straight from the throwable and can be null.
            response.setMessage(error.getMessage());
        }

        this.handleFailure(call, response);
        return;
    }

    @Override
    public void onResponse(Call<Response<T>> call, retrofit2.Response<Response<T>> res) {
        this.checkAppSettingsHeaders(res);

        if (cancelled) {
            return;
        }

        if (contextRef.get() == null) {
            return;
        }


        // Chained callbacks leave the indicator up after a reply so the next call in the chain can
        // keep it.
        if (!chained) {
            if (this.indicator != null && this.indicator.isShowing()) {
                this.indicator.dismiss();
            }
        }

        Response<T> response;

        if (res.isSuccessful()) {
            response = res.body();
        } else {
            // Unchecked cast: the error envelope travels as Response<T> and is cast back before
            // handleFailure, which works because generics are erased at run time.
            response = (Response<T>) this.tryToParse(res.errorBody());
        }

        // A successful HTTP status with no body throws on the callback thread rather than reaching
        // onFailure.
        if (response == null) {
            throw new RuntimeException("Received null response from server (url=" + res.raw().request().url().toString() + ")");
        }

        // Success is judged by the envelope, not the HTTP status, so a 2xx reply with an error
        // envelope still goes to handleFailure.
        if (response.isSuccessful()) {
            if (!interceptResponse(response)) {
                onSuccess(response.data);
            }
        } else {
            handleFailure(call, (Response<JsonObject>) response);
        }
    }
}
