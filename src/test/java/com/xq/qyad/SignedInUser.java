package com.xq.qyad;

import static org.robolectric.Shadows.shadowOf;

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

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** The set-up of the jobs of a signed-in user: a new user of the backend stand-in, the app started and signed in with WeChat. */
public final class SignedInUser {

    private SignedInUser() {
    }

    /** The started app's main screen, for what the host hands it later (a new intent to its single task). */
    public static ActivityController<MainActivity> started;

    /** Runs the main looper until the app's network replies have been handled, at most ~5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * A phone of its own (a new user to the backend), given the new user's award (3000 coins and a
     * video's) when asked, then the app started (it loads the base config) and signed in with WeChat.
     */
    public static MainActivity signIn(String name, String nickname, boolean newUserAward) throws InterruptedException {
        BackendServer.start();
        ShadowBuild.setModel(name);
        if (newUserAward) {
            ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            service.sendXinshowAward(new JsonRequestBody(new Gson().toJson(new CTaskSceneBean(LoginDialogActivity.SCENE, "30")))).blockingFirst();
        }
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new StringQuadBean("o" + name, nickname, "", "u" + name));
        waitFor(() -> login.isFinishing() && AppState.getInstance().baseConfig != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }
}
