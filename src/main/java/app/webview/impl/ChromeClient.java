/*
 * Subclasses the platform WebChromeClient with no overrides, keeping all default behaviour.
 */
package app.webview.impl;

import android.webkit.WebChromeClient;

public class ChromeClient extends WebChromeClient {
}
