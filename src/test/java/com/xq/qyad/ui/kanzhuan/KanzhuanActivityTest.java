package com.xq.qyad.ui.kanzhuan;

import static com.xq.qyad.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppState;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Watch-to-earn, from its row in the task centre: the list of the server's subtasks shows with
 * their coins, a tapped one opens its detail page with its title and the content feed of its
 * channel, a minute of reading there claims it, and back on the list the claimed one opens as done.
 */
@RunWith(RobolectricTestRunner.class)
public class KanzhuanActivityTest {

    @After
    public void forgetTheUser() {
        // Drops the shared state so that the next test's sign-in starts with no user from this
        // one.
        AppState.instance = null;
    }

    /** Lays the list out and returns its first row once the rows show. */
    private static View firstRow(RecyclerView rows) throws InterruptedException {
        // Robolectric does not lay out the list by itself. On every retry it is measured and laid
        // out at 1080x1920, so the adapter's rows become children once the data has arrived.
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() > 0;
        });
        return rows.getChildAt(0);
    }

    @Test
    public void claimedSubtaskOpensAsDone() throws InterruptedException {
        MainActivity main = SignedInUser.signIn("KanzhuanActivityTest", "看看赚用户", false);
        SignedInUser.tapTaskRow(main, 15);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(KanzhuanActivity.class.getName(), start.getComponent().getClassName());

        ActivityController<KanzhuanActivity> listController = Robolectric.buildActivity(KanzhuanActivity.class, start).setup();
        KanzhuanActivity list = listController.get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        View first = firstRow(rows);
        String title = ((TextView) first.findViewById(R.id.title)).getText().toString();
        assertTrue(((TextView) first.findViewById(R.id.coin_num)).getText().length() > 0);
        assertEquals("点击领取", ((TextView) first.findViewById(R.id.status)).getText().toString());

        first.findViewById(R.id.root).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(KanzhuanDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(title, open.getStringExtra("titleString"));
        // The default is true, so a missing extra fails this assertion instead of passing it.
        assertFalse(open.getBooleanExtra("isFinish", true));
        // Pauses and stops the list, as it would be while the detail page covers it, so that it
        // can be brought back later.
        listController.pause().stop();

        ActivityController<KanzhuanDetailActivity> detailController = Robolectric.buildActivity(KanzhuanDetailActivity.class, open).setup();
        KanzhuanDetailActivity detail = detailController.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // the feed of the subtask's channel; its first story is read for a minute, scrolling on
        CpuAdView feed = (CpuAdView) detail.videoContainer.getChildAt(detail.videoContainer.getChildCount() - 1);
        ArrayList<View> stories = new ArrayList<>();
        // Picks the channel's first story by its text. The detail page's channel id comes from the
        // intent extra.
        feed.findViewsWithText(stories, "Story 1.1 of channel " + open.getStringExtra("channelId"), View.FIND_VIEWS_WITH_TEXT);
        stories.get(0).performClick();
        // The tapped story starts the article page, which is built from the intent the detail page
        // started.
        ActivityController<AppActivity> pageController = Robolectric.buildActivity(AppActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ArrayList<View> scrolls = new ArrayList<>();
        findScrollViews(pageController.get().getWindow().getDecorView(), scrolls);
        // At most 20 rounds, each advancing the clock 6 s and scrolling 20 px, which gives up to
        // 120 s of looper time. The loop ends as soon as the completion toast shows.
        for (int i = 0; i < 20 && !"返回领取完成奖励".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            scrolls.get(0).scrollBy(0, 20);
            Thread.sleep(100);
        }
        assertEquals("返回领取完成奖励", ShadowToast.getTextOfLatestToast());
        // Both pages are destroyed, so the list is the only screen left to resume.
        pageController.pause().stop().destroy();
        detailController.pause().stop().destroy();

        // back on the list, the claimed subtask opens as done
        listController.restart().start().resume();
        // The row's status changes only after the list has refreshed, so the test waits for it.
        waitFor(() -> "已领取".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.status)).getText()));
        assertEquals("已领取", ((TextView) rows.getChildAt(0).findViewById(R.id.status)).getText().toString());
        // Clears the intents left from earlier taps, so the next one read is the tap's own.
        shadowOf(list).clearNextStartedActivities();
        rows.getChildAt(0).findViewById(R.id.root).performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(title, again.getStringExtra("titleString"));
        // The default is false, so a missing extra fails here.
        assertTrue(again.getBooleanExtra("isFinish", false));
    }

    /**
     * Depth-first, in tree order. A ScrollView is collected but not searched further, so scroll
     * views nested inside one are left out.
     */
    private static void findScrollViews(View view, ArrayList<View> into) {
        if (view instanceof ScrollView) {
            into.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findScrollViews(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
