/*
 * Hosts a single page in a WebView below a support toolbar. createIntent packs the URL and the
 * title into extras, and onCreate reads them back. The title goes through formatTitle before it is
 * shown. Page history survives recreation: onSaveInstanceState stores it and onCreate restores it.
 * onBackPressed uses that same history before it leaves the screen.
 */
package com.priralor.android.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

/**
 * Shows one web page (FAQ, account types, lifestyle offers) inside the app under a toolbar with
 * the given title. Links on the page open in the same view, and Back steps back through them
 * before it leaves the screen.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by createIntent and onCreate; a caller building its own Intent must use
     * these exact keys.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    public WebView webView;
    public ProgressBar progressBar;

    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // android.R.id.content's first child is the top view of activity_web_view. The page layout
        // is attached inside it, so that view must be a ViewGroup or the cast fails.
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        getLayoutInflater().inflate(R.layout.layout_web_view_content, (ViewGroup) root.getChildAt(0), true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(formatTitle(getIntent().getStringExtra(EXTRA_TITLE)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // These lookups work only because the content layout was inflated above. Before that,
        // findViewById would return null here.
        progressBar = (ProgressBar) findViewById(R.id.progress_loading);
        webView = (WebView) findViewById(R.id.webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapping a link would hand the URL to an external app. A plain
        // client keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner shows while a page loads and hides at 100. For example, 40 shows it
                // and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });

        // Loading only on a fresh start keeps a recreated activity from resetting the history that
        // restoreState brings back.
        if (savedInstanceState == null) {
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen directly rather than navigating to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first pops in-page history. Only when none is left does the activity finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
