/*
 * Holds one QR code entry, which Gson maps from the service's JSON field names onto these fields.
 * PreferenceStore uses the same mapping to store the list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's QR codes as the QR service lists it: the code, the picture of the QR code
 * itself (fileUri) and the item it sells. Serializable so a list survives in a saved state.
 */
public class QrCodeItem implements Serializable {
    /**
     * Fixed, so a copy in saved state still reads back after compatible changes to the class.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("item_code")
    public String code;

    /**
     * Address of the QR code image.
     */
    @SerializedName("file_uri")
    public String fileUri;

    @SerializedName("item_name")
    public String name;

    @SerializedName("reference")
    public String reference;

    /**
     * Address of the item's own picture; empty when the item has none.
     */
    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("image_path")
    public String imagePath;
}
