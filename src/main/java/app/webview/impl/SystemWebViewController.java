/*
 * Wraps an Android WebView behind WebViewController, configuring it once in the constructor and
 * delegating navigation, scrolling and touch handling straight to it. Downloads started by a page
 * are handed, through DownloadIntentListener, to whichever app can view the URL. Page callbacks go
 * through a ForwardingWebViewClient built from this controller and the supplied listener.
 * RefererWebViewClient loads network links itself with a Referer header, using this controller's
 * referer and webView, and passes other schemes to other apps.
 */
package app.webview.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

public class SystemWebViewController implements WebViewController {
    public WebView webView;
    public String referer;

    public SystemWebViewController(WebView webView, String referer) {
        this.webView = webView;
        this.referer = referer;
        // The listener keeps the WebView's Context and uses it for activity lookups and launches.
        webView.setDownloadListener(new DownloadIntentListener(webView.getContext()));
        WebSettings webSetting = webView.getSettings();
        // JavaScript, DOM storage and file access are all enabled, and scripts may open windows
        // without a user gesture.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setMediaPlaybackRequiresUserGesture(true);
        // With text zoom fixed at 100 percent, pages render at their own font size while pinch
        // zoom stays available.
        webSetting.setTextZoom(100);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        // The app cache is limited to 1024 * 1024 * 8 bytes, which is 8 MB, and lives in the app's
        // cache directory.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // Mixed content mode is set only above API level 21. Compatibility mode lets secure pages
        // load some insecure subresources such as images.
        if (Build.VERSION.SDK_INT > 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void setPageListener(PageListener listener) {
        // Each call installs a new client and replaces the previous one, so only the latest
        // listener receives page events.
        webView.setWebViewClient(new ForwardingWebViewClient(this, listener));
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return webView.canScrollVertically(direction);
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        webView.setOnTouchListener(touchListener);
    }

    public static class DownloadIntentListener implements android.webkit.DownloadListener {
        public final Context context;

        public DownloadIntentListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // ACTION_VIEW on the download URL lets another app fetch the file. NEW_TASK is
            // required because the stored Context may not be an Activity.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no activity matches, the download is dropped silently instead of throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    public class RefererWebViewClient extends WebViewClient {
        public RefererWebViewClient(ChromeClient chromeClient) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Context context = view.getContext();
                // Network URLs are reloaded here only when a referer is configured. Without one,
                // returning false lets the WebView load the link itself.
                if (URLUtil.isNetworkUrl(url)) {
                    if (!TextUtils.isEmpty(referer)) {
                        HashMap<String, String> localHashMap = new HashMap<>();
                        // URLs containing the fixed host string are sent with the configured
                        // referer; every other link carries the current page URL as its Referer.
                        localHashMap.put("Referer", url.contains("https://wx.tenpay.com") ? referer : webView.getUrl());
                        view.loadUrl(url, localHashMap);
                        return true;
                    }
                    return false;
                }
                // Non-network schemes are offered to another app. True is returned even when none
                // resolves, so the WebView never tries to load them.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to WebViewClient's default handling, which cancels the load on any
            // certificate error.
            super.onReceivedSslError(view, handler, error);
        }
    }

}
