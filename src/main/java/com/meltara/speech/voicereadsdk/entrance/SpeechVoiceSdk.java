package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;

import app.ad.request.AdLoader;
import app.ad.request.LormeTecLoadDelegate;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;

/** Entry of the voice-ad SDK: init once from the Application, then load and show through getAdManger. */
public class SpeechVoiceSdk {
    /**
     * One manager per process, made at class load, so getAdManger works even before init.
     */
    private static final AdManager adManager = new AdManager();

    /** Keeps the application context and the app's keys; loading is refused (50003) before this. */
    public static void init(Context context, VoiceConfig config) {
        AdLoader loader = AdLoader.InstanceHolder.INSTANCE;
        // Only the application context is kept, so the loader holds no Activity; calling init
        // again replaces both context and config.
        loader.context = context.getApplicationContext();
        loader.voiceConfig = config;
    }

    public static AdManager getAdManger() {
        return adManager;
    }

    /** Loads one voice ad and shows the loaded one. */
    public static class AdManager {
        /** Asks the voice-ad API for an ad for the slot; the listener hears its price and read counts. */
        public void loadLormeTec(Context context, AdSlot adSlot, LormeTecLoadListener listener) {
            AdLoader.InstanceHolder.INSTANCE.loadAd(context, adSlot, 1, new LormeTecLoadDelegate(listener));
        }

        /** Opens the landing of the last loaded ad; without one the listener gets AD_OVERDUE. */
        public void showLormeTec(Context context, LormeTecListener listener) {
            AdLoader loader = AdLoader.InstanceHolder.INSTANCE;
            loader.showAd(context, listener, loader.loadedAd);
        }
    }
}
