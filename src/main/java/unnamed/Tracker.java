/*
 * Implementations receive screen names as text and events as AnalyticsTracker objects.
 */
package unnamed;

/**
 * Where screens and events are reported; SegmentTracker sends them to the analytics service.
 */
public interface Tracker {
    void trackScreen(String screenName);

    void trackEvent(AnalyticsTracker tracker);
}
