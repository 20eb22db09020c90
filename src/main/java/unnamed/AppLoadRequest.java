/*
 * Tallies app-load records from an event batch by their content and serializes the tallies as a
 * JSON array. recordAppLoads copies each JSON-backed item into a map and uses that map as the key
 * into counts, so records with equal contents share one LoadCounter; the last record counted is
 * flagged as current. toJsonArray turns each key and counter into an object with appLoads, count
 * and current. writeTo sends that array as compact UTF-8, and toString renders it with a
 * four-space indent.
 */
package unnamed;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class AppLoadRequest implements JsonStreamable {
    /**
     * Keys are maps compared by content, so two records with the same key/value pairs land on one
     * counter, and counts keep growing across calls on the same instance.
     */
    public Map counts = new HashMap();

    @Override
    public final JsonStreamable recordAppLoads(EventBatch batch) {
        Map lastAppLoads = null;
        for (FileStore item : (List<FileStore>) batch.getItems()) {
            Map appLoads;
            // Items that are not JsonFileStore, or whose readJson gives null, are skipped and
            // never counted.
            if (item instanceof JsonFileStore) {
                JSONObject json = (JSONObject) item.readJson();
                if (json != null) {
                    appLoads = new HashMap(json.length());
                    Iterator keys = json.keys();
                    while (keys.hasNext()) {
                        String str = (String) keys.next();
                        appLoads.put(str, json.opt(str));
                    }
                } else {
                    appLoads = null;
                }
            } else {
                appLoads = null;
            }
            if (appLoads != null) {
                LoadCounter counter = (LoadCounter) this.counts.get(appLoads);
                if (counter == null) {
                    counter = new LoadCounter();
                    this.counts.put(appLoads, counter);
                }
                // Example: records A, B, A give counts A=2 and B=1, and A ends up current because
                // it was counted last.
                counter.count++;
                lastAppLoads = appLoads;
            }
        }
        // The most recently seen app load is marked as the current one.
        if (lastAppLoads != null) {
            ((LoadCounter) this.counts.get(lastAppLoads)).current = true;
        }
        return this;
    }

    public final JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
            Map map = (Map) entry.getKey();
            JSONObject json = new JSONObject(map);
            LoadCounter loadCounter = (LoadCounter) entry.getValue();
            try {
                // If a put throws, that record is left out and the loop goes on with the rest.
                array.put(new JSONObject().put("appLoads", json).put("count", loadCounter.count).put("current", loadCounter.current));
            } catch (JSONException e) {
            }
        }
        return array;
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        JSONArray array = toJsonArray();
        // The array here is always a JSONArray, so the JSONArrayInstrumentation branch is the one
        // taken.
        outputStream.write((!(array instanceof JSONArray) ? array.toString() : JSONArrayInstrumentation.toString(array)).getBytes("UTF8"));
    }

    @Override
    public final String toString() {
        String str;
        try {
            JSONArray array = toJsonArray();
            str = !(array instanceof JSONArray) ? array.toString(4) : JSONArrayInstrumentation.toString(array, 4);
        } catch (JSONException e) {
            CrittercismLogger.i("Unable to turn AppLoadRequest into a string", e);
            str = null;
        }
        return str;
    }

    public static final class AppLoadRequestFactory implements RequestFactory {
        @Override
        public final JsonStreamable create(ItemInfo itemInfo) {
            return new AppLoadRequest();
        }
    }

    public static final class LoadCounter {
        public boolean current;
        public int count;

        public LoadCounter() {
            this.current = false;
            this.count = 0;
        }
    }
}
