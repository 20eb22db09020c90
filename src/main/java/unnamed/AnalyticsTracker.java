/*
 * Builds analytics event records from an event type, an action, an optional label, a string map of
 * parameters, a timestamp, a session id and an extra string. The shorter event constructors all
 * pass through to the six-argument one, which fills in a null label, a new empty map, the current
 * time and a null session id where they are left out. The static helpers put a "screen_name"
 * parameter into a fixed event type. getName, getCategory and getValue report action, type and
 * extra under a second set of names, next to the plain getters.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

public class AnalyticsTracker {
    public String action;
    public String eventType;
    public String label;
    public HashMap<String, String> params;
    public String sessionId;
    public Long timestamp;
    public String extra;
    /**
     * Set only by the Tracker constructor, which leaves every event field null; the event
     * constructors leave this null instead.
     */
    public Tracker tracker;

    /**
     * The app's analytics entry point: reports through the given tracker.
     */
    public AnalyticsTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public AnalyticsTracker(String eventType, String action) {
        // Only this two-argument form creates the map; the other constructors store whatever map
        // the caller passes, without copying it.
        this(eventType, action, null, new HashMap<String, String>());
    }

    public AnalyticsTracker(String eventType, String action, HashMap<String, String> params) {
        this(eventType, action, null, params);
    }

    public AnalyticsTracker(String eventType, String action, String label, HashMap<String, String> params) {
        // The timestamp is the current time in milliseconds since the epoch, read when the event
        // is built.
        this(eventType, action, label, params, Long.valueOf((new Date()).getTime()));
    }

    public AnalyticsTracker(String eventType, String action, String label, HashMap<String, String> params, Long timestamp) {
        this(eventType, action, label, params, timestamp, null);
    }

    public AnalyticsTracker(String eventType, String action, String label, HashMap<String, String> params, Long timestamp, String sessionId) {
        this.eventType = eventType;
        this.action = action;
        this.label = label;
        this.params = params;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    public static AnalyticsTracker buttonClick(String screenName, String action) {
        return AnalyticsTracker.buttonClickWithLabel(screenName, action, null);
    }

    public static AnalyticsTracker buttonClickWithLabel(String screenName, String action, String label) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        // A null or empty label takes the three-argument constructor, so both end up as a null
        // label; a label of "" therefore prints as null in toString.
        return TextUtils.isEmpty(label) ? new AnalyticsTracker("Button Click", action, params) : new AnalyticsTracker("Button Click", action, label, params);
    }

    public static AnalyticsTracker checkboxStateChange(String screenName, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        return new AnalyticsTracker("Checkbox State Change", action, params);
    }

    public static AnalyticsTracker navItemClick(String screenName, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        return new AnalyticsTracker("Nav Item Click", action, null, params);
    }

    public static AnalyticsTracker withExtra(String eventType, String action, String extra) {
        AnalyticsTracker apsalarTracker = new AnalyticsTracker(eventType, action);
        // Events built by the constructors have a null extra, which is what getValue reports; this
        // helper fills it in and leaves params as a new empty map.
        apsalarTracker.setExtra(extra);
        return apsalarTracker;
    }

    /** The event's name as reported: its action. */
    public String getName() {
        return this.action;
    }

    /** The event's category as reported: its type. */
    public String getCategory() {
        return this.eventType;
    }

    /** The event's value as reported: its extra. */
    public String getValue() {
        return this.extra;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this event's parameters.
     */
    public HashMap<String, String> getExtras() {
        return this.params;
    }

    public String getAction() {
        return this.action;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getLabel() {
        return this.label;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // params is dereferenced here, so toString needs an event built with a non-null map; an
        // instance made with only a Tracker has none.
        return eventType + ", " + action + ", " + label + ", " + params.toString() + "; " + timestamp + ", " + sessionId + ", ";
    }
}
