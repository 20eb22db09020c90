/*
 * Fetches one page of the user's QR codes by handing an anonymous GetRequest to the send method
 * inherited from QrCodeApiCall. That request object supplies the query parameters, the endpoint
 * path, a tag, a timeout and the classes that the success and error bodies are read into. Each
 * further page needs another loadPage call.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the QR service for one page of the user's QR codes (GET codes?page=N); the answer is an
 * ImageListWrapperForResponse, a failure a QrCodesFailureEvent.
 */
public class QrCodesRequest extends QrCodeApiCall {

    public QrCodesRequest(Context context, RegistrationCallbacks callbacks, boolean showProgress, boolean cancelable) {
        super(context, callbacks, showProgress, cancelable);
    }

    /**
     * Pages count from 1.
     */
    public void loadPage(final int page) {
        send(new GetRequest<ImageListWrapperForResponse, QrCodesFailureEvent>() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The page number goes into the query as decimal text, so page 3 is sent as
                // page=3.
                params.put("page", String.valueOf(page));
                return params;
            }

            @Override
            public String getUrl() {
                return url("codes");
            }

            @Override
            public Object getTag() {
                // The tag includes the page number, so requests for different pages get different
                // tags; for example, page 2 gives qr_codes_page_2.
                return "qr_codes_page_" + page;
            }

            @Override
            public int getTimeout() {
                return 30;
            }

            @Override
            public Class<ImageListWrapperForResponse> getResponseClass() {
                return ImageListWrapperForResponse.class;
            }

            @Override
            public Class<QrCodesFailureEvent> getErrorClass() {
                return QrCodesFailureEvent.class;
            }
        });
    }
}
