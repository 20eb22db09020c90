/*
 * Builds resized image URLs: the original URL loses its scheme and is appended to the host string
 * from ApiModule.hostUrl. A width and fit-mode query follows, w=160 for the large form and w=80
 * for the thumbnail.
 */
package unnamed;

public class ImageUrlBuilder {

    public static String largeImageUrl(String originalUrl) {
        if (originalUrl == null) {
            return null;
        }
        return ApiModule.hostUrl("https://images.storefront.example/v2/", "v2/")
                + stripScheme(originalUrl)
                + "?w=160&scale_mode=aspect_fit";
    }

    public static String thumbnailUrl(String originalUrl) {
        if (originalUrl == null) {
            return  null;
        }
        return ApiModule.hostUrl("https://images.storefront.example/v2/", "v2/")
                + stripScheme(originalUrl)
                + "?w=80&scale_mode=aspect_fit";
    }

    public static String stripScheme(String originalUrl) {
        return originalUrl.substring(originalUrl.indexOf("//") + 2);
    }
}
