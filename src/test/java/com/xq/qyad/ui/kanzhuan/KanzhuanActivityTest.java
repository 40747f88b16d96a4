package com.xq.qyad.ui.kanzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch-to-earn: the list of the server's subtasks shows with their coins, and a tapped one opens
 * its detail page with its title, its amount and the content feed of its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class KanzhuanActivityTest {

    @Test
    public void tappedSubtaskOpensItsDetailWithItsFeed() throws InterruptedException {
        BackendServer.start();
        KanzhuanActivity list = Robolectric.buildActivity(KanzhuanActivity.class,
                new Intent().putExtra("taskId", 15L)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            Thread.sleep(100);
        }
        assertTrue(rows.getChildCount() > 0);
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString();
        String amount = ((TextView) rows.getChildAt(0).findViewById(R.id.coin_num)).getText().toString();
        assertEquals("点击领取", ((TextView) rows.getChildAt(0).findViewById(R.id.status)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.root).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(KanzhuanDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(title, open.getStringExtra("titleString"));
        assertFalse(open.getBooleanExtra("isFinish", true));

        KanzhuanDetailActivity detail = Robolectric.buildActivity(KanzhuanDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertTrue(amount.length() > 0);
        // the feed of the subtask's channel
        CpuAdView feed = (CpuAdView) detail.videoContainer.getChildAt(detail.videoContainer.getChildCount() - 1);
        assertTrue(text(feed).contains("of channel " + open.getStringExtra("channelId")));
    }

    private static String text(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
