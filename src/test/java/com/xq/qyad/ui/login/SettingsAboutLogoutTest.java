package com.xq.qyad.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.data.AppState;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import backend.BackendServer;

import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.home.MLogin;
import com.xy.ldzjjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: "about" opens the about page with the version and the customer service from the
 * saved config; logout unbinds WeChat in the saved login and closes the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutLogoutTest {

    @Test
    public void aboutShowsVersionAndServiceAndLogoutUnbindsWeChat() {
        BackendServer.start();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The version shows even before any config has been read.
        assertEquals("V1.0", ((TextView) set.findViewById(R.id.version)).getText().toString());
        // the config as the main screen saved it at start
        MBaseConfig config = RetrofitClient.InstanceHolder.instance.createService(ApiService.class)
                .getVersionConfig(set.getRequestBody(new BaseBean<>())).blockingFirst().getData();
        // Saves the config as the main screen would, then clears the in-memory copy. The about
        // page must therefore read the saved copy.
        AppUtils.saveBaseConfig(AppUtils.toJson2(config));
        AppState.getInstance().baseConfig = null;

        set.findViewById(R.id.about_layout).performClick();
        Intent started = shadowOf(set).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals("微信客服：" + config.getWxkf(), ((TextView) about.findViewById(R.id.wx)).getText().toString());

        // A login saved as bound to WeChat, so that logout's reset to 0 can be seen.
        MLogin bound = new MLogin();
        bound.setIs_wx_bind(1);
        AppState.getInstance().saveLoginData(bound);
        set.findViewById(R.id.logout).performClick();
        // Logout finishes the settings screen at once, without the looper being idled.
        assertTrue(set.isFinishing());
        assertEquals(0, AppState.getInstance().getLoginData().getIs_wx_bind());
        // Checks the copy persisted under "qy_login_data", not only the one in memory.
        String saved = (String) AppUtils.getSharedValue(set, "qy_login_data", "");
        assertEquals(0, AppUtils.fromJson2(saved, MLogin.class).getIs_wx_bind());
    }
}
