package app.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.bean.StringQuadBean;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xy.ldzjjs.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Task centre: the rows of its jobs show (watch-to-earn, video reading), and a daily video task's
 * row plays the reward video, the backend counts it and the award shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    /** Runs the main looper until the app's network replies have been handled, at most ~5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop returns quietly on timeout. The caller's next assertion then reports the
        // failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The first daily task of the scene. */
    private static int rowOfScene(List<MTaskItem> daily, int scene) {
        // The first matching row is returned. A missing scene fails with the scene named.
        for (int i = 0; i < daily.size(); i++) {
            if (daily.get(i).getScene() == scene) {
                return i;
            }
        }
        throw new AssertionError("no daily task of scene " + scene);
    }

    @After
    public void forgetTheUser() {
        // Cleared so the next test does not start signed in as this user.
        AppState.instance = null;
    }

    @Test
    public void videoTaskRowPaysAVideoAndCountsItOnTheBackend() throws InterruptedException {
        BackendServer.start();
        // a phone of its own is a new user to the backend
        ShadowBuild.setModel("TaskCentreTest");
        // the app started (it loads the base config) and the user signed in with WeChat
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new StringQuadBean("oTaskCentreTest", "任务用户", "", "uTaskCentreTest"));
        // The login finishing is not enough. The base config must also have arrived before the
        // task centre opens.
        waitFor(() -> login.isFinishing() && AppState.getInstance().baseConfig != null);
        // Activities started during sign-in are dropped, so getNextStartedActivity below sees only
        // those the task row starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment tasks = (TaskFragment) main.page(MainActivity.TAB_TASK);
        waitFor(() -> tasks.taskListData != null);
        // watch-to-earn and video reading by count and by time are rows of the list
        List<MTaskItem> shown = tasks.taskListData.getTask_list().getDaily();
        // Every daily task becomes a row, so the adapter count equals the list size.
        assertEquals(shown.size(), tasks.binding.listView.getAdapter().getItemCount());
        assertEquals("看看赚", shown.get(rowOfScene(shown, 15)).getTitle());
        assertEquals("看视频资讯", shown.get(rowOfScene(shown, 17)).getTitle());
        assertEquals("刷视频领金币", shown.get(rowOfScene(shown, 18)).getTitle());
        int row = rowOfScene(tasks.taskListData.getTask_list().getDaily(), 7);
        long taskId = tasks.taskListData.getTask_list().getDaily().get(row).getId();
        // Idling lays out the list so the row's view holder exists for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();

        // "go complete" on the video task asks first; its confirm hands the scene back and the video plays
        tasks.binding.listView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sign_btn).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardBeforeDialogActivity.class.getName(), ask.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(RewardBeforeDialogActivity.class, ask).setup().get();
        dialog.findViewById(R.id.rb_confirm).performClick();
        // The dialog's result is not delivered on its own, so it is handed to main by hand.
        shadowOf(main).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // The video has paid once the award screen has been started.
        SignedInUser.watchRewardVideo(main, () -> shadowOf(main).peekNextStartedActivity() != null);

        Intent award = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardAdFullActivity.class.getName(), award.getComponent().getClassName());
        assertEquals("300", award.getStringExtra("coin"));
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        List<MTaskItem> daily = service.getTaskList(new JsonRequestBody("{}")).blockingFirst().getData().getTask_list().getDaily();
        // The same index still holds the same task, so the vtimes read belongs to it. One video
        // counts as 1.
        assertEquals(taskId, daily.get(row).getId());
        assertEquals(1, daily.get(row).getVtimes());
    }
}
