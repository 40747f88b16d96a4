/*
 * Runs browsing work that was put off while a dialog was open. On dismiss, it starts or resumes
 * browsing on the activity when the matching pending flag is set, then clears that flag so a later
 * dismiss does not repeat it.
 */
package app.voice.ui.listener;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseDialogDismissListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // The two checks are independent, so one dismiss both starts and resumes when both flags
        // are set.
        if (activity.pendingStart) {
            activity.startBrowse();
            SpeechVoiceBrowseWebViewActivity.setPendingStart(this.activity, false);
        }
        if (activity.pendingResume) {
            activity.resumeBrowse();
            SpeechVoiceBrowseWebViewActivity.setPendingResume(this.activity, false);
        }
    }
}
