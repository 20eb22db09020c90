/*
 * Stand-in for New Relic's agent (not served by any registry): passes the call straight to
 * JSONArray.
 */
package com.newrelic.agent.android.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public final class JSONArrayInstrumentation {
    public static String toString(JSONArray array) {
        return array.toString();
    }

    public static String toString(JSONArray array, int indentSpaces) throws JSONException {
        return array.toString(indentSpaces);
    }
}
