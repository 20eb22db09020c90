/*
 * Exercises the app's KpayApi end to end under Robolectric against an in-process LocalApiServer,
 * using the api held by the app's own component rather than a hand-built client. One server is
 * started for the whole class and seeded with a single user and a 1500 balance, and its URL is
 * published under ApiModule's base-URL property before any test runs. Each test hands a Retrofit
 * call to run, which enqueues it with a recording Callback and pumps the main looper until that
 * callback fires. The server and the app session persist across tests, so token checks compare
 * against counts read at the start of each test.
 */
package com.priralor.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.priralor.android.App;
import com.priralor.android.api.config.AppSettingsData;
import com.priralor.android.api.model.Wallet;
import com.priralor.android.api.v5.login.LoginData;
import com.priralor.android.api.v5.login.LoginPayload;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import localserver.LocalApiServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import unnamed.ApiModule;
import unnamed.StringUtils;

/** KpayApi calls through the app's own component, interceptors and Callback, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
    /**
     * Static so the class-level setup and teardown can reach it; every test shares this one
     * server.
     */
    private static LocalApiServer server;
    private App app;
    private KpayApi api;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser("08031112222", "4321", "Tunde", "Bello", "tunde@example.com");
        server.setBalance("08031112222", "Standard", 1500);
        // Set only after seeding; stopServer clears it again before shutting the server down.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        api = app.getAppComponent().getKpayApi();
    }

    /** Enqueues the call with a Callback and waits for its outcome. */
    private <T> Outcome<T> run(Call<Response<T>> call) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(recordInto(outcome));
        // Results come on the main thread, so it is run while waiting.
        for (int i = 0; i < 2000 && outcome.done.getCount() > 0; i++) {
            // The loop allows up to 2000 rounds of 10 ms, about 20 seconds, before the assertion
            // below reports no answer.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("no answer", 0, outcome.done.getCount());
        return outcome;
    }

    private <T> Callback<T> recordInto(Outcome<T> outcome) {
        // Both overrides bump calls and release the latch, so a test can check that exactly one
        // outcome arrived.
        return new Callback<T>(app, null) {
            @Override
            public void onSuccess(T body) {
                outcome.data = body;
                outcome.calls++;
                outcome.done.countDown();
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                outcome.error = error;
                outcome.calls++;
                outcome.done.countDown();
            }
        };
    }

    /**
     * The latch starts at one, so run waits only for the first outcome; data and error stay null
     * until the matching callback sets them.
     */
    private static class Outcome<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        Response<JsonObject> error;
        int calls;
    }

    /**
     * Builds a login request for account type 1, with the PIN run through StringUtils.encrypt
     * before it is sent as the password.
     */
    private LoginPayload login(String phone, String pin) {
        LoginPayload payload = new LoginPayload();
        payload.accountTypeId(1);
        payload.identifier(phone);
        payload.password(StringUtils.encrypt(pin));
        return payload;
    }

    @Test
    public void fetchesATokenThenDeliversTheData() throws Exception {
        // Reading the count first keeps the +1 check valid whatever earlier tests already issued.
        int tokensBefore = server.issuedTokens();
        Outcome<AppSettingsData> outcome = run(api.appSettings());

        assertNull(outcome.error);
        assertEquals(1, outcome.data.getAccountType().id);
        assertEquals(tokensBefore + 1, server.issuedTokens());
        // The session must hold the exact token the server last issued, with an expiry later than
        // now.
        assertEquals(server.lastAccessToken(), app.getAppComponent().getSession().accessToken());
        assertTrue(app.getAppComponent().getSession().accessTokenExpires() > System.currentTimeMillis());
    }

    @Test
    public void loginThenBalancesOfTheLoggedInUser() throws Exception {
        Outcome<LoginData> login = run(api.login(login("08031112222", "4321")));
        assertNull(login.error);
        // The user and then the wallets are stored in the session, and the main balance read back
        // must equal the 1500 seeded in startServer.
        app.getAppComponent().getSession().saveUser(login.data.user);

        Outcome<List<Wallet>> wallets = run(api.getWalletBalances());
        assertNull(wallets.error);
        app.getAppComponent().getSession().updateUserWallets(wallets.data);
        assertEquals(1500, Double.parseDouble(app.getAppComponent().getSession().mainWalletBalance()), 0.001);
    }

    @Test
    public void errorEnvelopeReachesOnFailure() throws Exception {
        // PIN 9999 doesn't match the seeded 4321, so the server answers with an error envelope
        // instead of login data.
        Outcome<LoginData> outcome = run(api.login(login("08031112222", "9999")));

        assertNull(outcome.data);
        assertEquals("error", outcome.error.getStatus());
        assertNotNull(outcome.error.getMessage());

        // An error body labelled JSON that doesn't parse, or whose status isn't a plain value,
        // ends in the fallback error too.
        for (String body : new String[] {"{\"status\": \"error\", \"mess", "{\"status\": {\"state\": \"down\"}}"}) {
            Outcome<LoginData> odd = new Outcome<>();
            // onResponse is called directly with a 502 carrying one of the malformed bodies; the
            // Callback must report once, with status "error" and the raw body as the message.
            recordInto(odd).onResponse(null, retrofit2.Response.error(502, ResponseBody.create(MediaType.parse("application/json"), body)));
            assertEquals(1, odd.calls);
            assertEquals("error", odd.error.getStatus());
            assertEquals(body, odd.error.getMessage());
        }
    }

    @Test
    public void expiredTokenIsClearedAndTheCallRetriedOnce() throws Exception {
        // This first call makes sure a token exists before the server expires it.
        run(api.appSettings());
        server.expireAccessTokens();
        int tokensBefore = server.issuedTokens();

        // The expected result is one success, exactly one new token, and the session holding that
        // token, so the callback sees only the retried response.
        Outcome<AppSettingsData> outcome = run(api.appSettings());

        assertNull(outcome.error);
        assertNotNull(outcome.data);
        assertEquals(1, outcome.calls);
        assertEquals(tokensBefore + 1, server.issuedTokens());
        assertEquals(server.lastAccessToken(), app.getAppComponent().getSession().accessToken());
    }
}
