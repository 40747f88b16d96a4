/*
 * Callback for the follow-up ad load started by ProceedCallback, holding the requester's loading
 * dialog, activity, message text and audio strategy. On success it dismisses the dialog, shows the
 * message as a long toast near the bottom, finishes the activity and releases audio. It then shows
 * the loaded ad through the shared AdLoader, with the global listener wrapped so that onAdShow is
 * dropped. On failure it dismisses the dialog and then either closes the ad activity stack for two
 * specific codes or toasts the error text.
 */
package app.ad.request;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.voice.dialog.LoadingDialog;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.lang.reflect.Proxy;

public class AdLoadCallback2 implements AdLoadCallback {
    public final AdRequester owner;
    public final LoadingDialog dialog;
    public final Activity activity;
    public final String message;
    public final IAudioStrategy strategy;
    public final AdLoader adLoader;

    public AdLoadCallback2(AdRequester owner, LoadingDialog dialog, Activity activity, String message, IAudioStrategy strategy, AdLoader adLoader) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
        this.message = message;
        this.strategy = strategy;
        this.adLoader = adLoader;
    }

    @Override
    public void onAdLoadSuccess(LoadedAd loadedAd) {
        dialog.dismiss();

        Toast toast = Toast.makeText(activity, this.message, Toast.LENGTH_LONG);
        // getDimensionPixelOffset converts the dimension resource to whole pixels, and the toast
        // is offset that far up from the bottom edge.
        int dp20 = activity.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_20);
        toast.setGravity(Gravity.BOTTOM, 0, dp20);
        toast.show();

        // The activity is finished and its audio released before the ad is shown, yet showAd still
        // receives this same activity reference.
        activity.finish();
        if (strategy != null) {
            strategy.release(activity);
        }

        // wrap the global listener so that onAdShow is not reported again
        LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
        // A null global listener is passed on as null without a proxy, and showAd is given
        // adLoader.loadedAd rather than the loadedAd argument of this method.
        adLoader.showAd(activity, adListener == null ? null
                : (LormeTecListener) Proxy.newProxyInstance(LormeTecListener.class.getClassLoader(),
                new Class[]{LormeTecListener.class}, new ListenerProxyHandler(adListener)), adLoader.loadedAd);
    }

    @Override
    public void onAdLoadError(int code, String message) {
        dialog.dismiss();
        // Codes 8007 and 8008 release audio and close the ad activity stack without any toast;
        // every other code only shows the message and leaves the activity open.
        if (code == 8007 || code == 8008) {
            if (strategy != null) {
                strategy.release(activity);
            }
            ActivityStackManager.Holder.INSTANCE.closeAd();
        } else {
            AppUtils.showToast(message);
        }
    }
}
