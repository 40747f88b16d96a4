// Stand-in for the AnyThink (TopOn) SDK's native ad event listener: impression, click and the
// video events of a rendered native ad, reported by NativeAd on the main thread.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Events of a native ad that is on screen.
 */
public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView view, ATAdInfo info);

    void onAdClicked(ATNativeAdView view, ATAdInfo info);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
