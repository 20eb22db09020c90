/*
 * JavaScript is enabled in the WebView, and the page gets an AuthResult object. Each script call
 * is re-posted to the main thread and passed on only if the view still exists, a listener is set
 * and the current page shares its scheme, host and port with the authUrl argument. listener is a
 * plain field, so a fragment recreated by the system has none until setListener is called again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralor.android.R;

/**
 * The card issuer's authentication page (3-D Secure) in a dialog: loads the "authUrl" argument in
 * a WebView. When done, the page reports the outcome by calling
 * AuthResult.onAuthCompleted(responseCode, message, reference) from its script; the listener gets
 * it on the main thread and closes the dialog.
 */
public class AuthFragment extends DialogFragment {
    public static final String ARG_AUTH_URL = "authUrl";
    /**
     * The name the page's script reaches the app under.
     */
    public static final String JS_INTERFACE = "AuthResult";

    public Listener listener;
    /**
     * Created on the main Looper, so posting to it moves script calls off the WebView thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth, container, false);
        WebView webView = view.findViewById(R.id.web_view_three_d);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the issuer's redirects inside this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AuthResult(), JS_INTERFACE);
        // Requires arguments holding ARG_AUTH_URL; if there are no arguments, this throws a
        // NullPointerException.
        webView.loadUrl(getArguments().getString(ARG_AUTH_URL));
        return view;
    }

    /**
     * What the authentication page can call. Script calls arrive on a WebView thread.
     */
    public class AuthResult {
        @JavascriptInterface
        public void onAuthCompleted(final String responseCode, final String message, final int reference) {
            // By the time this runs the fragment may be gone, in which case getView returns null
            // and the result is dropped.
            mainHandler.post(() -> {
                View view = getView();
                WebView webView = view == null ? null : view.findViewById(R.id.web_view_three_d);
                if (listener != null && webView != null && isAuthOrigin(webView.getUrl())) {
                    listener.onAuthCompleted(responseCode, message, reference);
                }
            });
        }
    }

    /**
     * Compares origins only, ignoring path and query. Scheme and host are compared
     * case-insensitively and ports must match exactly; an absent port reads as -1, so an explicit
     * :443 doesn't match an implied one.
     */
    private boolean isAuthOrigin(String url) {
        if (url == null || getArguments() == null || getArguments().getString(ARG_AUTH_URL) == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri auth = Uri.parse(getArguments().getString(ARG_AUTH_URL));
        return auth.getScheme() != null && auth.getScheme().equalsIgnoreCase(page.getScheme())
                && auth.getHost() != null && auth.getHost().equalsIgnoreCase(page.getHost())
                && auth.getPort() == page.getPort();
    }

    /**
     * Told the outcome of the authentication; responseCode is "successful" when the card passed.
     */
    public interface Listener {
        void onAuthCompleted(String responseCode, String message, int reference);
    }
}
