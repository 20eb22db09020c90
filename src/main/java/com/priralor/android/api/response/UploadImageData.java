/*
 * Gson-mapped result of an image upload, giving the user id and the stored image path.
 */
package com.priralor.android.api.response;

import com.google.gson.annotations.SerializedName;

public class UploadImageData {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("image_path")
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Prints both fields in a readable form; a null field shows as "null".
     */
    @Override
    public String toString() {
        return "UploadImageData{" +
                "userId='" + userId + '\'' +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }
}
