/*
 * Dialog click handler for picking a debug ad type. It dismisses the dialog and records the chosen
 * type in the voice config reached through the LoginRewardCallback's owner. It then requests ad
 * detail again with the slot, login result, position and load callback it was built with.
 */
package app.ad.request;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;

public final class DebugAdTypeClickListener implements DialogInterface.OnClickListener {
    public final LoginRewardCallback owner;
    public final AdSlot adSlot;
    public final LoginResult loginResult;
    public final int position;
    public final AdLoadCallback listener;

    public DebugAdTypeClickListener(LoginRewardCallback owner, AdSlot adSlot, LoginResult loginResult, int position, AdLoadCallback listener) {
        this.owner = owner;
        this.adSlot = adSlot;
        this.loginResult = loginResult;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // the chosen item index is stored one-based as the debug advert type
        owner.owner.voiceConfig.setDebugAdvertType(which + 1);
        // The type is stored before this request runs. For example, tapping the third item (which
        // 2) stores 3, and then the same slot is requested with an empty string argument.
        owner.owner.requestAdDetail(adSlot, loginResult, "", position, listener);
    }
}
