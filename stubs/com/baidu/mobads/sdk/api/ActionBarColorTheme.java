// Stand-in for the Baidu Mobads SDK's action-bar colour theme of its content pages (AppActivity).
package com.baidu.mobads.sdk.api;

/**
 * Colours of the content page's top bar.
 */
public enum ActionBarColorTheme {
    ACTION_BAR_RED_THEME(0xFFE53935, 0xFFFFFFFF);

    final int backgroundColor;
    final int titleColor;

    ActionBarColorTheme(int backgroundColor, int titleColor) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
    }
}
