/*
 * Keeps one app's measurement metadata, identified by a non-empty app id: identifiers, open and
 * bundle times, counters and a session token, all starting at Java defaults (0, null, false). The
 * constructor and every method call checkOnWorkerThread on the helper's scheduler, so the record
 * is meant to be touched only from that worker thread. Setters compare the incoming value with the
 * stored one and OR the result into dirty, so dirty reports whether any setter stored a change
 * since the last clearDirty. Setting a value back to its old one does not clear dirty; only
 * clearDirty does.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.text.TextUtils;

public final class AppMetadataRecord {
    /**
     * Shared helper that supplies both the scheduler for the thread check and the logger used on
     * bundle index overflow.
     */
    public final MeasurementHelper measurement;
    /**
     * Fixed at construction; it and measurement are the only fields without a setter.
     */
    public final String appId;
    /**
     * These fields are public, so a direct write skips both the worker-thread check and the dirty
     * tracking that the setters perform.
     */
    public long lastBundleTime;
    public long lastHeartbeat;
    /**
     * Through the methods it never goes negative: setBundleIndex rejects negatives and
     * incrementBundleIndex wraps to 0 after passing Integer.MAX_VALUE.
     */
    public long bundleIndex;
    /**
     * True once any setter stored a different value or the bundle index was incremented; reset
     * only by clearDirty.
     */
    public boolean dirty;
    public String appInstanceId;
    public String firebaseInstanceId;
    public String googleAppId;
    public String appVersion;
    public long firstOpenTime;
    public long lastOpenTime;
    public long lastCheckTime;
    public String appLanguage;
    public long timeZoneOffset;
    public long trialStartTime;
    public String installerPackage;
    public boolean measurementEnabled;
    public long lastLogTime;
    /**
     * Read and cleared in one step by consumeSessionToken.
     */
    public String sessionToken;
    public long sessionCount;
    public long eventCount;
    public long lastEventTime;
    public long dailyCounter;
    public long dailyRollTime;
    public long lastRefreshTime;

    /**
     * A null helper or a null or empty app id fails in Preconditions before any field is set; the
     * thread check runs last, after both fields are assigned.
     */
    public AppMetadataRecord(MeasurementHelper measurement, String appId) {
        Preconditions.checkNotNull(measurement);
        Preconditions.checkNotEmpty(appId);
        this.measurement = measurement;
        this.appId = appId;
        measurement.getScheduler().checkOnWorkerThread();
    }

    /**
     * Getters only read and never change dirty, but they still enforce the worker-thread check.
     */
    public final long getLastBundleTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastBundleTime;
    }

    public final void setLastEventTime(long lastEventTime) {
        this.measurement.getScheduler().checkOnWorkerThread();
        // Comparison happens before assignment, so dirty turns true only on a real change; for
        // example lastEventTime 100 set to 100 leaves dirty as it was, set to 200 makes it true.
        this.dirty |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public final long getLastHeartbeat() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastHeartbeat;
    }

    /**
     * Advances the bundle index by one, wrapping to 0 past Integer.MAX_VALUE: 2147483647 becomes
     * 2147483648, which exceeds the limit, so a warning is logged and the index becomes 0.
     */
    public final void incrementBundleIndex() {
        this.measurement.getScheduler().checkOnWorkerThread();
        // The sum is computed in a long, so 2147483647 + 1 does not overflow before the
        // comparison.
        long max = this.bundleIndex + 1;
        if (max > 2147483647L) {
            // The warning carries the app id as returned by LogOwner.sanitize.
            this.measurement.getLogger().getWarningLogger().log("Bundle index overflow. appId", LogOwner.sanitize(this.appId));
            max = 0;
        }
        // Set without comparing old and new values, unlike the plain setters.
        this.dirty = true;
        this.bundleIndex = max;
    }

    public final long getSessionCount() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.sessionCount;
    }

    public final long getEventCount() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.eventCount;
    }

    public final long getLastEventTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastEventTime;
    }

    public final long getDailyCounter() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.dailyCounter;
    }

    public final long getLastRefreshTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastRefreshTime;
    }

    public final long getDailyRollTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.dailyRollTime;
    }

    public final String getSessionToken() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.sessionToken;
    }

    /**
     * Returns the current token and clears it through setSessionToken(null), so a non-null token
     * marks the record dirty and a second call returns null.
     */
    public final String consumeSessionToken() {
        this.measurement.getScheduler().checkOnWorkerThread();
        String str = this.sessionToken;
        // Going through the setter, rather than assigning the field, is what makes clearing a
        // non-null token count as a change.
        this.setSessionToken(null);
        return str;
    }

    public final long getLastLogTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastLogTime;
    }

    public final void setDailyCounter(long dailyCounter) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.dailyCounter != dailyCounter;
        this.dailyCounter = dailyCounter;
    }

    public final void setLastRefreshTime(long lastRefreshTime) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastRefreshTime != lastRefreshTime;
        this.lastRefreshTime = lastRefreshTime;
    }

    public final void setDailyRollTime(long dailyRollTime) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.dailyRollTime != dailyRollTime;
        this.dailyRollTime = dailyRollTime;
    }

    public final void setLastLogTime(long lastLogTime) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastLogTime != lastLogTime;
        this.lastLogTime = lastLogTime;
    }

    public final void setAppInstanceId(String appInstanceId) {
        this.measurement.getScheduler().checkOnWorkerThread();
        // String setters compare through StringUtils.equals before storing, marking dirty only
        // when it reports a difference.
        this.dirty |= !StringUtils.equals(this.appInstanceId, appInstanceId);
        this.appInstanceId = appInstanceId;
    }

    public final void setFirebaseInstanceId(String firebaseInstanceId) {
        this.measurement.getScheduler().checkOnWorkerThread();
        // An empty string is normalized to null before the comparison and the store, so
        // getFirebaseInstanceId returns null after either input.
        String firebase = TextUtils.isEmpty(firebaseInstanceId) ? null : firebaseInstanceId;
        this.dirty |= !StringUtils.equals(this.firebaseInstanceId, firebase);
        this.firebaseInstanceId = firebase;
    }

    public final void setGoogleAppId(String gmpAppId) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= !StringUtils.equals(this.googleAppId, gmpAppId);
        this.googleAppId = gmpAppId;
    }

    public final void setAppVersion(String appVersion) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= !StringUtils.equals(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final void setAppLanguage(String appLanguage) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= !StringUtils.equals(this.appLanguage, appLanguage);
        this.appLanguage = appLanguage;
    }

    public final void setSessionToken(String sessionToken) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= !StringUtils.equals(this.sessionToken, sessionToken);
        this.sessionToken = sessionToken;
    }

    public final String getInstallerPackage() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.installerPackage;
    }

    /**
     * appId is final, yet its getter still goes through the thread check like the rest.
     */
    public final String getAppId() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.appId;
    }

    public final String getAppInstanceId() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.appInstanceId;
    }

    public final String getFirebaseInstanceId() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.firebaseInstanceId;
    }

    public final void setInstallerPackage(String installerPackage) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= !StringUtils.equals(this.installerPackage, installerPackage);
        this.installerPackage = installerPackage;
    }

    public final void setMeasurementEnabled(boolean enabled) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.measurementEnabled != enabled;
        this.measurementEnabled = enabled;
    }

    public final void setFirstOpenTime(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.firstOpenTime != value;
        this.firstOpenTime = value;
    }

    public final void setLastOpenTime(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastOpenTime != value;
        this.lastOpenTime = value;
    }

    public final void setLastCheckTime(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastCheckTime != value;
        this.lastCheckTime = value;
    }

    public final void setTimeZoneOffset(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.timeZoneOffset != value;
        this.timeZoneOffset = value;
    }

    public final void setTrialStartTime(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.trialStartTime != value;
        this.trialStartTime = value;
    }

    public final void setBundleIndex(long value) {
        // A negative value throws IllegalArgumentException before the thread check, leaving the
        // index and dirty untouched.
        Preconditions.checkArgument(value >= 0);
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.bundleIndex != value;
        this.bundleIndex = value;
    }

    public final void setLastBundleTime(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastBundleTime != value;
        this.lastBundleTime = value;
    }

    public final void setLastHeartbeat(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastHeartbeat != value;
        this.lastHeartbeat = value;
    }

    public final void setSessionCount(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.sessionCount != value;
        this.sessionCount = value;
    }

    public final void setEventCount(long value) {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty |= this.eventCount != value;
        this.eventCount = value;
    }

    /**
     * Clears the flag without touching any stored value.
     */
    public final void clearDirty() {
        this.measurement.getScheduler().checkOnWorkerThread();
        this.dirty = false;
    }

    public final String getGoogleAppId() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.googleAppId;
    }

    public final String getAppVersion() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.appVersion;
    }

    public final long getFirstOpenTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.firstOpenTime;
    }

    public final long getLastOpenTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastOpenTime;
    }

    public final long getLastCheckTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.lastCheckTime;
    }

    public final String getAppLanguage() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.appLanguage;
    }

    public final long getTimeZoneOffset() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.timeZoneOffset;
    }

    public final long getTrialStartTime() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.trialStartTime;
    }

    public final boolean isMeasurementEnabled() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.measurementEnabled;
    }

    public final long getBundleIndex() {
        this.measurement.getScheduler().checkOnWorkerThread();
        return this.bundleIndex;
    }
}
