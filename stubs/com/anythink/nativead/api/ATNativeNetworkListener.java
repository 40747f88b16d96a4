// Stand-in for the AnyThink (TopOn) SDK's native load listener: what ATNative reports after
// makeAdRequest.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Result of one native ad request.
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
