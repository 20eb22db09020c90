/*
 * Both requests build their URLs with the inherited url helper and hand them to send. Uploads name
 * FileEvent as their response class, deletes SuccessResponse, and both name
 * RegistrationFailureEvent as the error class. The callbacks and the progress and cancel flags go
 * unchanged to QrCodeApiCall.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Creates and deletes the user's QR codes at the QR service. submit uploads a new item with its
 * picture (POST codes, multipart) and answers with a FileEvent holding the new code; execute
 * deletes a code (DELETE codes/{item_code}) and answers with a SuccessResponse.
 */
public class CreateCodeTask extends QrCodeApiCall {
    /**
     * The Bundle key of the picture's file path; the file goes up as the "image" part.
     */
    public static final String KEY_IMAGE = "image";

    public CreateCodeTask(Context context, RegistrationCallbacks callbacks, boolean showProgress, boolean cancelable) {
        super(context, callbacks, showProgress, cancelable);
    }

    /**
     * Every String entry of the Bundle becomes a form field, but for the picture's path under
     * KEY_IMAGE, which becomes the file part. Null values are left out.
     */
    public void submit(Bundle fields) {
        UploadRequest request = new UploadRequest(url("codes"));
        request.setName(KEY_IMAGE);
        for (String key : fields.keySet()) {
            // Bundle.getString gives null for a key holding a non-String value, so such entries
            // are skipped along with null ones.
            String value = fields.getString(key);
            if (value != null) {
                // ApiClient sends the field named "binary" as the file.
                request.putString(KEY_IMAGE.equals(key) ? "binary" : key, value);
            }
        }
        send(request);
    }

    public void execute(final String itemCode) {
        // An anonymous request is built for each call; it captures itemCode, which is why the
        // parameter is final.
        send(new DeleteRequest<SuccessResponse, RegistrationFailureEvent>() {
            @Override
            public String getBody() {
                // The DELETE still carries a body: an empty JSON object.
                return "{}";
            }

            @Override
            public String getUrl() {
                return url("codes/" + itemCode);
            }

            @Override
            public Object getTag() {
                // The tag includes the item code, so deletes of different codes get different
                // tags.
                return "qr_code_delete_" + itemCode;
            }

            @Override
            public int getTimeout() {
                // Half the upload's timeout of 60, in the same units.
                return 30;
            }

            @Override
            public Class<SuccessResponse> getResponseClass() {
                return SuccessResponse.class;
            }

            @Override
            public Class<RegistrationFailureEvent> getErrorClass() {
                return RegistrationFailureEvent.class;
            }
        });
    }

    /**
     * The multipart upload of a new code.
     */
    public static class UploadRequest extends MultipartRequest<FileEvent, RegistrationFailureEvent> {
        public UploadRequest(String url) {
            super(url);
        }

        @Override
        public Object getTag() {
            // Every upload goes to url("codes"), so uploads from one task share this tag, while
            // deletes carry the item code instead.
            return url;
        }

        @Override
        public int getTimeout() {
            return 60;
        }

        @Override
        public Class<FileEvent> getResponseClass() {
            return FileEvent.class;
        }

        @Override
        public Class<RegistrationFailureEvent> getErrorClass() {
            return RegistrationFailureEvent.class;
        }
    }
}
