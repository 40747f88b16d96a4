/*
 * Throttled quit-button handler on the single multiple-reward page: it reports which quit event
 * applies, then leaves through the activity's back handling.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class ExperienceQuitClick extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardSingleActivity activity;

    public ExperienceQuitClick(SpeechVoiceMultipleRewardSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Reports experience_quit_click in the experience state and keepexperience_quit_click
        // otherwise.
        ReportRepository.reportSimple(activity.experienceInfo.isExperience() ? "experience_quit_click" : "keepexperience_quit_click");
        activity.onBackPressed();
    }

}
