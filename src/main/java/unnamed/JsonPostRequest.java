/*
 * Base for API requests that post a JSON body. The URL is fixed at construction, the typed put
 * methods add entries to postParams, and toJsonString serializes those entries through the New
 * Relic instrumentation helper.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class JsonPostRequest<T, W> implements ApiRequest<T, W> {

    @SerializedName("url")
    public String url;

    @SerializedName("postParams")
    public JSONObject postParams;

    public JsonPostRequest(String url) {
        this.url = url;
        postParams = new JSONObject();

    }

    /**
     * Each put replaces any earlier value under the same key. A JSONException is only printed, and
     * the key is then left as it was.
     */
    public void putArray(String key, JSONArray val) {
        try {
            this.postParams.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putInt(String key, int val) {
        try {
            this.postParams.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putMap(String key, Map val) {
        try {
            // The map is wrapped in a JSONObject, so it is sent as a nested object under the key.
            this.postParams.put(key, new JSONObject(val));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String val) {
        try {
            this.postParams.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toJsonString() {
      // postParams is declared as a JSONObject, so the test holds whenever the field is non-null,
      // and serialization goes through the instrumented toString.
      return (postParams instanceof JSONObject ? JSONObjectInstrumentation.toString(postParams) : postParams.toString());

    }

    public JSONObject getPostParams() {
        return postParams;
    }

    public String getUrl() {
        return url;
    }
}
