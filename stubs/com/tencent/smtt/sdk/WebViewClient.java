// Stand-in for the Tencent X5 web view's client. The app's client overrides no callback, so this
// declares none; setting one on WebView keeps page navigation inside the view, as with
// android.webkit.
package com.tencent.smtt.sdk;

/**
 * The page-event client of a WebView.
 */
public class WebViewClient {
}
