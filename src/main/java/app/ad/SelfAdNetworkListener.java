/*
 * Receives load results for NativeAdSelfManager's ATNative: a successful load marks the ad ready
 * and renders it at once only if showing was requested and both views are set; failures are only
 * logged.
 */
package app.ad;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

import app.data.Logger2;

public class SelfAdNetworkListener implements ATNativeNetworkListener {
    public final NativeAdSelfManager selfManager;
    public SelfAdNetworkListener(NativeAdSelfManager manager) {
        selfManager = manager;
    }

    @Override
    public void onNativeAdLoaded() {
        Logger2.log(Log.DEBUG,"NativeAdSelfManager", "onNativeAdLoaded");
        selfManager.adLoaded = true;
        // Otherwise the loaded ad stays with adLoaded true and can be rendered later by calling
        // loadNativeAd.
        if(selfManager.showWhenLoaded && selfManager.adView != null && selfManager.selfRenderView != null) {
            //通知界面可以展示了
            Logger2.log(Log.DEBUG,"NativeAdSelfManager", "onNativeAdLoadedToShow");
            selfManager.loadNativeAd();
        }
    }
    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Logger2.log(Log.DEBUG,"NativeAdSelfManager","onNativeAdLoadFail, "+ adError.getFullErrorInfo());
    }
}
