/*
 * Handles the quit button of the task-retain dialog on the single reward screen: it closes the
 * dialog, reports the quit click and requests a new ad using the activity's ad tag and give-up
 * tip.
 */
package app.voice.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.ad.request.AdRequester;
import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class MissionRetainQuitClickListener extends ThrottledClickListener {
    public final Dialog dialog;

    public final SpeechVoiceMultipleRewardSingleActivity activity;

    public MissionRetainQuitClickListener(SpeechVoiceMultipleRewardSingleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        // Dismissed first so the dialog is gone before the new ad request starts.
        dialog.dismiss();
        ReportRepository.reportSimple("keepexperience_taskretain_quit_click");
        AdRequester requester = AdRequester.Holder.instance;

        // The activity is used as an ExperienceBaseActivity here, both to read its adData tag and
        // as the requester's host.
        ExperienceBaseActivity experienceActivity = activity;
        String tagId = experienceActivity.adData.getTagId();
        SpeechVoiceMultipleRewardSingleActivity rewardActivity = activity;
        int defaultFlag = SpeechVoiceMultipleRewardSingleActivity.DEFAULT_FLAG;

        requester.requestAd(experienceActivity, tagId, rewardActivity.getGiveUpTip(), null);
    }
}
