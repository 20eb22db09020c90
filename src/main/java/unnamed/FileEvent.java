/*
 * Gson fills code from the JSON "data" member of the response.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The QR service's answer to creating a code: the new code with its QR image.
 */
public class FileEvent extends ApiResponse {
    @SerializedName("data")
    public QrCodeItem code;
}
