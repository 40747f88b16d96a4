package app.mine.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.bean.StringQuadBean;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Mine tab: shows the signed-in user's coins, and "my coins" opens the coin records the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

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
    public void mineTabShowsTheCoinsAndOpensTheirRecords() throws InterruptedException {
        BackendServer.start();
        // a phone of its own is a new user to the backend
        ShadowBuild.setModel("MineTabTest");
        // the new user's award (3000 coins and a video's), the app started and the user signed in with WeChat
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        service.sendXinshowAward(new JsonRequestBody(new Gson().toJson(new CTaskSceneBean(LoginDialogActivity.SCENE, "30")))).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new StringQuadBean("oMineTabTest", "我的用户", "", "uMineTabTest"));
        waitFor(() -> login.isFinishing() && AppState.getInstance().baseConfig != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        main.tabItems.get(MainActivity.TAB_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.page(MainActivity.TAB_MINE);
        assertEquals("我的用户", mine.binding.name.getText().toString());
        assertEquals("当前金币3300", mine.binding.coinAllCoin.getText().toString());
        assertEquals("0.33", mine.binding.coinAllMoney.getText().toString());

        mine.binding.myJbLayout.performClick();
        Intent coins = shadowOf(main).getNextStartedActivity();
        assertEquals(CoinMyActivity.class.getName(), coins.getComponent().getClassName());
        CoinMyActivity coinPage = Robolectric.buildActivity(CoinMyActivity.class, coins).setup().get();
        waitFor(() -> coinPage.adapter.getItemCount() > 0);
        assertEquals("3300", coinPage.valueText.getText().toString());
        assertEquals(1, coinPage.adapter.getItemCount());
        assertEquals("新人奖励", coinPage.adapter.records.get(0).getTitle());
        assertEquals("+3300", coinPage.adapter.records.get(0).getNum());
    }
}
