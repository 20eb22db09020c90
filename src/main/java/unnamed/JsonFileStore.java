/*
 * FileStore whose readJson parses the text read by the base class into a JSONObject, and returns
 * null when that text is not valid JSON. The nested factory builds each instance through the
 * constructor whose byte argument is ignored.
 */
package unnamed;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFileStore extends FileStore {

    public static final class JsonFileStoreFactory extends FileStoreFactory {

        @Override
        public final FileStore createStore(File storeFile) {
            return new JsonFileStore(storeFile, (byte) 0);
        }
    }

    public JsonFileStore(final File storeFile, byte b) {
        this(storeFile);
    }

    public JsonFileStore(final File file) {
        super(file);
    }

    // Unparseable content yields null.
    @Override
    public final Object readJson() {
        JSONObject json = null;
        try {
            json = new JSONObject((String) super.readJson());
        } catch (JSONException e) {
        }
        return json;
    }
}
