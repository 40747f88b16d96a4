package com.xq.qyad.ui.dialog;

import static com.xq.qyad.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ad.RewardVideoManager;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.task.fragment.TaskFragment;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.ui.MainActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * The invite (try an app) bubble: unlocked by three reward videos, it opens the invite dialog,
 * whose video, once tapped and its app installed, reveals the claim; five seconds in the app pay
 * the bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class LaxinDialogActivityTest {

    private static long credits(ApiService service) {
        return Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(new BaseBean<>())))
                .blockingFirst().getData().getCredits());
    }

    @After
    public void forgetTheUser() {
        // AppState is a singleton; clearing it keeps this user's state out of later tests in the
        // same JVM.
        AppState.instance = null;
    }

    @Test
    public void tappedVideoRevealsTheClaimAndTheTriedAppPays() throws InterruptedException {
        BackendServer.start();
        ShadowBuild.setModel("LaxinDialogActivityTest");
        // No reward video load is left over from an earlier test.
        RewardVideoManager.instance = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> AppState.getInstance().baseConfig != null);
        // Drops what the app started at launch, so later reads see only what this test starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // three videos of the task centre's video row unlock the bubble
        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment tasks = (TaskFragment) main.page(MainActivity.TAB_TASK);
        waitFor(() -> tasks.taskListData != null);
        int row = 0;
        // Finds the daily row of scene 7; with none, get throws IndexOutOfBoundsException.
        while (tasks.taskListData.getTask_list().getDaily().get(row).getScene() != 7) {
            row++;
        }
        for (int v = 0; v < 3; v++) {
            // Idling first lets the list bind the row before its view holder is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            tasks.binding.listView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sign_btn).performClick();
            Intent ask = shadowOf(main).getNextStartedActivity();
            Activity confirm = Robolectric.buildActivity(RewardBeforeDialogActivity.class, ask).setup().get();
            confirm.findViewById(R.id.rb_confirm).performClick();
            // The confirm dialog's result is handed back to main explicitly so main goes on to the
            // video.
            shadowOf(main).receiveResult(ask, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
            // The video counts as watched once main has started its next screen.
            SignedInUser.watchRewardVideo(main, () -> shadowOf(main).peekNextStartedActivity() != null);
            shadowOf(main).clearNextStartedActivities();
        }
        // the award screen closed, the home bubbles reload; the install bubble opens the dialog
        controller.pause().stop().restart().start().resume();
        main.tabItems.get(MainActivity.TAB_NEWS).performClick();
        Intent open = null;
        // The bubble is clicked until it opens something, up to 50 tries 100 ms apart, as the
        // bubbles load asynchronously.
        for (int i = 0; i < 50 && open == null; i++) {
            main.findViewById(R.id.point3_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(main).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no invite dialog", open);
        assertEquals(LaxinDialogActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LaxinDialogActivity> dialogController = Robolectric.buildActivity(LaxinDialogActivity.class, open).setup();
        LaxinDialogActivity dialog = dialogController.get();
        // Waits for the installed-app list to be filled before the video is tapped.
        waitFor(() -> !dialog.installedApps.isEmpty());
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        long before = credits(service);

        // the video: a tap on it, the advertised app installed, then watched to its end
        dialog.findViewById(R.id.tag_one).performClick();
        ArrayList<View> playing = new ArrayList<>();
        // Up to 20 idles for the playing video's countdown text to appear.
        for (int i = 0; i < 20 && playing.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog.getWindow().getDecorView().findViewsWithText(playing, "秒后可领取奖励", View.FIND_VIEWS_WITH_TEXT);
        }
        ((View) playing.get(0).getParent()).performClick();
        // The tap on the video comes before the install, and both come before the video is watched
        // to its end.
        SignedInUser.installApp("com.example.advertised");
        SignedInUser.watchRewardVideo(dialog, () -> true);
        TextView claim = dialog.findViewById(R.id.name);
        assertEquals(View.VISIBLE, claim.getVisibility());
        assertEquals("试玩5秒", claim.getText().toString());

        // five seconds in the app, back, and the claim pays the bubble
        claim.performClick();
        Intent tried = shadowOf(dialog).getNextStartedActivity();
        assertEquals("com.example.advertised", tried.getComponent() != null ? tried.getComponent().getPackageName() : tried.getPackage());
        // While the dialog is stopped, the looper clock moves 6 s and the wall clock 5.1 s, both
        // past the 5 s needed.
        dialogController.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(5100);
        dialogController.restart().start().resume();
        assertEquals("领取奖励", claim.getText().toString());
        claim.performClick();
        waitFor(dialog::isFinishing);
        assertTrue("the dialog closes once paid", dialog.isFinishing());
        // The balance grows by exactly the coinValue the bubble put into the intent.
        assertEquals(before + Long.parseLong(open.getStringExtra("coinValue")), credits(service));
    }
}
