package app.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.AppState;
import app.voice.page.AdLandingRouter;
import app.voice.page.ServedAd;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xq.qyad.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The task centre's voice red packet: startLormeTec loads a voice ad through the SDK that
 * ADApplication initialised, shows it once the load reports reads left, and the ad's landing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAdFromTaskCentreTest {

    @Test
    public void startLormeTecLoadsShowsAndOpensTheLanding() throws InterruptedException {
        ServedAd.startVoiceSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen loads the base config that the task centre reads, then the user taps its tab
        for (int i = 0; i < 50 && AppState.getInstance().baseConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment task = (TaskFragment) main.page(MainActivity.TAB_TASK);

        task.startLormeTec();

        Intent landing = null;
        for (int i = 0; i < 50 && landing == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            landing = nextSdkPage(main);
        }
        assertNotNull("no voice-ad page was started", landing);
        // the page shows the ad that was served for this load: it passed the backend's check
        SingleAdDetailResult ad = landing.getParcelableExtra("data");
        assertNotNull(landing.toString(), ad != null ? ad : landing.getParcelableExtra("EXTRA_MULTIPLE_REWARD"));
        if (ad != null && AdLandingRouter.readAdTypes.contains(ad.advertType) && !ad.readFirstSloganForce) {
            // a read ad goes straight to the landing that the router picks for it, as its second page
            assertEquals(AdLandingRouter.resolveLandingActivity(ad).getName(), landing.getComponent().getClassName());
            assertEquals(2, landing.getIntExtra("EXTRA_PAGE_COUNT", -1));
        }
    }

    /** The next started activity of the voice-ad SDK, passing over the app's own pages. */
    private static Intent nextSdkPage(MainActivity main) {
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.meltara.speech")) {
                return next;
            }
        }
        return null;
    }
}
