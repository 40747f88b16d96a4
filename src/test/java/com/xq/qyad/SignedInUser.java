package com.xq.qyad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.bean.StringQuadBean;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.task.fragment.TaskFragment;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** The set-up of the jobs of a signed-in user: a new user of the backend stand-in, the app started and signed in with WeChat. */
public final class SignedInUser {

    /**
     * Holds only static helpers.
     */
    private SignedInUser() {
    }

    /** The started app's main screen, for what the host hands it later (a new intent to its single task). */
    public static ActivityController<MainActivity> started;

    /**
     * The app of the package installed on the phone, with its launcher activity, as a user's install
     * leaves it; the system tells the apps of the new package.
     */
    public static void installApp(String packageName) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // Registers the package, then a launcher activity and its MAIN/LAUNCHER filter, so a
        // launch intent for the package resolves.
        shadowOf(pm).installPackage(app);
        ComponentName launcher = new ComponentName(app.packageName, app.packageName + ".Launcher");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
        // Receivers registered for ACTION_PACKAGE_ADDED learn of the install as they would on a
        // device.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    /** The task centre's tab tapped, once its list has loaded. */
    public static TaskFragment openTaskCentre(MainActivity main) throws InterruptedException {
        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        // The looper must run before the fragment is looked up, so the tab's fragment is attached.
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment tasks = (TaskFragment) main.page(MainActivity.TAB_TASK);
        // The wait gives up silently after its limit, so taskListData can still be null on return.
        waitFor(() -> tasks.taskListData != null);
        return tasks;
    }

    /** The task centre's tab tapped, then the button of its daily row of the scene. */
    public static void tapTaskRow(MainActivity main, int scene) throws InterruptedException {
        TaskFragment tasks = openTaskCentre(main);
        int row = 0;
        // Throws IndexOutOfBoundsException if no daily row has the scene.
        while (tasks.taskListData.getTask_list().getDaily().get(row).getScene() != scene) {
            row++;
        }
        // The row must be scrolled to and laid out before its view holder exists; otherwise the
        // lookup returns null.
        tasks.binding.listView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        tasks.binding.listView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sign_btn).performClick();
    }

    /** Runs the main looper until the app's network replies have been handled, at most ~5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms, about 5 s of real time. It returns without failing if done never
        // holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Watches the reward video that plays over the activity until its close shows, waits until
     * paid holds (the award's reply is in), then taps the close as a user would.
     */
    public static void watchRewardVideo(Activity shownIn, BooleanSupplier paid) throws InterruptedException {
        ArrayList<View> close = new ArrayList<>();
        // At most 30 rounds, each advancing the main looper by 1 s, so the close must show within
        // about 30 s of looper time.
        for (int i = 0; i < 30 && close.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            shownIn.getWindow().getDecorView().findViewsWithText(close, "关闭广告", View.FIND_VIEWS_WITH_TEXT);
        }
        if (close.isEmpty()) {
            throw new AssertionError("no reward video shown");
        }
        waitFor(paid);
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A phone of its own (a new user to the backend), given the new user's award (3000 coins and a
     * video's) when asked, then the app started (it loads the base config) and signed in with WeChat.
     */
    public static MainActivity signIn(String name, String nickname, boolean newUserAward) throws InterruptedException {
        BackendServer.start();
        // Each user's name is set as the device model, so two users look like two phones.
        ShadowBuild.setModel(name);
        if (newUserAward) {
            ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            // Blocks until the award's reply is in, before the app starts.
            service.sendXinshowAward(new JsonRequestBody(new Gson().toJson(new CTaskSceneBean(LoginDialogActivity.SCENE, "30")))).blockingFirst();
        }
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new StringQuadBean("o" + name, nickname, "", "u" + name));
        // Sign-in is done only when the login page has finished and the base config has loaded.
        waitFor(() -> login.isFinishing() && AppState.getInstance().baseConfig != null);
        // Clears activities started during sign-in, so a test's first nextPage sees only what its
        // own taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }
}
