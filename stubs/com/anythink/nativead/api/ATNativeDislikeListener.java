// Stand-in for the AnyThink (TopOn) SDK's native dislike listener: told when the user taps the
// close view that the app registered through ATNativePrepareInfo.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * The user closed a native ad.
 */
public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
