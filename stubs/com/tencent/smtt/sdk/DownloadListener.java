// Stand-in for the Tencent X5 web view's download listener. The app's listener
// (app.webview.impl.DownloadHandler) overrides no callback, so this declares none; WebView keeps
// the listener it is given.
package com.tencent.smtt.sdk;

/**
 * Told about downloads that a page starts.
 */
public interface DownloadListener {
}
