/*
 * Logs a user into the app through the API rather than the login screen, then starts every
 * activity the package declares. It records a failure for any activity that throws, or that shows
 * an empty content view while not finishing. A local API server holds the user, and its URL goes
 * into a system property before the tests and is cleared after them. All failures are joined into
 * one assertion message, so a single run reports every broken screen.
 */
package com.priralor.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.priralor.android.api.Session;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.v5.login.LoginPayload;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalApiServer;
import unnamed.ApiModule;
import unnamed.StringUtils;

/** Every activity the manifest declares starts, for a logged-in user, and shows a screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser("08035556666", "2468", "Ngozi", "Eze", "ngozi@example.com");
        // Points the app's API at the local server through this property.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Test
    public void everyDeclaredActivityShowsItsFirstScreen() throws Exception {
        TestAnalytics.reset();
        App app = (App) RuntimeEnvironment.getApplication();
        Session session = app.getAppComponent().getSession();
        KpayApi api = app.getAppComponent().getKpayApi();
        // Saves the server's app settings and the logged-in user into the session, so each
        // activity starts as for a signed-in user; execute() runs each call synchronously.
        session.saveAppSettings(api.appSettings().execute().body().getData());
        LoginPayload login = new LoginPayload();
        login.accountTypeId(1);
        login.identifier("08035556666");
        login.password(StringUtils.encrypt("2468"));
        session.saveUser(api.login(login).execute().body().getData().user);

        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Intent intent = new Intent(app, Class.forName(info.name));
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                        .setup().get();
                ShadowLooper.idleMainLooper();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // An activity that is already finishing may leave its content empty and still
                // passes.
                if (content.getChildCount() == 0 && !activity.isFinishing()) {
                    failures.add(info.name + ": nothing shown");
                }
            } catch (Throwable e) {
                failures.add(info.name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
