/*
 * Pairs a banner's remote url with its cached file path; Gson reads and writes both under the keys
 * url and path. Value equality with a matching hashCode makes two instances holding the same pair
 * interchangeable in lists and hash sets.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A landing banner cached on the device: the remote image URL and the local file it was saved
 * to. Session keeps the list as JSON; equality covers both fields, so List.remove finds an equal
 * entry read back from that JSON.
 */
public class BannerUrl {

    @SerializedName("url")
    public String url;

    /**
     * Absolute path of the cached image file.
     */
    @SerializedName("path")
    public String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerUrl)) {
            return false;
        }
        BannerUrl other = (BannerUrl) obj;
        // A null field is equal only to null. So an entry whose path is still null never equals a
        // copy that has a path.
        return (url == null ? other.url == null : url.equals(other.url))
                && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        // Combines both fields with the usual multiplier of 31. Equal objects get equal codes
        // because equals compares exactly these two fields.
        return 31 * result + (path != null ? path.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BannerUrl{url='" + url + "', path='" + path + "'}";
    }
}
