/*
 * Receives native-ad load results for a NativeAdManager. A failure is only logged. A successful
 * load marks the manager as loaded, and if it is waiting to show with both views set, calls its
 * loadNativeAd.
 */
package app.ad;

import android.util.Log;

import app.data.Logger2;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class NativeAdListener implements ATNativeNetworkListener {

	public final NativeAdManager adManager;

	public NativeAdListener(NativeAdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onNativeAdLoadFail(AdError adError) {
		Logger2.log(Log.DEBUG, "NativeAdManager", "onNativeAdLoadFail, " + adError.getFullErrorInfo());
	}

	@Override
	public void onNativeAdLoaded() {

		Logger2.log(Log.DEBUG, "NativeAdManager", "onNativeAdLoaded");
		adManager.adLoaded = true;

		if (adManager.showWhenLoaded && adManager.adView != null && adManager.selfRenderView != null) {
			Logger2.log(Log.DEBUG, "NativeAdManager", "onNativeAdLoadedToShow");
			adManager.loadNativeAd();
		}
	}
}
