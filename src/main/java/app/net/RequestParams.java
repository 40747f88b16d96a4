/*
 * Holds request parameters in a LinkedHashMap, so they keep insertion order. buildCommonParams
 * fills a new Builder's map with the common fields: SDK version, device brand, model and OS
 * release, debug flags from the AdLoader singleton's config, a millisecond timestamp and a
 * resource id. Callers then add their own entries to builder.params.
 */
package app.net;

import android.os.Build;
import android.text.TextUtils;

import app.ad.request.AdLoader;
import app.util.AppUtils;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, Object> {

    public static RequestParams.Builder buildCommonParams() {
        AdLoader adLoader = AdLoader.InstanceHolder.INSTANCE;
        VoiceConfig config = adLoader.voiceConfig;
        RequestParams.Builder builder=new RequestParams.Builder();
                builder.params.put("appVersion", SDKConstant.SDK_VERSION_NAME);
                builder.params.put("versionCode", SDKConstant.SDK_VERSION_CODE);
                builder.params.put("phoneName", Build.BRAND + " " + Build.MODEL);
                builder.params.put("phoneBrand", Build.BRAND);
                builder.params.put("phoneVersion", Build.VERSION.RELEASE);
                // With no config set, isDebug and debugAdvertType both fall back to 0.
                builder.params.put("isDebug", config != null && config.isDebug() ? 1 : 0);
                builder.params.put("debugAdvertType", config != null ? config.getDebugAdvertType() : 0);
                builder.params.put("timestamp", System.currentTimeMillis());
                builder.params.put("ming", VoiceConstant.needPlaintext);
                // The resource id comes from the first non-empty source: the ad slot's id, then
                // the saved key_app_resource_id preference, then key_app_id. If all are empty, it
                // is an empty string.
                builder.params.put("resourceId", adLoader.adSlot != null && !TextUtils.isEmpty(adLoader.adSlot.getResourceId()) ?
                                adLoader.adSlot.getResourceId() : AppUtils.getPrefs().getString(TextUtils.isEmpty(AppUtils.getPrefs().getString("key_app_resource_id", "")) ? "key_app_id" : "key_app_resource_id", ""));
        return builder;
    }

    public static class Builder {

        public RequestParams params = new RequestParams();
    }
}
