package voice.sdk.login;

import android.content.Context;
import android.webkit.ValueCallback;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.AdSlot;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Login started when the device id arrives: cancels the timer's LoginTask and logs in, unless the
 * task already did.
 */
public class RelayCallback implements ValueCallback<String> {
    private final VoiceLoginManager loginManager;
    private final LoginTask loginTask;
    private final AtomicBoolean loginStarted;
    private final Context context;
    private final AdSlot adSlot;
    private final ApiCallback callback;

    public RelayCallback(VoiceLoginManager loginManager, LoginTask loginTask, AtomicBoolean loginStarted, Context context, AdSlot adSlot, ApiCallback callback) {
        this.loginManager = loginManager;
        this.loginTask = loginTask;
        this.loginStarted = loginStarted;
        this.context = context;
        this.adSlot = adSlot;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String deviceId) {
        // Drops the pending task first. If it already ran, the flag below stops a second login.
        // The id passed in is not read; login reads the cached one.
        loginManager.handler.removeCallbacks(loginTask);
        if (loginStarted.compareAndSet(false, true)) {
            loginManager.login(context, adSlot, callback);
        }
    }
}
