package app.util;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * 监听键盘高度变化回调
 */
public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public final Window window;
    /**
     * One-element array holding the last reported height, shared with the caller so it survives
     * across layout passes.
     */
    public final int[] heights;
    public final KeyboardHeightCallback callback;

    public KeyboardHeightListener(Context context, Window window, int[] heights, KeyboardHeightCallback callback) {
        this.context = context;
        this.window = window;
        this.heights = heights;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        int height = AppUtils.getKeyboardHeight(context, window);
        // The callback fires only when the height differs from the last one, e.g. 0 to 800 once,
        // not on every layout pass.
        if (this.heights[0] != height) {
            this.callback.onHeightChanged(height);
            this.heights[0] = height;
        }
    }
}
