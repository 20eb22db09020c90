/*
 * Grants the internet and network-state permissions, then uses reflection to empty the library's
 * private static INSTANCES list and null its singleton, so a later App in the same JVM can create
 * an analytics client again.
 */
package com.priralor.android;

import android.Manifest;

import com.segment.analytics.Analytics;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets each test's App build its own analytics client: a device runs one App per process, while
 * Robolectric builds one per test in the same JVM.
 */
public final class TestAnalytics {
    public static void reset() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The field names must match the library's private statics, or getDeclaredField throws
        // NoSuchFieldException.
        Field instances = Analytics.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((List<?>) instances.get(null)).clear();
        Field singleton = Analytics.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
