// Stand-in for the Tencent X5 web view's download listener. WebView keeps the listener it is
// given.
package com.tencent.smtt.sdk;

/**
 * Told about downloads that a page starts.
 */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
