package app.ad.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecHybridAppLoadListener;
import com.meltara.speech.voicereadsdk.entrance.LormeTecLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app hears of a loaded voice ad: its price (and tier prices) and the day's read counts,
 * taken from the single-ad detail when there is one, else from the multiple-reward detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadDelegatesTest {

    private static final Gson GSON = new Gson();

    private static LoadedAd loaded(String single, String multiple) {
        // Every loaded ad carries these counts, so each success must report max 5 and surplus 3.
        LoginResult login = GSON.fromJson("{\"saySuccessMaxNum\":5,\"surplusSaySuccessNum\":3}", LoginResult.class);
        return new LoadedAd(null, login,
                single == null ? null : GSON.fromJson(single, SingleAdDetailResult.class),
                multiple == null ? null : GSON.fromJson(multiple, MultipleRewardAdResult.class), 1);
    }

    /**
     * Implements both listeners so the plain and hybrid delegates write to one list, in call
     * order.
     */
    private static class LoadRecorder implements LormeTecLoadListener, LormeTecHybridAppLoadListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdLoadSuccess(float eCPM, int maxReadNum, int surplusReadNum) {
            // Floats print with a decimal, so 8 becomes "8.0" and 100 becomes "100.0".
            calls.add("ok " + eCPM + " " + maxReadNum + " " + surplusReadNum);
        }

        @Override
        public void onAdLoadSuccess(float eCPM, float icpmOne, float icpmTwo, int maxReadNum, int surplusReadNum) {
            calls.add("ok " + eCPM + " " + icpmOne + " " + icpmTwo + " " + maxReadNum + " " + surplusReadNum);
        }

        @Override
        public void onAdLoadError(int errorCode, String errorMsg) {
            calls.add("error " + errorCode + " " + errorMsg);
        }
    }

    @Test
    public void singleDetailWinsOverMultipleAndCountsComeFromLogin() {
        LoadRecorder listener = new LoadRecorder();
        // The single ecpm 12.5 must win over the multiple-reward 99, and its tier prices 100 and
        // 200 must win over 1 and 2.
        LoadedAd both = loaded("{\"ecpm\":12.5,\"icpmOne\":100,\"icpmTwo\":200}", "{\"ecpm\":99,\"icpmOne\":1,\"icpmTwo\":2}");
        new LormeTecLoadDelegate(listener).onAdLoadSuccess(both);
        new HybridAdLoadDelegate(listener).onAdLoadSuccess(both);
        assertEquals("ok 12.5 5 3", listener.calls.get(0));
        assertEquals("ok 12.5 100.0 200.0 5 3", listener.calls.get(1));
    }

    @Test
    public void multipleRewardDetailIsReadWhenThereIsNoSingleDetail() {
        LoadRecorder listener = new LoadRecorder();
        // There is no single detail, so every price comes from the multiple-reward one.
        LoadedAd multiple = loaded(null, "{\"ecpm\":8,\"icpmOne\":30,\"icpmTwo\":60}");
        new LormeTecLoadDelegate(listener).onAdLoadSuccess(multiple);
        new HybridAdLoadDelegate(listener).onAdLoadSuccess(multiple);
        assertEquals("ok 8.0 5 3", listener.calls.get(0));
        assertEquals("ok 8.0 30.0 60.0 5 3", listener.calls.get(1));
    }

    @Test
    public void errorsAreForwardedAndANullListenerDropsEverything() {
        LoadRecorder listener = new LoadRecorder();
        // The code and message must pass through unchanged.
        new LormeTecLoadDelegate(listener).onAdLoadError(50006, "正在加载中...");
        assertEquals("error 50006 正在加载中...", listener.calls.get(0));
        // no listener: neither call may throw
        new LormeTecLoadDelegate(null).onAdLoadSuccess(loaded("{\"ecpm\":1}", null));
        new HybridAdLoadDelegate(null).onAdLoadError(1, "x");
    }
}
