/*
 * Reports a close-button click event chosen by the guide's display mode, then finishes the guide
 * activity.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;

public class ReadPaperGuideCloseListener extends ThrottledClickListener {

    public final SpeechVoiceReadPaperGuideActivity activity;

    public ReadPaperGuideCloseListener(SpeechVoiceReadPaperGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Modes 0, 1 and 2 each report their own event name; any other mode reports nothing but
        // still finishes.
        if (activity.displayMode == 0) {
            ReportRepository.reportSimple("read_paper_novice_guide_close_btn_click");
        }
        if (activity.displayMode == 1) {
            ReportRepository.reportSimple("read_paper_guide_close_btn_click");
        }
        if (activity.displayMode == 2) {
            ReportRepository.reportSimple("read_paper_not_done_close_click");
        }

        activity.finish();
    }
}
