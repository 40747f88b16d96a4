package com.xq.qyad.ui.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.baidu.mobads.sdk.api.AppActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * News reading reward: an article opened from the channel's feed shows the reading countdown on
 * its page, and when it runs out the read is reported and the task's progress counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZixunActivityTest {

    /** The first view under root showing text that starts with prefix. */
    private static TextView find(View root, String prefix) {
        // Pre-order search that returns the first match. It returns null when nothing under root
        // matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void countdownOnAnOpenedArticleCountsARead() throws InterruptedException {
        BackendServer.start();
        // as the task list starts it: task, reads needed, reads done, seconds a read
        Intent start = new Intent().putExtra("taskId", 106L).putExtra("allNum", 10).putExtra("num", 0).putExtra("time", 3);
        ZixunActivity activity = Robolectric.buildActivity(ZixunActivity.class, start).setup().get();
        // Runs the work posted during setup, so the progress text and the feed are in place.
        shadowOf(Looper.getMainLooper()).idle();
        TextView progress = activity.findViewById(R.id.notice_des);
        assertEquals("阅读10篇可完成任务，已读0篇，加油！", progress.getText().toString());

        // Articles are found by their text, because the feed's views have no ids to look them up
        // by.
        TextView article = find(activity.getWindow().getDecorView(), "Story ");
        assertNotNull("no article in the feed", article);
        article.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(AppActivity.class, open).setup();

        // Up to 50 steps of 500 ms each, which is 25 s of looper time, far beyond the 3 s read.
        // The loop stops as soon as the read counts.
        for (int i = 0; i < 50 && !progress.getText().toString().contains("已读1篇"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals("阅读10篇可完成任务，已读1篇，加油！", progress.getText().toString());
    }
}
