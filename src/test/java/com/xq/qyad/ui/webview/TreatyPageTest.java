package com.xq.qyad.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.login.SetActivity;
import com.xy.ldzjjs.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user: mine tab -> settings -> the agreement and privacy rows: the in-app web page loads the backend's treaty pages under its title bar. */
@RunWith(RobolectricTestRunner.class)
public class TreatyPageTest {

    @Test
    public void treatyRowsOpenTheirPages() throws Exception {
        MainActivity main = SignedInUser.signIn("TreatyPageTest", "协议用户", false);
        main.tabItems.get(MainActivity.TAB_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_set_layout).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), settings.getComponent().getClassName());

        SetActivity set = Robolectric.buildActivity(SetActivity.class, settings).setup().get();
        // Each row must load its own backend path, and the page served there must carry the row's
        // title.
        opens(set, R.id.xy, "/Treaty/fwxy", "用户服务协议");
        QYWebActivity page = opens(set, R.id.ys, "/Treaty/ystk", "隐私政策");
        // The in-app page shows its title bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_layout).getVisibility());

        // back with no page history closes the page
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    /** Taps a treaty row: the in-app web page loads the backend's page at path, which shows its title. */
    private static QYWebActivity opens(SetActivity set, int row, String path, String title) throws Exception {
        set.findViewById(row).performClick();
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(QYWebActivity.class.getName(), started.getComponent().getClassName());

        QYWebActivity page = Robolectric.buildActivity(QYWebActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // Robolectric's WebView only records the URL it was asked to load. The page content is
        // therefore fetched separately below.
        String url = shadowOf(web).getLastLoadedUrl();
        // Uses startsWith, so a query string after the path still matches.
        assertTrue(url, url.startsWith(System.getProperty("app.backend") + path));
        // try-with-resources closes the response and releases its connection.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains(title));
        }
        return page;
    }
}
