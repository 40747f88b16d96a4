/*
 * Implements WebViewController over a com.tencent.smtt.sdk WebView, passing loading, back
 * navigation, scroll checks and touch listeners straight through to it. The constructor stores the
 * view and applies configureSettings to it once, so the settings are in place before any page is
 * loaded through this controller.
 */
package app.webview.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TbsWebViewController implements WebViewController {
    public WebView webView;

    public TbsWebViewController(WebView webView, String referer) {
        this.webView = webView;
        configureSettings(webView);
    }

    @Override
    public void setPageListener(PageListener listener) {
        // Each call installs a new TbsWebViewClient, replacing whatever client the view had
        // before.
        webView.setWebViewClient(new TbsWebViewClient(){});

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

    public class TbsWebViewClient extends WebViewClient {

    }

    /**
     * Public and takes the view as a parameter, so it can also configure a WebView other than the
     * stored field.
     */
    public void configureSettings(WebView webView) {
        Context context = webView.getContext();
        // The download handler is built with the view's own context.
        webView.setDownloadListener(new DownloadHandler(context));
        com.tencent.smtt.sdk.WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        webSetting.setMediaPlaybackRequiresUserGesture(true);
        // Keeps page text at 100 percent of its normal size.
        webSetting.setTextZoom(100);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MiB of app cache.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        webSetting.setAppCacheEnabled(true);
        // The app cache lives in the app's private cache directory, taken from the view's context.
        webSetting.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Later than the call above, so false is the value that takes effect and media may start
        // without a user gesture.
        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }
}
