package com.priralor.android.api;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This marker lets the New Relic agent recognise the class's OkHttp body calls.
 */
@Instrumented
public class Responses {
    /**
     * This is a JSON body shaped like a server error envelope, so callers can parse local failures
     * the same way as server errors.
     */
    public static final String NO_ACCESS_TOKEN = "{"
            + "\"status\": \"error\","
            + "\"code\": \"\","
            + "\"message\": \"Could not retrieve access token.\""
            + "}";

    public static final String NO_INTERNET = "{"
            + "\"status\": \"error\","
            + "\"code\": \"E000..NO INTERNET\","
            + "\"message\": \"Please check your internet connection and try again.\""
            + "}";

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Produce a Response for a body since access token could not be retrieved.
     *
     * @param chain the interceptor chain whose request is answered
     * @return HTTP 401, no access token response
     */
    public static Response noAccessToken(Interceptor.Chain chain) {
        // This builds a synthetic response that is never sent to the network. The interceptor
        // returns it so the call fails with a 401 without reaching the server.
        Response.Builder builder = new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .message("No access token");
        ResponseBody ____BODY = ResponseBody.create(MEDIA_TYPE_JSON, NO_ACCESS_TOKEN);
        // The instanceof test is always true here, so the body is always attached through the New
        // Relic wrapper.
        builder = (builder instanceof Response.Builder) ? OkHttp3Instrumentation.body(builder, ____BODY) : builder.body(____BODY);

        // A sent time of -1 marks that no request was transmitted, and the received time is the
        // time of construction.
        builder.sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Produce a Response for a body since there is no internet access
     *
     * @param chain the interceptor chain whose request is answered
     * @return HTTP 404, connection error
     */
    public static Response noInternet(Interceptor.Chain chain) {
        // No connectivity is reported as HTTP 404, so callers cannot tell it apart from a real 404
        // by status alone. They have to read the body's code.
        Response.Builder builder = new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(404)
                .message("Connection error");
        ResponseBody ____BODY = ResponseBody.create(MEDIA_TYPE_JSON, NO_INTERNET);
        builder = (builder instanceof Response.Builder) ? OkHttp3Instrumentation.body(builder, ____BODY) : builder.body(____BODY);

        builder.sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis());
        return builder.build();
    }
}
