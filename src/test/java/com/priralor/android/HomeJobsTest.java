/*
 * Runs the app's start-up screens under Robolectric against one LocalApiServer, started once for
 * the class and seeded with one user, two balances and a credit. A system property points the app
 * at that server. Each test builds real activities, types into their views and clicks, then checks
 * the server-driven outcome on screen or in the Session. Results arrive some time after the click,
 * so steps poll with waitFor instead of asserting at once. submitLogin feeds loggedInHome, so any
 * test can start from a logged-in home screen.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.priralor.android.api.Session;
import com.priralor.android.ui.help.HelpActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.landingscreen.BannerActivity;
import com.priralor.android.ui.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import localserver.LocalApiServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.ApiModule;
import unnamed.DashboardFragment;
import unnamed.ErrorDialog;

/** Start to home: landing, login, dashboard balances, logout and the session timeout. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * PHONE is the seeded user's number and the login every test uses; that user's PIN is "1357".
     */
    private static final String PHONE = "08037778888";
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once and shared by all tests, so whatever a test changes on the server,
        // including the queue of recorded requests, is still there for the next test.
        server = LocalApiServer.start();
        server.addUser(PHONE, "1357", "Bola", "Ade", "bola@example.com");
        // The Standard balance of 12000 plus the 500 credit added after it make the "12,500" the
        // first test waits for; the Escrow 300 is checked beside it.
        server.setBalance(PHONE, "Standard", 12000);
        server.addTransaction(PHONE, "credit", 500, "Gift from Tolu");
        server.setBalance(PHONE, "Escrow", 300);
        // Set before any test builds an activity, so the app's calls reach the local server; it is
        // cleared in stopServer so this JVM-wide property does not reach later test classes.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        TestAnalytics.reset();
    }


    /**
     * Builds a resumed LoginActivity, types the phone and PIN, taps login and returns at once; the
     * outcome (a started screen or an error dialog) comes later, so callers must wait for it.
     */
    private LoginActivity submitLogin(String phone, String pin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText(pin);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /**
     * Looks only at the activity's top-level support fragments and returns the first ErrorDialog,
     * or null while none is attached, which is what the waits poll for.
     */
    private static ErrorDialog errorDialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ErrorDialog) {
                return (ErrorDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Waits until the login screen has started something, then consumes that intent and builds
     * MainActivity from it, so the home screen gets whatever extras the login passed.
     */
    private MainActivity loggedInHome() throws Exception {
        LoginActivity login = submitLogin(PHONE, "1357");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void landingOpensLoginWhichLeadsToTheBalancesTheServerHolds() throws Exception {
        // Storage permissions and a mounted card are set before the landing screen is built, so it
        // starts as on a device with storage available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BannerActivity landing = Robolectric.buildActivity(BannerActivity.class).setup().get();
        landing.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        MainActivity home = loggedInHome();
        // The dashboard's binding is null until its view exists, and the balance appears only
        // after the server answers, so the wait checks the fragment, the binding and the text
        // together.
        waitFor(() -> {
            DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager()
                    .findFragmentByTag(DashboardFragment.class.getName());
            return dashboard != null && dashboard.contentBinding != null
                    && dashboard.contentBinding.mainBalanceText.getText().toString().contains("12,500");
        });
        DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getName());
        assertTrue(dashboard.contentBinding.escrowBalanceText.getText().toString().contains("300"));
        // Transactions load separately from the balances, so they get their own wait before the
        // first one is read.
        waitFor(() -> !dashboard.adapter.getTransactions().isEmpty());
        assertEquals("Gift from Tolu", dashboard.adapter.getTransactions().get(0).getDescription());
        Session session = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getSession();
        // Passes only once the session holds a non-empty bank list loaded after login.
        waitFor(() -> session.getKpayBanks() != null && !session.getKpayBanks().isEmpty());
    }

    @Test
    public void wrongPinShowsTheServersMessageAndEmptyFieldsAreRefusedBeforeAnyCall() throws Exception {
        LoginActivity wrong = submitLogin(PHONE, "9999");
        waitFor(() -> errorDialog(wrong) != null);
        assertEquals("Invalid phone number or PIN", errorDialog(wrong).getArguments().getString(ErrorDialog.ARG_MESSAGE));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        while (server.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS) != null) { } // other screens' calls may still arrive
        // Requests left over from the wrong-PIN attempt were drained just above, so anything
        // recorded from here on follows the empty submit.
        LoginActivity empty = submitLogin("", "");
        ShadowLooper.idleMainLooper();
        // Each poll waits up to 300 ms and the loop ends at the first quiet window, so any login
        // call made by the empty submit would surface here and fail the assert.
        for (RecordedRequest r; (r = server.mockWebServer().takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().contains("user/login"));
        }
        assertNull(errorDialog(empty));
        // The refusal shows as an inline error on the phone field, with no dialog.
        assertNotNull(((android.support.design.widget.TextInputLayout) empty.findViewById(R.id.text_input_layout_phone)).getError());
    }

    @Test
    public void logoutClearsTheUserAndTheLandingScreenReplacesTheTask() throws Exception {
        MainActivity home = loggedInHome();
        App app = (App) RuntimeEnvironment.getApplication();

        // Drawer item 9 is the one whose effects the asserts below check: user cleared, landing
        // screen started with CLEAR_TASK, and home finishing.
        home.onNavItemSelected(9);

        assertNull(app.getAppComponent().getSession().user().userId);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        // A fresh MainActivity built without an intent after logout is expected to finish already
        // during create, once the session holds no user.
        Activity again = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(again.isFinishing());
    }

    @Test
    public void resumingAfterThreeMinutesShowsTheTimeoutOnceAndLeadsToLogin() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        controller.pause();
        // Lets the work posted by the pause run before the paused time is overwritten, so that
        // work cannot replace the value set next.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 200,000 ms is 3 min 20 s before now, so the resume sees an absence longer than three
        // minutes.
        app.foregroundTracker.setPausedTime(System.currentTimeMillis() - 200_000);
        // Counted before the resume, so the assert below proves that exactly one new dialog came
        // from this resume.
        int shownBefore = ShadowDialog.getShownDialogs().size();

        controller.resume();

        assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.user_session_timeout),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Confirming the timeout dialog is what sends the user on to LoginActivity.
        dialog.findViewById(R.id.alert_dialog_ok_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
