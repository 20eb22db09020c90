package unnamed;

/**
 * Where screens and events are reported; AnalyticsTracker2 sends them to the analytics service.
 */
public interface Tracker {
    void trackScreen(String screenName);

    void trackEvent(AnalyticsTracker tracker);
}
