/*
 * Once the voice service is bound, registers the ad loader's listener through a binder stub. It
 * then starts the request with the loader's slot, voice config and report data.
 */
package app.remote2;

import android.os.RemoteException;

import app.ad.request.AdLoader;
import app.network2.ReportRepository;
import app.remote.IVoiceService;

import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

public class ServiceResultCallback implements RemoteServiceManager.RemoteBinderCallback {
    public void onServiceAvailable(IVoiceService service) throws RemoteException {
        // 1. 监听注册
        AdLoader adLoader = AdLoader.InstanceHolder.INSTANCE;
        LormeTecListener lormeTecListener = adLoader.adListener;
        // The listener is registered first so that events produced by the start call already have
        // a receiver.
        service.setAdListener(new RemoteServiceManager.RemoteAdListenerStub(lormeTecListener));
        // 2. 广告请求
        service.startLormeTec(adLoader.getAdSlot(), adLoader.voiceConfig, ReportRepository.ReportRepositoryHolder.instance.dependData);
    }
}
