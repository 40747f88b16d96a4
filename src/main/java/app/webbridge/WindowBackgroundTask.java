/*
 * Runnable that parses a color string with Color.parseColor, wraps it in a ColorDrawable and sets
 * it as the bridge activity's window background; unparseable strings throw
 * IllegalArgumentException.
 */
package app.webbridge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public final class WindowBackgroundTask implements Runnable {
    public final SpeechJsBridge bridge;
    public final String color;

    public WindowBackgroundTask(SpeechJsBridge speechJsBridge, String str) {
        this.bridge = speechJsBridge;
        this.color = str;
    }

    @Override
    public final void run() {
        this.bridge.activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(this.color)));
    }
}
