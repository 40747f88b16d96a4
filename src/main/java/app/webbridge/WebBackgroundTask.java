/*
 * Runnable that parses a color string with Color.parseColor and sets it as the bridge's WebView
 * background; an unparseable string makes run throw IllegalArgumentException.
 */
package app.webbridge;

import android.graphics.Color;

public final class WebBackgroundTask implements Runnable {
    public final SpeechJsBridge bridge;
    public final String color;

    public WebBackgroundTask(SpeechJsBridge speechJsBridge, String str) {
        this.bridge = speechJsBridge;
        this.color = str;
    }

    @Override
    public final void run() {
        this.bridge.webView.setBackgroundColor(Color.parseColor(this.color));
    }
}
