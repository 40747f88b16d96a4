package com.xq.qyad.ui.fenretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ad.RewardVideoManager;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.bean.Fenretro.MFenretroIndexBean;
import com.xy.ldzjjs.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash red packet, opened from the task centre's welfare red packet: the round shows how much
 * is still missing, and a watched video helps it on: the round's money grows on the server, the
 * page shows the smaller sum still missing and the award screen the help received.
 */
@RunWith(RobolectricTestRunner.class)
public class FenretroIndexActivityTest {

    /**
     * Reads the round straight from the server with an empty request body, so the test can compare
     * server state before and after the video without going through the page.
     */
    private static MFenretroIndexBean index(ApiService service) {
        return service.getFenretroIndex(new JsonRequestBody(new Gson().toJson(new BaseBean<>()))).blockingFirst().getData();
    }

    @Test
    public void watchedVideoHelpsTheRoundOn() throws InterruptedException {
        BackendServer.start();
        // a fresh process: no ad load left over from an earlier test
        RewardVideoManager.instance = null;
        // opened from the main screen, which loads the day's config first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits at most 50 rounds of about 100 ms, idling the main looper each time so that posted
        // network replies run, until the main screen has stored the config.
        for (int i = 0; i < 50 && AppState.getInstance().baseConfig == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // getNextStartedActivity removes what it returns. This loop drains every screen the main
        // screen started, so the next intent read is the one the tap below starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at start
        }
        // the task tab's welfare red packet opens it
        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.hongbao_layout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FenretroIndexActivity.class.getName(), open.getComponent().getClassName());
        FenretroIndexActivity activity = Robolectric.buildActivity(FenretroIndexActivity.class, open).setup().get();
        TextView button = activity.findViewById(R.id.empty_text);
        TextView missing = activity.findViewById(R.id.name_text);
        // The round's text arrives from the network, so the test idles until the page shows the
        // "still missing" sum or about 5 s pass.
        for (int i = 0; i < 50 && !missing.getText().toString().startsWith("仅差"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("看视频助力领现金", button.getText().toString());
        String missingBefore = missing.getText().toString();
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // Read after the page shows. The before/after difference then comes from the video alone.
        MFenretroIndexBean before = index(service);

        button.performClick();
        // Finishes the video once the page's missing-sum text differs from the text captured
        // before.
        SignedInUser.watchRewardVideo(activity, () -> !missing.getText().toString().equals(missingBefore));
        Intent award = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardAdFullActivity.class.getName(), award.getComponent().getClassName());
        assertEquals("助力红包已到账", award.getStringExtra("rpName"));
        MFenretroIndexBean after = index(service);
        // Each watched video uses up exactly one help.
        assertEquals(before.getCan_do_num() - 1, after.getCan_do_num());
        assertTrue(after.getMoney() > before.getMoney());
        // The missing sum is the difference divided by 10000 and rounded up to two places. For
        // example, 300000 - 287654 = 12346 gives 1.2346, shown as "仅差1.24元".
        assertEquals("仅差" + new BigDecimal(after.getCash_money() - after.getMoney()).divide(new BigDecimal(10000), 2, RoundingMode.UP) + "元",
                missing.getText().toString());
    }
}
