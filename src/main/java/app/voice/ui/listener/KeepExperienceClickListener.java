/*
 * Reports the keep-experience click on the continue screen, then calls the activity's static
 * continueExperience with the stored activity.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

public class KeepExperienceClickListener extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public KeepExperienceClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        ReportRepository.reportSimple("keepexperience_ask_page_click");
        // Reporting comes first, so the click is logged before the activity is told to continue.
        SpeechVoiceMultipleRewardMissionContinueActivity.continueExperience(activity);
    }
}
