// Stand-in for the Baidu Mobads SDK's content-page font size, which AppActivity uses for the
// article text.
package com.baidu.mobads.sdk.api;

/**
 * Text size of a content page.
 */
public enum CpuLpFontSize {
    REGULAR(17);

    final int textSizeSp;

    CpuLpFontSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }
}
