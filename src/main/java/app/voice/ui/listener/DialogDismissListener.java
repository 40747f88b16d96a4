/*
 * Chains dialogs on the multiple-reward landing page: whenever a dialog it is attached to is
 * dismissed, by any means, the activity's guide dialog is shown next.
 */
package app.voice.ui.listener;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public DialogDismissListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showGuideDialog();
    }
}
