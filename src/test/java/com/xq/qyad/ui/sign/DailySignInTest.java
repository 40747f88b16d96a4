package com.xq.qyad.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.bean.StringQuadBean;
import app.data.AppState;

import backend.BackendServer;

import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xy.ldzjjs.R;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Daily sign-in: the sign page's video sign-in signs day one on the backend and shows its coins. */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    /** Runs the main looper until the app's network replies have been handled, at most ~5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void forgetTheUser() {
        AppState.instance = null;
    }

    @Test
    public void videoSignInSignsTheFirstDay() throws InterruptedException {
        BackendServer.start();
        // a phone of its own is a new user to the backend
        ShadowBuild.setModel("DailySignInTest");
        // the app started (it loads the base config) and the user signed in with WeChat
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new StringQuadBean("oDailySignInTest", "签到用户", "", "uDailySignInTest"));
        waitFor(() -> login.isFinishing() && AppState.getInstance().baseConfig != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        SignAdActivity activity = Robolectric.buildActivity(SignAdActivity.class, new Intent()).setup().get();
        TextView footer = activity.findViewById(R.id.footer_text);
        waitFor(() -> activity.signData != null);
        assertEquals("还需连续签到365天，直接到账", footer.getText().toString());

        // "video sign-in", then the overlay's confirm (success_close; its backdrop closes it) plays the video
        activity.findViewById(R.id.subtitle_text).performClick();
        activity.findViewById(R.id.success_close).performClick();
        waitFor(() -> footer.getText().toString().contains("364"));

        assertEquals("还需连续签到364天，直接到账", footer.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.item1.dayStatusDo.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.item2.dayStatus.getVisibility());
        Intent award = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardAdFullActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(6, award.getIntExtra("scene", -1));
    }
}
