// Stand-in for the Tencent X5 web view's settings: hands each call the app makes on to the
// android.webkit.WebSettings of the WebView.
package com.tencent.smtt.sdk;

/**
 * Settings of one WebView.
 */
public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setPluginState(PluginState state) {
        settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }

    public void setMediaPlaybackRequiresUserGesture(boolean required) {
        settings.setMediaPlaybackRequiresUserGesture(required);
    }

    public void setTextZoom(int textZoom) {
        settings.setTextZoom(textZoom);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setAppCacheMaxSize(long size) {
        settings.setAppCacheMaxSize(size);
    }

    public void setAppCacheEnabled(boolean enabled) {
        settings.setAppCacheEnabled(enabled);
    }

    public void setAppCachePath(String path) {
        settings.setAppCachePath(path);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean can) {
        settings.setJavaScriptCanOpenWindowsAutomatically(can);
    }

    /** Plug-in modes; named as in android.webkit. */
    public enum PluginState {
        /**
         * Only ON here; android.webkit also has ON_DEMAND and OFF.
         */
        ON
    }

    /** Page layout modes; named as in android.webkit. */
    public enum LayoutAlgorithm {
        SINGLE_COLUMN
    }
}
