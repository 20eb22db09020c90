/*
 * Stand-in for New Relic's agent (not served by any registry): passes the call straight to
 * JSONObject.
 */
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    public static String toString(JSONObject object) {
        return object.toString();
    }
}
