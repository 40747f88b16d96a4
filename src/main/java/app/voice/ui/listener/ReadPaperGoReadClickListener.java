/*
 * Restarts reading from the retain screen: after reporting the go-read click it sets the start
 * state to 1, clears the guide-requested flag and uploads the read start.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;

public class ReadPaperGoReadClickListener extends ThrottledClickListener {
    public final SpeechVoiceReadPaperLandingActivity activity;

    public ReadPaperGoReadClickListener(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        ReportRepository.reportSimple("read_paper_to_retain_go_read_click");
        // Both fields are set before uploadReadStart so that call sees the updated state.
        activity.startExperienceState = 1;
        activity.guideRequested = false;
        activity.uploadReadStart();
    }
}
