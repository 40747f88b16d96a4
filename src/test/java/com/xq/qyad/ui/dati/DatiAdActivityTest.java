package com.xq.qyad.ui.dati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import com.xy.ldzjjs.R;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The quiz: a question from the quiz host shows, a right answer opens the red packet, and its
 * reward video pays the coins that the reward screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DatiAdActivityTest {

    /**
     * The server's current coin balance, which it sends as a string.
     */
    private static long credits(ApiService service) {
        return Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(new BaseBean<>())))
                .blockingFirst().getData().getCredits());
    }

    @Test
    public void rightAnswerPaysItsRedPacketThroughTheRewardVideo() throws InterruptedException {
        BackendServer.start();
        // a fresh process: no ad load left over from an earlier test
        RewardVideoManager.instance = null;
        // the quiz is opened from the main screen, which loads the day's config first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to about 5 s (50 × 100 ms) for the config, idling the looper so the callback
        // runs.
        for (int i = 0; i < 50 && AppState.getInstance().baseConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Drains every activity started at launch, so the next one read is the one the task row
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at start
        }
        // its row in the task centre opens it
        SignedInUser.tapTaskRow(main, 2);
        Intent start = shadowOf(main).getNextStartedActivity();
        DatiAdActivity activity = Robolectric.buildActivity(DatiAdActivity.class, start).setup().get();
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        long before = credits(service);

        TextView question = activity.findViewById(R.id.cta_text);
        // A number, then 、, then the question text ending in a full-width ？.
        assertTrue(question.getText().toString(), question.getText().toString().matches("\\d+、.+？"));
        // the questions' right answers alternate between the two options: answer the first until one is right
        for (int i = 0; i < 2 && activity.findViewById(R.id.body_layout).getVisibility() != View.VISIBLE; i++) {
            // Two tries cover both positions of the alternating right answer; the second begins
            // with ad_logo.
            if (i > 0) {
                activity.findViewById(R.id.ad_logo).performClick();
            }
            activity.findViewById(R.id.rating_text).performClick();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.body_layout).getVisibility());
        assertEquals("答题正确红包", ((TextView) activity.findViewById(R.id.body_text)).getText().toString());

        activity.findViewById(R.id.close_icon).performClick();
        SignedInUser.watchRewardVideo(activity, () -> true);
        Intent reward = null;
        // The reward screen starts only after the server pays, so this polls for up to about 5 s.
        for (int i = 0; i < 50 && reward == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reward = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no reward screen", reward);
        assertEquals(RewardAdFullActivity.class.getName(), reward.getComponent().getClassName());
        long coins = Long.parseLong(reward.getStringExtra("coin"));
        assertTrue(coins > 0);
        // The coins shown must be exactly what the server added to the balance.
        assertEquals(before + coins, credits(service));
    }
}
