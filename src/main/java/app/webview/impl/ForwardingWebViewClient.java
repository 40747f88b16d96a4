/*
 * Relays page start, page finish, error and URL-interception events from a platform WebView to a
 * PageListener, passing the owning SystemWebViewController as the source. In each override the
 * listener is told first, and then the inherited RefererWebViewClient handling runs.
 */
package app.webview.impl;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class ForwardingWebViewClient extends SystemWebViewController.RefererWebViewClient {
    public final SystemWebViewController outer;
    public final WebViewController.PageListener listener;

    public ForwardingWebViewClient(SystemWebViewController outer, WebViewController.PageListener listener) {
        // RefererWebViewClient is an inner class of SystemWebViewController, so its enclosing
        // instance must be given through outer.super; its single argument is null here.
        outer.super(null);
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onPageFinished(outer, url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onPageStarted(outer, url, favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onReceivedError(outer, errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The listener only observes the URL; the response returned is whatever the superclass
        // gives.
        listener.onShouldInterceptRequest(outer, url);
        return super.shouldInterceptRequest(view, url);
    }
}
