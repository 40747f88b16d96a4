package app.home.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ad.RewardVideoManager;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home feed's task bubbles: the server's bubbles show, and the first, a video bubble in
 * point1_layout, plays its reward video when tapped, pays the bubble, shows the award and starts
 * the bubble's pause.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private static long credits(ApiService service) {
        return Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(new BaseBean<>())))
                .blockingFirst().getData().getCredits());
    }

    @Test
    public void tappedVideoBubblePaysItsCoins() throws InterruptedException {
        BackendServer.start();
        // a fresh process: no ad load left over from an earlier test
        RewardVideoManager.instance = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView time1 = main.findViewById(R.id.point1_time);
        for (int i = 0; i < 50 && !"点击领取".contentEquals(time1.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("点击领取", time1.getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at start
        }
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        long before = credits(service);

        main.findViewById(R.id.point1_layout).performClick();
        SignedInUser.watchRewardVideo(main, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent award = null;
        for (int i = 0; i < 50 && award == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            award = shadowOf(main).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no award screen", award);
        assertEquals(RewardAdFullActivity.class.getName(), award.getComponent().getClassName());
        long coins = Long.parseLong(award.getStringExtra("coin"));
        assertTrue(coins > 0);
        assertEquals(before + coins, credits(service));

        // back on the feed the bubbles reload: the paid one waits for its pause
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 50 && !time1.getText().toString().endsWith("S"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(time1.getText().toString(), time1.getText().toString().matches("\\d+S"));
    }
}
