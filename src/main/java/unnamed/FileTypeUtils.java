/*
 * Maps a file name's extension to a FileType, which carries a description string resource and an
 * icon shared by all types.
 */
package unnamed;

import com.priralor.android.R;

import java.io.File;
import java.util.Locale;

/** The kind of a picked file, from its extension: its icon and description. */
public final class FileTypeUtils {
    public enum FileType {
        IMAGE(R.string.file_type_image),
        PDF(R.string.file_type_pdf),
        DOCUMENT(R.string.file_type_document),
        OTHER(R.string.file_type_other);

        public final int description;

        FileType(int description) {
            this.description = description;
        }

        public int getIcon() {
            // Every type returns the same drawable.
            return R.drawable.ic_file_type;
        }

        public int getDescription() {
            return description;
        }
    }

    public static FileType getFileType(File file) {
        // Locale.US keeps lower-casing independent of the device language, so "PHOTO.JPG" still
        // matches "jpg".
        String name = file.getName().toLowerCase(Locale.US);
        // With no dot, lastIndexOf returns -1, so the whole name is used as the extension and
        // "readme" falls to OTHER. Only the last extension counts, so "a.tar.gz" gives "gz", which
        // is also OTHER.
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return FileType.IMAGE;
            case "pdf":
                return FileType.PDF;
            case "doc":
            case "docx":
            case "txt":
            case "rtf":
            case "odt":
                return FileType.DOCUMENT;
            default:
                return FileType.OTHER;
        }
    }
}
