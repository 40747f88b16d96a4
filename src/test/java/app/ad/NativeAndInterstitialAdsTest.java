package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.xq.qyad.ui.selvelio.ZpAdActivity;
import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads of a task screen through the ad stand-ins: its native ad renders in the screen's ad
 * container and goes on a tap on its close view; an interstitial shows and reports its close.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAndInterstitialAdsTest {

    @Test
    public void nativeAdRendersAndClosesAndInterstitialReportsItsClose() throws InterruptedException {
        BackendServer.start();
        ZpAdActivity screen = Robolectric.buildActivity(ZpAdActivity.class, new Intent().putExtra("task_id", 105L)).setup().get();
        ViewGroup container = screen.findViewById(R.id.ad_container);
        TextView title = container.findViewById(R.id.native_ad_title);
        // The ad arrives asynchronously from BackendServer. The loop runs up to 50 rounds of
        // idling the main looper plus a 100 ms sleep, about five seconds in all.
        for (int i = 0; i < 50 && !title.getText().toString().startsWith("Sample ad"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The message shows the title that was actually rendered.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Sample ad"));

        container.findViewById(R.id.native_ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the ad view from the container.
        assertEquals(0, container.getChildCount());

        // An array so the lambda can write the flag.
        boolean[] closed = {false};
        InterstitialAdManager.getInstance().showAd(screen, 11, () -> closed[0] = true);
        for (int i = 0; i < 50 && !closed[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("interstitial closed", closed[0]);
    }
}
