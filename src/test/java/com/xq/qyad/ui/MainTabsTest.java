package com.xq.qyad.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.data.AppState;
import app.home.news.NewsFragment;
import app.task.fragment.TaskFragment;

import backend.BackendServer;

import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher: it opens on the news tab, loads the day's config, and a tap on a tab shows that tab's page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void startShowsTheNewsTabAndATapSwitchesThePage() throws InterruptedException {
        BackendServer.start();
        AppState.getInstance().baseConfig = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config comes back from BackendServer asynchronously; this polls 50 times at 100 ms,
        // about 5 s, and idles the looper so its callback can run.
        for (int i = 0; i < 50 && AppState.getInstance().baseConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull("base config loaded at start", AppState.getInstance().baseConfig);
        Fragment news = main.getSupportFragmentManager().findFragmentById(R.id.page_container);
        assertTrue(news instanceof NewsFragment);
        assertTrue(news.isVisible());

        ViewGroup tabBar = main.findViewById(R.id.tab_bar);
        // The tab bar's child order must match the TAB_ constants.
        tabBar.getChildAt(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment task = main.page(MainActivity.TAB_TASK);
        assertTrue(task instanceof TaskFragment);
        assertTrue(task.isVisible());
        assertFalse(news.isVisible());

        // back to news: the same page shows again, the task page hides
        tabBar.getChildAt(MainActivity.TAB_NEWS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The news page is kept and shown again, not rebuilt.
        assertSame(news, main.page(MainActivity.TAB_NEWS));
        assertTrue(news.isVisible());
        assertFalse(task.isVisible());
    }
}
