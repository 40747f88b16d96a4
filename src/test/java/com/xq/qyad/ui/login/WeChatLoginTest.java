/*
 * Checks WeChat sign-in from LoginActivity against the local backend. Each test taps agree and
 * then the log-in bar, and builds WXEntryActivity from the intent that the screen starts, which
 * plays WeChat's answer. The first test waits for both screens to close and then compares the
 * saved login and the total reward with the backend. The second replays the same answer into a new
 * login screen to check that a used code signs no one in.
 */
package com.xq.qyad.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.AppState;
import app.net2.ApiService;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.home.MLogin;
import com.xy.foqz.wxapi.WXEntryActivity;
import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat sign-in: agree, tap log in, WeChat answers through WXEntryActivity, whose token and
 * user-info calls hand the profile to the login screen; the login is saved and the user's centre
 * bound into AppState, then the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void signInThroughWeChatSavesTheLoginAndClosesTheScreen() throws InterruptedException {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.agree_layout).performClick();
        // This tap starts the intent read below; if nothing was started, getNextStartedActivity
        // gives null and getComponent() then throws.
        login.findViewById(R.id.bottom_layout).performClick();

        Intent answer = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // setup() takes the entry screen through create, start and resume, so its calls begin
        // here, and their results reach the login screen while the loop below idles.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The loop is capped at 50 rounds of 100 ms and ends early once the login screen is
        // finishing.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("login screen closes after the sign-in", login.isFinishing());
        assertTrue(entry.isFinishing());

        MLogin data = AppState.getInstance().getLoginData();
        assertEquals(1, data.getIs_wx_bind());
        // Only the prefixes are compared, so whatever the backend adds after them still passes.
        assertTrue(data.getNickname(), data.getNickname().startsWith("微信用户"));
        assertTrue(data.getInvitecode(), data.getInvitecode().startsWith("QY"));
        // Credits come back as a string, so "120" becomes 120L to match totalReward, and a
        // non-numeric value throws NumberFormatException.
        String credits = RetrofitClient.InstanceHolder.instance.createService(ApiService.class)
                .getMyCenter(login.getRequestBody(new BaseBean<>())).blockingFirst().getData().getCredits();
        assertEquals(Long.valueOf(credits), AppState.getInstance().totalReward);
    }

    @Test
    public void codeThatWeChatRefusesClosesItsScreenAndSignsNoOneIn() throws InterruptedException {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.agree_layout).performClick();
        login.findViewById(R.id.bottom_layout).performClick();
        // This intent is kept so that its code can be sent a second time below.
        Intent answer = shadowOf(login).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        SignedInUser.waitFor(login::isFinishing);

        // signing in again, WeChat answers with the code that was already used
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.agree_layout).performClick();
        again.findViewById(R.id.bottom_layout).performClick();
        // Toasts are cleared just before the replay so that one left from the first sign-in cannot
        // affect the null check.
        ShadowToast.reset();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        SignedInUser.waitFor(entry::isFinishing);
        assertTrue("WeChat's screen closes", entry.isFinishing());
        // The pause and the idle let any callback that lands after the entry screen closes run
        // before the toast is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no login is asked for", ShadowToast.getTextOfLatestToast());
        // The second login screen must stay open, because the reused code signed no one in.
        assertFalse(again.isFinishing());
    }
}
