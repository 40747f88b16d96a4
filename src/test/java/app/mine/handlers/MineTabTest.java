package app.mine.handlers;

import static com.xq.qyad.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.AppState;

import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine tab: shows the signed-in user's coins, and "my coins" opens the coin records the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @After
    public void forgetTheUser() {
        // Sign-in keeps the user in this shared state, so it is cleared after each test; otherwise
        // the next test would start already signed in.
        AppState.instance = null;
    }

    @Test
    public void mineTabShowsTheCoinsAndOpensTheirRecords() throws InterruptedException {
        MainActivity main = SignedInUser.signIn("MineTabTest", "我的用户", true);

        main.tabItems.get(MainActivity.TAB_MINE).performClick();
        // The tab switch is posted to the main looper, so the fragment and its texts exist only
        // after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.page(MainActivity.TAB_MINE);
        assertEquals("我的用户", mine.binding.name.getText().toString());
        assertEquals("当前金币3300", mine.binding.coinAllCoin.getText().toString());
        // 3300 coins show as 0.33, which is 10,000 coins to one unit of money.
        assertEquals("0.33", mine.binding.coinAllMoney.getText().toString());

        mine.binding.myJbLayout.performClick();
        Intent coins = shadowOf(main).getNextStartedActivity();
        assertEquals(CoinMyActivity.class.getName(), coins.getComponent().getClassName());
        CoinMyActivity coinPage = Robolectric.buildActivity(CoinMyActivity.class, coins).setup().get();
        // The coin records arrive over the network. The test polls until the adapter has a row so
        // the checks below see the reply.
        waitFor(() -> coinPage.adapter.getItemCount() > 0);
        assertEquals("3300", coinPage.valueText.getText().toString());
        assertEquals(1, coinPage.adapter.getItemCount());
        assertEquals("新人奖励", coinPage.adapter.records.get(0).getTitle());
        assertEquals("+3300", coinPage.adapter.records.get(0).getNum());
    }
}
