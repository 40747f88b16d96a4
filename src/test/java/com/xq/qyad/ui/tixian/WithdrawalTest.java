package com.xq.qyad.ui.tixian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.bean.StringQuadBean;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.tixian.TixianFragment;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.mine.TxRecordActivity;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Withdrawal: a WeChat-bound user cashes out coins, sees the success screen and the withdrawal in the records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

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
    public void coinsWithdrawnShowSuccessAndARecord() throws InterruptedException {
        BackendServer.start();
        // a phone of its own is a new user to the backend
        ShadowBuild.setModel("WithdrawalTest");
        // the new user's award (3000 coins and a video's), the app started and the user signed in with WeChat
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        service.sendXinshowAward(new JsonRequestBody(new Gson().toJson(new CTaskSceneBean(LoginDialogActivity.SCENE, "30")))).blockingFirst();
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new StringQuadBean("oWithdrawalTest", "提现用户", "", "uWithdrawalTest"));
        waitFor(() -> login.isFinishing() && AppState.getInstance().baseConfig != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        TixianActivity activity = Robolectric.buildActivity(TixianActivity.class, new Intent()).setup().get();
        TixianFragment page = activity.fragment;
        waitFor(() -> page.txData != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3300", page.binding.emptyText.getText().toString());

        // the first coin option (0.3 yuan for 3000 coins), then "withdraw"
        page.binding.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.kwad.sdk.R.id.root).performClick();
        assertEquals("0.3元", page.binding.subtitleText.getText().toString());
        assertEquals("提现", page.binding.timeText.getText().toString());
        page.binding.timeText.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardAdFullActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("提现成功", success.getStringExtra("title"));
        assertEquals("0.3", success.getStringExtra("rp"));
        waitFor(() -> "300".equals(page.binding.emptyText.getText().toString()));
        assertEquals("300", page.binding.emptyText.getText().toString());

        // the withdrawal records
        page.binding.bottomHint.performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        TxRecordActivity recordPage = Robolectric.buildActivity(TxRecordActivity.class, records).setup().get();
        waitFor(() -> recordPage.adapter.getItemCount() > 0);
        assertEquals(1, recordPage.adapter.getItemCount());
        assertEquals("微信提现0.3元", recordPage.adapter.records.get(0).getTitle());
    }
}
