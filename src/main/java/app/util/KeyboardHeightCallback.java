package app.util;

/**
 * 键盘高度变化回调
 */
public interface KeyboardHeightCallback {

    /**
     * Receives the new keyboard height in pixels, 0 when hidden.
     */
    void onHeightChanged(int height);
}
