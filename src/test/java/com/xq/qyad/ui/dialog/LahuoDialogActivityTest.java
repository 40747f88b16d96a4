package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.SignedInUser;
import com.xy.ldzjjs.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The recall dialog: it opens the named app, and after the user spent 5 s in it the claim
 * button pays the task once; the coins shown grow by the award.
 */
@RunWith(RobolectricTestRunner.class)
public class LahuoDialogActivityTest {

    private static BaseBean<Object> empty() {
        return new BaseBean<>();
    }

    @Test
    public void timeInTheOpenedAppPaysTheRecallTask() throws InterruptedException {
        BackendServer.start();
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        MTaskItem task = null;
        // Takes the bubble of scene 9, the last one if there are several; with none, task stays
        // null and the calls below throw.
        for (MTaskItem item : service.getTaskBubbles(new JsonRequestBody(new Gson().toJson(empty()))).blockingFirst().getData().getTask_list()) {
            if (item.getScene() == 9) {
                task = item;
            }
        }
        // the app to open is installed on the phone
        SignedInUser.installApp(task.getPackagename());

        // started as a tap on the home bubble starts it
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Started the same way the home bubble starts it, so the extras are the same.
        AppUtils.startLahuoDialogActivity(home, task.getLogid(), task.getPackagename(),
                String.valueOf(task.getAmount()), String.valueOf(task.getTxq_num()));
        ActivityController<LahuoDialogActivity> controller =
                Robolectric.buildActivity(LahuoDialogActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LahuoDialogActivity dialog = controller.get();
        assertEquals(String.valueOf(task.getAmount()), ((TextView) dialog.findViewById(R.id.num)).getText().toString());
        // The app's shown total before the claim, compared after it.
        long shown = AppState.getInstance().totalReward;
        long credits = Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(empty()))).blockingFirst().getData().getCredits());

        dialog.findViewById(R.id.get).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        // The opened app may be named by its component or only by its package.
        assertEquals(task.getPackagename(), opened.getComponent() != null ? opened.getComponent().getPackageName() : opened.getPackage());
        // While the dialog is stopped, the looper clock moves 6 s and the wall clock 5.1 s, both
        // past the 5 s needed, whichever clock the dialog reads.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(5100);
        controller.restart().start().resume();
        // Back in the dialog after enough time, the claim button shows.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close).getVisibility());

        dialog.findViewById(R.id.close).performClick();
        for (int i = 0; i < 50 && !dialog.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the dialog closes once paid", dialog.isFinishing());
        long paid = Long.parseLong(service.getMyCenter(new JsonRequestBody(new Gson().toJson(empty()))).blockingFirst().getData().getCredits()) - credits;
        assertEquals(task.getAmount(), paid);
        // The app's shown total grows by exactly what the server paid.
        assertEquals(Long.valueOf(shown + paid), AppState.getInstance().totalReward);
    }
}
