package app.webview.host;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;
import app.webview.client.WebViewCallbacks;
import app.webview.client.WebViewClientAdapter;

public class WebViewHolder {
    public WebViewClientAdapter controller;

    public WebViewHolder(@NonNull IndicatorOptions state, @NonNull WebViewCallbacks.Listener listener) {
        controller = new WebViewClientAdapter(state, listener);
    }
}
