/*
 * Closes the multiple-reward experience guide screen on a throttled click and reports the close
 * event.
 */
package app.voice.ui.listener;

import android.view.View;

import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideCloseClickListener extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCloseClickListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // finish() only asks for the activity to close, so the report call below still runs on the
        // same activity.
        activity.finish();
        activity.reportEvent("experience_guide_close_click");
    }
}
