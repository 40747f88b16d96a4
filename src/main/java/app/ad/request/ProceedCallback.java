/*
 * API callback that, when the server answers true, asks the shared AdLoader for one more ad detail
 * for its current slot. The result goes to an AdLoadCallback2 carrying the same dialog, activity,
 * message and audio strategy. A false answer only dismisses the dialog, and an error toasts its
 * message and then dismisses it.
 */
package app.ad.request;

import android.app.Activity;

import app.net.ApiCallback;
import app.net.ApiException;
import app.util.AppUtils;
import app.voice.dialog.LoadingDialog;

import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

public class ProceedCallback extends ApiCallback<Boolean> {
    public final AdRequester owner;
    public final Activity activity;
    public final LoadingDialog dialog;
    public final String message;
    public final IAudioStrategy strategy;

    public ProceedCallback(AdRequester owner, Activity activity, LoadingDialog dialog, String message, IAudioStrategy strategy) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
        this.strategy = strategy;
    }

    @Override
    public void onSuccess(Boolean data) {
        // On true the dialog stays up, because AdLoadCallback2 dismisses it when the load succeeds
        // or fails.
        if (data) {
            AdLoader adLoader = AdLoader.InstanceHolder.INSTANCE;
            // The request passes no login result, an empty string and 1 as its fourth argument.
            adLoader.requestAdDetail(adLoader.getAdSlot(), null, "", 1, new AdLoadCallback2(owner, dialog, activity, message, strategy, adLoader));
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(ApiException e) {
        AppUtils.showToast(e.message);
        dialog.dismiss();
    }
}
