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

/** A signed-in user: mine tab -> settings -> privacy row: the in-app web page loads the backend's treaty page under its title bar. */
@RunWith(RobolectricTestRunner.class)
public class TreatyPageTest {

    @Test
    public void privacyRowOpensThePrivacyPage() throws Exception {
        MainActivity main = SignedInUser.signIn("TreatyPageTest", "协议用户", false);
        main.tabItems.get(MainActivity.TAB_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_set_layout).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), settings.getComponent().getClassName());

        SetActivity set = Robolectric.buildActivity(SetActivity.class, settings).setup().get();
        set.findViewById(R.id.ys).performClick();
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(QYWebActivity.class.getName(), started.getComponent().getClassName());

        QYWebActivity page = Robolectric.buildActivity(QYWebActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("app.backend") + "/Treaty/ystk"));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("隐私政策"));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_layout).getVisibility());

        // back with no page history closes the page
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
