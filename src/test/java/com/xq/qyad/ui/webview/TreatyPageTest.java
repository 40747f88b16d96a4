package com.xq.qyad.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.xq.qyad.ui.login.SetActivity;
import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The treaty rows of the settings open the in-app web page, which loads the treaty under its title bar. */
@RunWith(RobolectricTestRunner.class)
public class TreatyPageTest {

    @Test
    public void privacyRowOpensThePrivacyPage() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.ys).performClick();
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(QYWebActivity.class.getName(), started.getComponent().getClassName());

        QYWebActivity page = Robolectric.buildActivity(QYWebActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/Treaty/ystk"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_layout).getVisibility());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // back with no page history closes the page
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
