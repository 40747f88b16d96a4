// Stand-in for the AnyThink (TopOn) SDK's native ad loader: makeAdRequest succeeds and reports
// loaded on the main Looper, holding one NativeAd sized by the width and height the app put in its
// local extras, until getNativeAd takes it.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * One native placement.
 */
public class ATNative {
    /** What the stand-in bids for a native ad, per thousand impressions. */
    static final double ECPM = 6.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd loadedAd;
    private int requestCount;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = new HashMap<>(localExtra);
    }

    /** Requests an ad; the result is reported on the main thread. */
    public void makeAdRequest() {
        final int width = intExtra("key_width");
        final int height = intExtra("key_height");
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onNativeAdLoadFail(new AdError("placement_missing", "no placement id given"));
                }
                return;
            }
            requestCount++;
            ATNativeMaterial material = new ATNativeMaterial(context,
                    "Sample ad " + requestCount,
                    "Served by the ad stand-in for placement " + placementId,
                    "View", "Ad stand-in", width, height);
            loadedAd = new NativeAd(material, new ATAdInfo(placementId, "Native", ECPM));
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /** Hands out the loaded ad once; null while none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loadedAd != null);
    }

    private int intExtra(String key) {
        Object value = localExtra.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
