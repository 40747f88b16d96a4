package com.xq.qyad.ui.tixian;

import static com.xq.qyad.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.AppState;
import app.task.fragment.TaskFragment;
import app.tixian.TixianFragment;

import com.xq.qyad.SignedInUser;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.mine.TxRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Withdrawal: a WeChat-bound user sees the coins and their value, cashes out coins, sees the success screen and the withdrawal in the records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    @After
    public void forgetTheUser() {
        // Drops the shared state so that the next test's sign-in starts with no user from this
        // one.
        AppState.instance = null;
    }

    @Test
    public void coinsWithdrawnShowSuccessAndARecord() throws InterruptedException {
        MainActivity main = SignedInUser.signIn("WithdrawalTest", "提现用户", true);
        // the task centre's withdrawal entry opens the withdrawal page
        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment tasks = (TaskFragment) main.page(MainActivity.TAB_TASK);
        // The entry is clickable only after the task list has loaded and been bound, so the test
        // waits for that first.
        waitFor(() -> tasks.taskListData != null);
        shadowOf(Looper.getMainLooper()).idle();
        tasks.binding.weekLayout.performClick();
        TixianActivity activity = Robolectric.buildActivity(TixianActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TixianFragment page = activity.fragment;
        waitFor(() -> page.txData != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The balance is 3300 coins.
        assertEquals("3300", page.binding.emptyText.getText().toString());
        // and what the coins are worth
        assertEquals("0.33元", page.binding.sectionText.getText().toString());

        // the first coin option (0.3 yuan for 3000 coins), then "withdraw"
        page.binding.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.kwad.sdk.R.id.root).performClick();
        assertEquals("0.3元", page.binding.subtitleText.getText().toString());
        assertEquals("提现", page.binding.timeText.getText().toString());
        page.binding.timeText.performClick();
        // peek leaves the intent in place, so it can be read just below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardAdFullActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("提现成功", success.getStringExtra("title"));
        assertEquals("0.3", success.getStringExtra("rp"));
        // The balance refreshes asynchronously. 3300 - 3000 = 300 coins are left after the
        // withdrawal.
        waitFor(() -> "300".equals(page.binding.emptyText.getText().toString()));
        assertEquals("300", page.binding.emptyText.getText().toString());

        // the withdrawal records
        page.binding.bottomHint.performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        TxRecordActivity recordPage = Robolectric.buildActivity(TxRecordActivity.class, records).setup().get();
        waitFor(() -> recordPage.adapter.getItemCount() > 0);
        // The user is new, so this withdrawal is the only record.
        assertEquals(1, recordPage.adapter.getItemCount());
        assertEquals("微信提现0.3元", recordPage.adapter.records.get(0).getTitle());
    }
}
