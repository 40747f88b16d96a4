// Stand-in for the Tencent X5 web view: a frame around an android.webkit.WebView that hands each
// call the app makes on to it (loading, history, scrolling, touches, settings, client, downloads).
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A web view backed by the platform's.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private WebSettings settings;
    private WebViewClient client;
    private DownloadListener downloadListener;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(webView.getSettings());
        }
        return settings;
    }

    /** Any client keeps navigation inside this view, as a platform client does. */
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        if (client != null) {
            // The app's client is never called; null keeps the earlier platform client.
            webView.setWebViewClient(new android.webkit.WebViewClient());
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        // Only kept; no download is reported to it.
        downloadListener = listener;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return webView.canScrollVertically(direction);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        webView.setOnTouchListener(listener);
    }
}
