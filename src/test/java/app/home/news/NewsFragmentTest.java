package app.home.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ad.RewardVideoManager;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import backend.BackendServer;

import com.baidu.mobads.sdk.api.AppActivity;
import com.google.gson.Gson;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.task.NewsPointView;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed's task bubbles: the server's bubbles show, and the first, a video bubble in
 * point1_layout, plays its reward video when tapped, pays the bubble, shows the award and starts
 * the bubble's pause. The task card below them guides to the feed and pays once an article is
 * read; the red rain's packet pays its video, round after round, and leaves the feed and the
 * bubbles open to taps.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Credits come from the server as a string; blockingFirst waits for the reply, and a
     * non-numeric value throws.
     */
    private static long credits(ApiService service) {
        return Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(new BaseBean<>())))
                .blockingFirst().getData().getCredits());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first story of the feed shown on the home tab, null while the feed is loading. */
    private static View story(View home) {
        ArrayList<View> stories = new ArrayList<>();
        // Matches "Story " as a substring, ignoring case; the first match in view order is taken.
        home.findViewsWithText(stories, "Story ", View.FIND_VIEWS_WITH_TEXT);
        return stories.isEmpty() ? null : stories.get(0);
    }

    /** A finger's tap on the middle of the view, through whatever the window shows over it. */
    private static void touch(MainActivity main, View view) {
        // Window coordinates sent through the decor view, so the tap reaches whatever view lies on
        // top at that point, unlike performClick.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP 50 ms after DOWN at the same spot, so it counts as a plain tap.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click the view posts on ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as on a phone: they lie over the feed's stories
    public void taskCardGuidesToTheFeedAndPaysOnceAnArticleIsRead() throws InterruptedException {
        MainActivity main = SignedInUser.signIn("newsCard", "读者", false);
        View home = main.page(MainActivity.TAB_NEWS).getView();
        View card = home.findViewById(R.id.task_layout);
        TextView get = home.findViewById(R.id.get);
        // Waits for the button's first label, which shows that the card's data has arrived.
        SignedInUser.waitFor(() -> "未达标".contentEquals(get.getText()));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("阅读资讯", text(card, R.id.title));
        assertEquals("额外赠送：", text(card, R.id.coin));
        assertEquals("200金币", text(card, R.id.coin_num));
        assertEquals("进度：0/1", text(card, R.id.progress));
        // the card's 提现 opens the withdrawal screen
        touch(main, card.findViewById(R.id.tx));
        // getNextStartedActivity consumes the intent, so the null checks below see only new
        // starts.
        assertEquals(TixianActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the card's words and the side column's words take a finger: none opens the story beneath
        SignedInUser.waitFor(() -> story(home) != null);
        for (View word : new View[]{card.findViewById(R.id.title), card.findViewById(R.id.coin_num),
                card.findViewById(R.id.progress), home.findViewById(R.id.sign_title), home.findViewById(R.id.voice_title)}) {
            touch(main, word);
            // The word's text is the failure message, so a failure names the word that let the tap
            // through.
            assertNull(((TextView) word).getText().toString(), shadowOf(main).getNextStartedActivity());
        }

        // the button shows the guide to the feed: the circle and the finger move; a tap hides it
        get.performClick();
        View guide = home.findViewById(R.id.zxyd_layout);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertNotNull(home.findViewById(R.id.zxyd_circle).getAnimation());
        assertNotNull(home.findViewById(R.id.zxyd_finger).getAnimation());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, card.getVisibility());

        // one article read: the reading ball's round on its page
        touch(main, story(home));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<AppActivity> page = Robolectric.buildActivity(AppActivity.class, open).setup();
        SignedInUser.waitFor(() -> main.pointView != null);
        // Advances the looper clock by one full round, so the reading ball finishes without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewsPointView.ROUND_MILLIS));
        SignedInUser.waitFor(() -> "+10金币".contentEquals(main.pointView.creditText.getText()));
        page.pause().stop().destroy();
        // Restarting the main screen reloads the card, as returning from the article would.
        SignedInUser.started.pause().stop().restart().start().resume();
        SignedInUser.waitFor(() -> "领取".contentEquals(get.getText()));
        assertEquals("进度：1/1", text(card, R.id.progress));

        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // Read just before the claim, so the gain must equal the card's 200.
        long before = credits(service);
        get.performClick();
        // The title changes once the claimed task is replaced.
        SignedInUser.waitFor(() -> !"阅读资讯".equals(text(card, R.id.title)));
        assertEquals("成功完成任务，奖励已发放", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 200, credits(service));
    }

    /**
     * A finger on the red rain's packet, on its word 领取, hides it and plays its video, whose award
     * screen shows the coins paid.
     */
    private static void packetPays(MainActivity main, View home) throws InterruptedException {
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        long before = credits(service);
        ArrayList<View> word = new ArrayList<>();
        // Only words inside the packet are searched; the first match is tapped.
        home.findViewById(R.id.rp_layout).findViewsWithText(word, "领取", View.FIND_VIEWS_WITH_TEXT);
        touch(main, word.get(0));
        assertEquals(View.GONE, home.findViewById(R.id.rp_layout).getVisibility());
        // peek leaves the intent in place for getNextStartedActivity to read just below.
        SignedInUser.watchRewardVideo(main, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent award = shadowOf(main).getNextStartedActivity();
        assertNotNull("the round paid nothing", award);
        assertEquals(RewardAdFullActivity.class.getName(), award.getComponent().getClassName());
        // The coins arrive as a string extra; they must be positive and equal to the credit gain.
        long coins = Long.parseLong(award.getStringExtra("coin"));
        assertTrue(coins > 0);
        assertEquals(before + coins, credits(service));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as on a phone: the packet card has its real width
    public void redRainPacketPaysItsVideoAndLeavesTheFeedOpen() throws InterruptedException {
        // The manager is static; clearing it keeps an earlier test's ad state out.
        RewardVideoManager.instance = null;
        MainActivity main = SignedInUser.signIn("newsRain", "雨", false);
        NewsFragment news = (NewsFragment) main.page(MainActivity.TAB_NEWS);
        View home = news.getView();
        // the tab's replies are in (the rain's data, the first prompt shown); back from each prompt
        // (the new user's award, the sign-in), the rain falls
        SignedInUser.waitFor(() -> news.redrainBean != null && !news.viewModel.needLoadCenter.getValue());
        View panel = home.findViewById(R.id.rain_bg_layout);
        // At most two restarts, one for each prompt in the comment above; the loop stops once the
        // panel shows.
        for (int i = 0; i < 2 && panel.getVisibility() != View.VISIBLE; i++) {
            SignedInUser.started.pause().stop().restart().start().resume();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        View rain = home.findViewById(R.id.rain_bg);
        View packet = home.findViewById(R.id.rp_layout);
        assertEquals(View.VISIBLE, rain.getVisibility());
        assertEquals(View.GONE, packet.getVisibility());
        // Three seconds of looper time: the rain ends and the packet takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, rain.getVisibility());
        assertEquals(View.VISIBLE, packet.getVisibility());
        assertEquals("今日剩5个红包", text(packet, R.id.rp_num));
        assertEquals("每5分钟一轮", text(packet, R.id.rp_des));
        // a finger on the packet's body (over the feed) opens nothing behind it
        SignedInUser.waitFor(() -> story(home) != null);
        // Clears stale starts app-wide, so a null after the tap means the tap started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        touch(main, packet);
        assertNull(shadowOf(main).getNextStartedActivity());
        // the bubbles beside the packet each take a finger and do their job
        touch(main, home.findViewById(R.id.point3));
        assertEquals("还未解锁，继续看3个视频进行解锁该任务", ShadowToast.getTextOfLatestToast());
        touch(main, home.findViewById(R.id.point4));
        assertEquals(LahuoDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        touch(main, home.findViewById(R.id.point2));
        // point2 passes its own index, 2, in the intent.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
        touch(main, home.findViewById(R.id.point1));
        // point1 is the video bubble: it plays the reward video before the award screen opens.
        SignedInUser.watchRewardVideo(main, () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RewardAdFullActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the how-to panel opens from the side entry and closes from its own views
        View how = home.findViewById(R.id.how_layout);
        home.findViewById(R.id.fl).performClick();
        assertEquals(View.VISIBLE, how.getVisibility());
        home.findViewById(R.id.how_close).performClick();
        assertEquals(View.GONE, how.getVisibility());
        home.findViewById(R.id.fl).performClick();
        home.findViewById(R.id.rp_close).performClick();
        assertEquals(View.GONE, how.getVisibility());

        packetPays(main, home);

        // the open how-to panel takes a finger's tap; closed, the rain's panel, shown, lets one through to the feed
        home.findViewById(R.id.fl).performClick();
        // Lets the panel open and lay out before the tap is aimed.
        shadowOf(Looper.getMainLooper()).idle();
        touch(main, story(home));
        assertNull(shadowOf(main).getNextStartedActivity());
        home.findViewById(R.id.how_close).performClick();
        touch(main, story(home));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("the story did not open", open);
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());

        // the next round shows once the pause has gone by since the rain showed (the app's saved
        // show time is set back by it, as the clock would have moved) and pays at once
        long shown = (Long) AppUtils.getSharedValue(main, "qy_redrain_show_time", 0L);
        // cdtime is in seconds: a cdtime of 300 moves the saved time 300,000 ms back.
        AppUtils.putSharedValue(main, "qy_redrain_show_time", shown - news.redrainBean.getCdtime() * 1000L);
        SignedInUser.started.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // One packet paid, so the daily count drops from 5 to 4; after the second payment three
        // remain.
        assertEquals("今日剩4个红包", text(packet, R.id.rp_num));
        packetPays(main, home);
        assertEquals(3, news.redrainBean.getSy_num());
    }

    @Test
    public void tappedVideoBubblePaysItsCoins() throws InterruptedException {
        // No signIn here, so the backend is started directly.
        BackendServer.start();
        // a fresh process: no ad load left over from an earlier test
        RewardVideoManager.instance = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView time1 = main.findViewById(R.id.point1_time);
        // Up to 50 polls of 100 ms, about 5 s of real time, for the bubbles' reply; idle runs the
        // main-thread callbacks in between.
        for (int i = 0; i < 50 && !"点击领取".contentEquals(time1.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("点击领取", time1.getText().toString());
        // Drains every start queued so far, so the next intent seen belongs to the bubble.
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
        // The paid bubble shows a countdown: digits followed by S; the message shows the actual
        // text.
        assertTrue(time1.getText().toString(), time1.getText().toString().matches("\\d+S"));
    }
}
