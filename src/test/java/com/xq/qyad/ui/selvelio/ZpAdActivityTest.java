package com.xq.qyad.ui.selvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ad.RewardVideoManager;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lottery wheel: its draws left show, a spin draws one, asks before its video, and the
 * video's award is paid and shown on the reward screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZpAdActivityTest {

    /**
     * The user's credits as a number. A non-numeric value fails with NumberFormatException.
     */
    private static long credits(ApiService service) {
        return Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(new BaseBean<>())))
                .blockingFirst().getData().getCredits());
    }

    /** Idles the main looper until the activity starts another screen, for at most ~5 s. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            // Advances the looper clock 500 ms per try, so delayed posts also run. That is up to
            // 25 s of looper time but only about 5 s of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no screen started", next);
        return next;
    }

    @Test
    public void spinDrawsAndItsVideoPaysTheAward() throws InterruptedException {
        BackendServer.start();
        // a fresh process: no ad load left over from an earlier test
        RewardVideoManager.instance = null;
        // opened from the main screen, which loads the day's config first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 50 && AppState.getInstance().baseConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Drains what the main screen started at launch, so the next intent read is the task
        // row's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at start
        }
        // its row in the task centre opens it
        SignedInUser.tapTaskRow(main, 1);
        ZpAdActivity activity = Robolectric.buildActivity(ZpAdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        TextView count = activity.findViewById(R.id.zp_count);
        // Waits for the draws-left text, which comes from the network.
        for (int i = 0; i < 50 && !count.getText().toString().startsWith("每日剩余次数："); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Keeps only the digits. For example, "每日剩余次数：5次" becomes 5. Any other digit in the text
        // would be joined into the number.
        int left = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
        long before = credits(service);

        activity.findViewById(R.id.zp_start).performClick();
        Intent ask = nextStarted(activity);
        assertEquals(RewardBeforeDialogActivity.class.getName(), ask.getComponent().getClassName());
        // The draw is counted at the spin, before the video is watched.
        assertEquals("每日剩余次数：" + (left - 1) + "次", count.getText().toString());

        // the dialog's confirm hands back its scene
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("scene", ask.getIntExtra("scene", 0)));
        // No extra condition: the video alone completes the draw.
        SignedInUser.watchRewardVideo(activity, () -> true);
        Intent reward = nextStarted(activity);
        assertEquals(RewardAdFullActivity.class.getName(), reward.getComponent().getClassName());
        long coins = Long.parseLong(reward.getStringExtra("coin"));
        assertTrue(coins > 0);
        // The server's credits grew by exactly the coins the award screen shows.
        assertEquals(before + coins, credits(service));
    }
}
