/*
 * Reads an entire file into a UTF-8 string.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A file whose whole content is read as text (readJson; JsonFileStore parses it). */
public class FileStore {
    public final File file;

    public FileStore(File file) {
        this.file = file;
    }

    public Object readJson() {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length(). The loop stops early if the file ends
            // sooner, and only the bytes actually read are decoded. A missing or unreadable file
            // gives null.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
