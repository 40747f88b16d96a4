/*
 * WebViewClient for AdDownloader's download page; it only delegates onPageFinished to the default
 * behaviour.
 */
package app.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DownloadWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
