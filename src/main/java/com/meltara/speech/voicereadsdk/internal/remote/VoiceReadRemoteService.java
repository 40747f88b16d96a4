package com.meltara.speech.voicereadsdk.internal.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ad.request.AdLoader;
import app.network2.ReportRepository;
import app.remote.IVoiceService;
import app.remote2.RemoteServiceManager;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.LormeTecRemoteListener;

/**
 * The voice-ad SDK's service in its own process, where the ad pages run. The app's process binds
 * it when it shows an ad, registers its listener and hands over the ad's slot, config and report
 * ids; the pages then report back through that listener.
 */
public class VoiceReadRemoteService extends Service {

    /**
     * Calls arrive on binder threads of this process, made from the app's process through the
     * bound service.
     */
    private final IVoiceService.Stub binder = new IVoiceService.Stub() {
        @Override
        public void setAdListener(LormeTecRemoteListener listener) {
            // There is one listener for the whole process; setting it again replaces the previous
            // one, so later ad events reach only the newest.
            RemoteServiceManager.RemoteServiceHolder.instance.remoteListener = listener;
        }

        @Override
        public void startLormeTec(AdSlot adSlot, VoiceConfig voiceConfig, ReportDependData reportDependData) {
            // The loader is a single instance for the process, so each call overwrites the
            // previous ad's context, config and slot.
            AdLoader loader = AdLoader.InstanceHolder.INSTANCE;
            loader.context = getApplicationContext();
            loader.voiceConfig = voiceConfig;
            loader.adSlot = adSlot;
            // The loader reports to a proxy from the same holder that keeps the listener set
            // above.
            loader.adListener = RemoteServiceManager.RemoteServiceHolder.instance.createListenerProxy();
            // The report ids go to the report repository, where the reports of this ad's pages
            // read them.
            ReportRepository.ReportRepositoryHolder.instance.dependData = reportDependData;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
