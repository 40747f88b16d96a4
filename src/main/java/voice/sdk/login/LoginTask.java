package voice.sdk.login;

import android.content.Context;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.AdSlot;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Login started by the timer when the device id is slow to come; shares loginStarted with
 * RelayCallback so that only the first of the two logs in.
 */
public class LoginTask implements Runnable {
    private final VoiceLoginManager loginManager;
    private final AtomicBoolean loginStarted;
    private final Context context;
    private final AdSlot adSlot;
    private final ApiCallback callback;

    public LoginTask(VoiceLoginManager loginManager, AtomicBoolean loginStarted, Context context, AdSlot adSlot, ApiCallback callback) {
        this.loginManager = loginManager;
        this.loginStarted = loginStarted;
        this.context = context;
        this.adSlot = adSlot;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the first of this task and RelayCallback to flip the shared flag logs in. The other
        // does nothing, so there is one login per flag.
        if (loginStarted.compareAndSet(false, true)) {
            loginManager.login(context, adSlot, callback);
        }
    }
}
