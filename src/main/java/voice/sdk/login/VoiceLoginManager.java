package voice.sdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.network2.AdRepository;
import app.util.DeviceIdUtils;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;

import java.util.HashMap;
import java.util.Map;

/** Logs the user in to the voice-ad API before each load; the answer holds the token and read counts. */
public class VoiceLoginManager {
    /** Runs the delayed login when the device id is late. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void login(Context context, AdSlot adSlot, ApiCallback<LoginResult> callback) {
        VoiceConfig config = AdLoader.InstanceHolder.INSTANCE.voiceConfig;
        Map<String, Object> data = new HashMap<>();
        // Without a loaded config the appId goes out empty, and a null oaid goes out empty too.
        // adSlot must not be null.
        data.put("appId", config != null ? config.getAppId() : "");
        data.put("resourceId", adSlot.getResourceId());
        data.put("mediaUserId", adSlot.getMediaUserId());
        data.put("userId", adSlot.getUserId());
        data.put("oaid", DeviceIdUtils.oaid == null ? "" : DeviceIdUtils.oaid);
        data.put("deviceId", DeviceIdUtils.getCachedDeviceId(context));
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        // This is asynchronous: the callback hears the answer later, not before this method
        // returns.
        repository.adService.login(repository.buildParams(data)).enqueue(callback);
    }
}
