/*
 * Checks app startup under Robolectric: the Application is the App singleton, and its component
 * returns the same session and API objects on every call. A second test checks the ResourceIds
 * constants against the generated R.id values.
 */
package com.priralor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import unnamed.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appBuildsItsComponentFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertNotNull(app.getAppComponent().getSession());
        assertNotNull(app.getAppComponent().getKpayApi());
        assertSame(app.getAppComponent().getSession(), app.getAppComponent().getSession());
        assertSame(app.getAppComponent().getKpayApi(), app.getAppComponent().getKpayApi());
    }

    @Test
    public void resourceIdsMatchTheGeneratedIds() throws Exception {
        for (Field field : ResourceIds.class.getFields()) {
            // getFields covers public fields only; each one is looked up under the same name in
            // R.id, so a field with no counterpart fails with NoSuchFieldException and a differing
            // value fails with the field's name as the message.
            assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
        }
    }
}
