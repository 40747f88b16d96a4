/*
 * Builds a WebViewClientAdapter from the indicator options and animator callback once, at
 * construction, and holds it for callers.
 */
package app.webview.host;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;
import c.i.a.animation.WebViewCallbacks;
import c.i.a.animation.WebViewClientAdapter;

public class WebViewHolder {
    /**
     * Public and non-final, so callers may read or replace the adapter after construction.
     */
    public WebViewClientAdapter controller;

    public WebViewHolder(@NonNull IndicatorOptions state, @NonNull WebViewCallbacks.AnimatorCallback listener) {
        controller = new WebViewClientAdapter(state, listener);
    }
}
