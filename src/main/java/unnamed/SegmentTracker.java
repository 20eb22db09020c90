/*
 * Sends screen views and events to Segment analytics on behalf of the app's Tracker interface. The
 * constructor builds the Analytics client and installs it as the process-wide singleton. Every
 * tracking call first identifies the session's current user, then sends. buildProperties turns an
 * AnalyticsTracker into Segment properties, and buildTraits turns a user's details into Segment
 * traits.
 */
package unnamed;

import android.content.Context;

import com.priralor.android.api.Session;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.Map;

public class SegmentTracker implements Tracker {
    /**
     * Every Analytics.with call passes this context to reach the singleton installed in the
     * constructor.
     */
    public Context context;
    public Session session;

    public SegmentTracker(Context context, Session session) {
        this.session = session;
        // The application context is kept so the tracker does not hold on to an Activity.
        this.context = context.getApplicationContext();
        // The write key given to the Builder selects the Segment source that the events go to.
        com.segment.analytics.Analytics analytics = new com.segment.analytics.Analytics.Builder(this.context, "YOUR_SEGMENT_WRITE_KEY").build();
        // Sets the process-wide singleton, which can be set only once, so only one tracker should
        // be created.
        com.segment.analytics.Analytics.setSingletonInstance(analytics);
    }

    @Override
    public void trackScreen(String screenName) {
        // Each call identifies the current user again before sending, in case the session user has
        // changed.
        identifyUser();
        // The screen is sent with no category and with screenName as its name.
        com.segment.analytics.Analytics.with(context).screen(null, screenName);
    }

    @Override
    public void trackEvent(AnalyticsTracker tracker) {
        identifyUser();
        // The event name is the tracker's name, which buildProperties also uses for the title and
        // name properties.
        com.segment.analytics.Analytics.with(context).track(tracker.getName(), buildProperties(tracker));
    }

    public final Traits buildTraits(String fullName, String phone, String email) {
        Traits userTraits = new Traits();
        // An empty name falls back to Anonymous User, so every traits object has a name. Email and
        // phone are added only when non-empty, so a missing one is left out rather than sent
        // blank.
        if (StringUtils.isEmpty(fullName))
            fullName = "Anonymous User";
        userTraits.putName(fullName);
        if (!StringUtils.isEmpty(email))
            userTraits.putEmail(email);
        if (!StringUtils.isEmpty(phone))
            userTraits.putPhone(phone);
        return userTraits;
    }

    public final Properties buildProperties(AnalyticsTracker tracker) {
        // Title, category, name and label are copied from the tracker as they are; for example, a
        // tracker named Transfer gets title Transfer and name Transfer.
        Properties properties = new Properties()
                .putTitle(tracker.getName())
                .putCategory(tracker.getCategory())
                .putName(tracker.getName())
                .putValue("label", tracker.getLabel());
        // A missing or non-numeric value is recorded as 0.0 instead of failing the event.
        try {
            String valueStr = tracker.getValue();
            // For example, a value of "12.5" is sent as 12.5. A null value makes parseDouble throw
            // NullPointerException, and "abc" throws NumberFormatException; both lead to 0.0.
            double valueNum = Double.parseDouble(valueStr);
            properties.putValue(valueNum);
        } catch (Exception e) {
            properties.putValue(0.0);
        }
        // getExtras must return a non-null map, or the loop below throws.
        Map<String, String> temp = tracker.getExtras();
        // Extras are added last, so a key matching an earlier property overwrites it.
        for (String key : temp.keySet()) {
            properties.put(key, temp.get(key));
        }
        return properties;
    }

    public final void identifyUser() {
        // session.user() must be non-null here, and its userId alone decides which branch runs.
        String userId = session.user().userId;
        if (StringUtils.isEmpty(userId)) {
            // Users without an id are sent as "-1" with placeholder traits.
            com.segment.analytics.Analytics.with(context).identify("-1", buildTraits("Anonymous User", "000000000000", null), new Options());
        } else {
            // The userId is used as the display name for known users.
            com.segment.analytics.Analytics.with(context).identify(userId, buildTraits(userId, session.user().phone, session.user().email), new Options());
        }
    }
}
