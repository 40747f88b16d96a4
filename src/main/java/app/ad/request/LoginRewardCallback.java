/*
 * Handles the login reply of an ad load for one slot. On success it either lets a debug user pick
 * an advert type in a dialog or asks the owning loader for the ad detail directly. On failure it
 * clears the loader's loading flag and passes the error code and message to the listener.
 */
package app.ad.request;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;
import app.voice.dialog.AdvertTypeChoiceDialog;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;

public class LoginRewardCallback extends ApiCallback {
    public final int index;
    public final AdLoadCallback listener;
    public final Context context;
    public final AdLoader owner;
    public final AdSlot slot;

    public LoginRewardCallback(AdLoader owner, AdSlot slot, Context context, int index, AdLoadCallback listener) {
        this.index = index;
        this.listener = listener;
        this.slot = slot;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        LoginResult result = (LoginResult) response;
        // In debug mode with multiple rewards enabled, let the user pick the advert type first
        if (owner.voiceConfig.isDebug()) {
            if (slot.isEnableMultipleReward()) {
                try {
                    AdvertTypeChoiceDialog choiceDialog = new AdvertTypeChoiceDialog(context);
                    choiceDialog.choiceListener = new DebugAdTypeClickListener(this, slot, result, index, listener);
                    choiceDialog.show();
                    return;
                } catch (Exception ignore) {

                }
            }
        }

        // Both the non-debug path and a failed dialog reset the debug advert type to 0 before
        // requesting the detail with an empty string argument.
        owner.voiceConfig.setDebugAdvertType(0);
        owner.requestAdDetail(slot, result, "", index, listener);
    }

    @Override
    public void onError(ApiException throwable) {
        owner.loading.set(false);
        // The listener may be null, in which case the error is dropped after the flag is cleared.
        if (listener != null) {
            listener.onAdLoadError(throwable.code, throwable.message);
        }
    }
}
