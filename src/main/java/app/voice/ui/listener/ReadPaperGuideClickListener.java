/*
 * Confirms the read-paper guide by reporting a click event chosen by the activity's displayMode.
 * It then finishes with RESULT_OK so the caller sees the confirmation.
 */
package app.voice.ui.listener;

import android.app.Activity;
import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;

public class ReadPaperGuideClickListener extends ThrottledClickListener {
    public final SpeechVoiceReadPaperGuideActivity activity;

    public ReadPaperGuideClickListener(SpeechVoiceReadPaperGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Modes 0, 1 and 2 each report their own event; any other value reports nothing but still
        // finishes.
        if (activity.displayMode == 0) {
            ReportRepository.reportSimple("read_paper_novice_guide_confirm_btn_click");
        }
        if (activity.displayMode == 1) {
            ReportRepository.reportSimple("read_paper_guide_confirm_btn_click");
        }
        if (activity.displayMode == 2) {
            ReportRepository.reportSimple("read_paper_not_done_click");
        }
        // The result is set before finish() so it is delivered with the finishing activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
