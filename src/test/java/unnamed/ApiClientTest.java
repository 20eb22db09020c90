/*
 * Tests the older ApiClient. configure takes a request description, the callbacks, a payment mode
 * and client details; with no stored token it fetches one before sending, then reports through
 * RegistrationCallbacks. send clears SessionStore's token every time, so each call goes through
 * the token fetch. Outcome.await pumps the main looper until one of the callbacks has fired. The
 * token and its expiry are stored in Prefs under "access_token" and "expires_in".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.konga.sharedpreferences.Prefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import localserver.LocalApiServer;

/** The okhttp-2 client: token fetched for the given mode, request sent, outcome delivered. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Builds an absolute URL from the server base and a path and uses that URL as the request tag;
     * the two class getters tell the client how to parse the success body and the error body.
     */
    private static class SettingsRequest implements GetRequest<ApiResponse, RegistrationFailureEvent> {
        final String url;

        SettingsRequest(String path) {
            url = server.url() + path;
        }

        @Override public Map<String, String> getParams() { return Collections.emptyMap(); }
        @Override public String getUrl() { return url; }
        @Override public Object getTag() { return url; }
        @Override public int getTimeout() { return 10; }
        @Override public Class<ApiResponse> getResponseClass() { return ApiResponse.class; }
        @Override public Class<RegistrationFailureEvent> getErrorClass() { return RegistrationFailureEvent.class; }
    }

    private static class Outcome implements RegistrationCallbacks {
        ApiResponse response;
        RegistrationFailureEvent failure;

        @Override public void onResult(RegistrationFailureEvent event) { failure = event; }
        @Override public void onSuccess(ApiResponse apiResponse) { response = apiResponse; }

        /**
         * Gives up after 1000 rounds of 10 ms, about ten seconds, without failing; the test's own
         * assertions then catch a missing answer.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 1000 && response == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    private Outcome send(ApiClient client, String path, ApiClient.PaymentMode mode) throws InterruptedException {
        // Clearing the token forces the client to fetch a new one before every request.
        SessionStore.setToken(null);
        Outcome outcome = new Outcome();
        // The mode may be null, as in the error test below.
        client.configure(new SettingsRequest(path), outcome, mode, "2.2.74", null, null, "android_app", null);
        outcome.await();
        return outcome;
    }

    @Test
    public void withoutATokenFetchesOneForTheGivenModeThenSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient client = new ApiClient(app);

        Outcome outcome = send(client, "v5/user/app/settings", ApiClient.PaymentMode.KONGA_PAY);

        assertNull(outcome.failure);
        assertEquals("success", outcome.response.status);
        Prefs prefs = new Prefs(app);
        // For this mode the fetched token is saved under "access_token" with an expiry in the
        // future, while "magento_access_token" stays unset.
        assertEquals(server.lastAccessToken(), prefs.getString("access_token"));
        assertNull(prefs.getString("magento_access_token"));
        assertTrue(prefs.getLong("expires_in", -1) > System.currentTimeMillis());
    }

    @Test
    public void errorEnvelopeIsDeliveredWithItsCodeAndClearSessionForgetsTheToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient client = new ApiClient(app);

        // Asking for an unknown user's details yields an error envelope, which arrives through
        // onResult with code E0116.
        Outcome outcome = send(client, "v5/user/details/nobody", null);

        assertNull(outcome.response);
        assertEquals("E0116", outcome.failure.getErrorCode());
        // The token survives the failed request; clearSession then removes both keys, and the -1
        // default shows that "expires_in" is gone.
        assertTrue(new Prefs(app).getLong("expires_in", -1) > 0);
        client.clearSession();
        Prefs prefs = new Prefs(app);
        assertNull(prefs.getString("access_token"));
        assertEquals(-1, prefs.getLong("expires_in", -1));
        assertNotNull(outcome.failure.getMessage());
    }
}
