/*
 * Lets callers load pages, go back, check vertical scrolling and attach touch listeners without
 * depending on one WebView engine.
 */
package app.webview.impl;

import android.graphics.Bitmap;
import android.view.View;

public interface WebViewController {
    void setPageListener(PageListener listener);
    void loadUrl(String url);
    boolean canGoBack();
    boolean canScrollVertically(int direction);
    void goBack();
    void setOnTouchListener(View.OnTouchListener touchListener);

    /**
     * A concrete class with empty methods, so a subclass overrides only the events it needs; each
     * callback receives the controller that raised it.
     */
    class PageListener {
        public void onShouldInterceptRequest(WebViewController view, String url) {
        }

        public void onPageStarted(WebViewController view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebViewController view, String url) {
        }

        public void onReceivedError(WebViewController view, int errorCode, String description, String failingUrl) {
        }

    }
}
