/*
 * Turns a File into a content Uri that the app can grant to other apps.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Content Uris for files the app shares, through the app's FileProvider (authority
 * "<package>.fileprovider", paths in res/xml/base_picker_paths.xml).
 */
public final class FileProviderUtils {
    public static Uri getUriForFile(Context context, File file) {
        // The authority must match the provider declared in the manifest. A file outside the
        // provider's configured paths throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
