/*
 * Runs the idiom game end to end under Robolectric against a local BackendServer. Each test opens
 * the main screen, waits for its config, drains the screens it opened at start, and then starts
 * CCYAdActivity from task-centre row 3. The first test answers until the red packet shows and
 * checks that the reward video's coins reach the server's credit total. The second uses up a day's
 * answers and checks that a reopened game only shows a toast. Waits poll the main looper, because
 * network replies arrive on other threads.
 */
package com.xq.qyad.ui.ccy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The idiom game: the grid and the four words show, a wrong word explains the idiom, a right one
 * opens the idiom red packet whose reward video pays the coins the reward screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CCYAdActivityTest {

    /**
     * Reads the user's credit total straight from the server, blocking on the first reply, so that
     * a payment can be checked by difference.
     */
    private static long credits(ApiService service) {
        return Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(new BaseBean<>())))
                .blockingFirst().getData().getCredits());
    }

    @Test
    public void rightWordPaysTheIdiomRedPacket() throws InterruptedException {
        BackendServer.start();
        // a fresh process: no ad load left over from an earlier test
        RewardVideoManager.instance = null;
        // opened from the main screen, which loads the day's config first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 50 tries of 100 ms, about 5 seconds, running queued main-thread work each time
        // until the config lands.
        for (int i = 0; i < 50 && AppState.getInstance().baseConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Each call pops one started intent, so the loop empties the queue and the next intent
        // read is the one the task row starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at start
        }
        // its row in the task centre opens it
        SignedInUser.tapTaskRow(main, 3);
        Intent start = shadowOf(main).getNextStartedActivity();
        CCYAdActivity activity = Robolectric.buildActivity(CCYAdActivity.class, start).setup().get();
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // Taken before any answer, so the red packet's coins can be checked by difference.
        long before = credits(service);

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(24, grid.getAdapter().getItemCount());
        // one cell of the grid shows as the gap to fill
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int gaps = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tv);
            // A gap is a visible cell with empty text.
            gaps += cell.getVisibility() == View.VISIBLE && cell.getText().length() == 0 ? 1 : 0;
        }
        assertEquals(1, gaps);
        assertTrue(((TextView) activity.findViewById(R.id.dt_count_text)).getText().toString().startsWith("今日剩余答题次数："));
        String word = ((TextView) activity.findViewById(R.id.ask1)).getText().toString();
        assertEquals(1, word.length());

        // the first word until it fills a gap: a wrong one shows the explanation of the idiom
        for (int i = 0; i < 7 && activity.findViewById(R.id.success_layout).getVisibility() != View.VISIBLE; i++) {
            activity.findViewById(R.id.ask1).performClick();
            if (activity.findViewById(R.id.error_content_layout).getVisibility() == View.VISIBLE) {
                assertTrue(((TextView) activity.findViewById(R.id.explanation_text)).getText().toString().startsWith("解释："));
                activity.findViewById(R.id.reload_button).performClick();
            }
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.success_layout).getVisibility());
        assertEquals("成语红包", ((TextView) activity.findViewById(R.id.success_title)).getText().toString());

        // Opens the red packet; watchRewardVideo then plays its reward video.
        activity.findViewById(R.id.action_three_button).performClick();
        SignedInUser.watchRewardVideo(activity, () -> true);
        Intent reward = null;
        // The reward screen opens asynchronously, so the test polls for it up to 50 times at 100
        // ms intervals.
        for (int i = 0; i < 50 && reward == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reward = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no reward screen", reward);
        assertEquals(RewardAdFullActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(3, reward.getIntExtra("scene", 0));
        long coins = Long.parseLong(reward.getStringExtra("coin"));
        assertTrue(coins > 0);
        // The server's total must grow by exactly the coins shown, so the reward screen and the
        // payment agree.
        assertEquals(before + coins, credits(service));
    }

    @Test
    public void wordTappedOnceTheDayIsUsedUpDoesNothing() throws InterruptedException {
        BackendServer.start();
        // a phone of its own, whose day of answers is used up here
        ShadowBuild.setModel("CCYAdActivityTest.usedUp");
        RewardVideoManager.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInUser.waitFor(() -> AppState.getInstance().baseConfig != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at start
        }
        SignedInUser.tapTaskRow(main, 3);
        Intent start = shadowOf(main).getNextStartedActivity();
        CCYAdActivity activity = Robolectric.buildActivity(CCYAdActivity.class, start).setup().get();
        // the day's answers, each one leading to the next question
        for (int i = 0; i < 20; i++) {
            activity.findViewById(R.id.ask1).performClick();
            activity.findViewById(R.id.refresh_button).performClick();
        }
        // Finished so that the second build is a new launch from the same intent.
        activity.finish();

        // opened again, the game has no question to show, and a word's tap does nothing
        CCYAdActivity again = Robolectric.buildActivity(CCYAdActivity.class, start).setup().get();
        // The toast is the only sign that the opened game found no answers left for today.
        assertEquals("今日答题次数已用完", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.ask1).performClick();
        // The tap neither crashes nor closes the screen.
        assertFalse(again.isFinishing());
    }
}
