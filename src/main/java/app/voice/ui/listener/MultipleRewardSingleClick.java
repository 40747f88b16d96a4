/*
 * Throttled tap handler on the single multiple-reward page: it reports keepexperience_page_click
 * only outside the experience state, then refreshes the activity state and performs its action.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class MultipleRewardSingleClick extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardSingleActivity activity;

    public MultipleRewardSingleClick(SpeechVoiceMultipleRewardSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (!activity.experienceInfo.isExperience()) {
            ReportRepository.reportSimple("keepexperience_page_click");
        }
        // refreshState runs before performAction, so the action runs after the state refresh.
        activity.refreshState();
        activity.performAction();
    }
}
