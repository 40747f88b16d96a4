/*
 * Handles the close tap on the experience guide. Once closing is allowed, it reports a click event
 * and finishes the activity with the same result code 274 that the countdown timer uses when it
 * expires.
 */
package app.voice.ui.listener;

import android.view.View;

import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideCloseListener extends ThrottledClickListener {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCloseListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (!activity.closeEnabled) {
            return;
        }

        activity.reportEvent("experience_guide_click");
        activity.setResult(274);
        activity.finish();
    }
}
