/*
 * Quit button handler for the multiple-reward landing page. It reports an experience_quit_click
 * event, then routes the quit through the activity's onBackPressed so it gets the same handling as
 * the back key.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class LandingQuitClickListener extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public LandingQuitClickListener(SpeechVoiceMultipleRewardLandingActivity speechVoiceMultipleRewardLandingActivity) {
        this.activity = speechVoiceMultipleRewardLandingActivity;
    }

    @Override // app.util.ThrottledClickListener
    public void onThrottledClick(View view) {
        ReportRepository.reportSimple("experience_quit_click");
        this.activity.onBackPressed();
    }
}
