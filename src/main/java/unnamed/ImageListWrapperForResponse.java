package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The QR service's answer to a request for the user's codes: one page of them.
 */
public class ImageListWrapperForResponse extends ApiResponse {
    @SerializedName("data")
    public ArrayList<QrCodeItem> images;
}
