package app.voice.page;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.ad.request.AdLoader;
import app.ad.request.LoadedAd;
import app.network2.AdRepository;
import app.util.ActivityStackManager;

import backend.BackendServer;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.entrance.LormeTecLoadListener;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.xq.qyad.ui.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the SDK loads a voice ad, the backend hands out one of the advert type asked for
 * (its debugAdvertType), and showing it opens that ad's page.
 */
public final class ServedAd {

    private ServedAd() {
    }

    /**
     * The app starts (its start ends the first launch, so ADApplication's deferred init runs), and
     * binding the SDK's remote service hands out that service's binder.
     */
    public static void startVoiceSdk() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        ComponentName service = new ComponentName(app, VoiceReadRemoteService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(VoiceReadRemoteService.class).create().get().onBind(new Intent().setComponent(service)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(app).clearNextStartedActivities();
        // ad pages left open by an earlier test in this JVM would block showing a new ad
        ActivityStackManager.Holder.INSTANCE.finishAll();
    }

    /** The page that showing an ad of advertType opens, past the entrance page; null if none in ~5 s. */
    public static Intent show(int advertType, LormeTecListener listener) throws InterruptedException, IOException, JSONException {
        startVoiceSdk();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = AdLoader.InstanceHolder.INSTANCE;
        AdSlot slot = new AdSlot.Builder().resourceId("test").build();
        final boolean[] loaded = {false};
        SpeechVoiceSdk.getAdManger().loadLormeTec(host, slot, new LormeTecLoadListener() {
            @Override
            public void onAdLoadSuccess(float eCPM, int maxReadNum, int surplusReadNum) {
                loaded[0] = true;
            }

            @Override
            public void onAdLoadError(int errorCode, String errorMsg) {
            }
        });
        for (int i = 0; i < 50 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("no voice ad loaded", loader.loadedAd);

        // the same distribute call with the login's token, asking for the advert type
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        Map<String, Object> params = repository.buildParams(null);
        params.put("debugAdvertType", advertType);
        String body = repository.adService.advertDistribute("Bearer " + loader.loadedAd.loginResult.getToken(), params)
                .execute().body().string();
        SingleAdDetailResult ad = new Gson().fromJson(new JSONObject(body).getString("data"), SingleAdDetailResult.class);
        loader.loadedAd = new LoadedAd(slot, loader.loadedAd.loginResult, ad, null, 0);

        SpeechVoiceSdk.getAdManger().showLormeTec(host, listener);
        Intent first = next(host);
        if (first != null && SpeechVoiceEnterSloganActivity.class.getName().equals(first.getComponent().getClassName())) {
            // the entrance page flips the ad in, speaks its slogan, then opens the ad's page
            return next(Robolectric.buildActivity(SpeechVoiceEnterSloganActivity.class, first).setup().get());
        }
        return first;
    }

    /** Idles the main looper until the activity starts another page (max ~5 s). */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return next;
    }
}
