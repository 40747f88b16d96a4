/*
 * Shows a web page in an in-app WebView with JavaScript and DOM storage turned on. The
 * "qy_web_url" extra is passed through ApiRequest.toBackend and loaded. The optional title bar
 * shows the page's title as it arrives, and a progress bar shows while the page loads. Back and
 * the title bar's arrow walk the page history before closing the screen, and the WebView is
 * destroyed along with the screen.
 */
package com.xq.qyad.ui.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;
import app.net.request.ApiRequest;
import app.support.window.statusbar.StatusBarUtils;

import com.xy.ldzjjs.R;

/**
 * In-app web page (the service agreement and privacy pages): loads the "qy_web_url" extra, under
 * a title bar with the page's title unless "qy_web_noToolbar" is true.
 */
public class QYWebActivity extends LoadingActivityBase {

    public static final String TAG = "QYWebActivity";

    public RelativeLayout topLayout;
    public ImageView back;
    public TextView title;
    public ProgressBar progress;
    public WebView webView;

    public String url;
    public boolean noToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qy_web);
        StatusBarUtils.setStatusBar(this);
        topLayout = findViewById(R.id.top_layout);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        progress = findViewById(R.id.progress);
        webView = findViewById(R.id.web_view);

        url = getIntent().getStringExtra("qy_web_url");
        noToolbar = getIntent().getBooleanExtra("qy_web_noToolbar", false);
        // The extra defaults to false, so the title bar shows unless the caller asks to hide it.
        topLayout.setVisibility(noToolbar ? View.GONE : View.VISIBLE);
        // Routed through onBackPressed so that the arrow also steps back in the page history
        // first.
        back.setOnClickListener(v -> onBackPressed());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this page, not in an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // Shown whenever a page starts, including pages reached by links, and hidden when
                // that page finishes.
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                progress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and feeds the bar directly.
                progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title comes from the loaded page, so it changes as the user follows links.
                title.setText(pageTitle);
            }
        });
        Logger2.log(Log.VERBOSE, TAG, "loadUrl -> " + url);
        // A null or empty extra loads nothing and leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(ApiRequest.toBackend(url));
        }
    }

    /** Back goes back in the page's history first, and closes the screen at its start. */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy, so the page stops and its resources go with the
            // screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
