/*
 * Opens the read-paper guide from the read-paper landing page. Each click reports a
 * read_paper_guide_click event and starts the guide activity with the ad's read settings and the
 * constant 1.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.bean.resp.AdvertRead;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;

public class ReadPaperGuideClickListener2 extends ThrottledClickListener {
    public final SpeechVoiceReadPaperLandingActivity activity;

    public ReadPaperGuideClickListener2(SpeechVoiceReadPaperLandingActivity speechVoiceReadPaperLandingActivity) {
        this.activity = speechVoiceReadPaperLandingActivity;
    }

    @Override // app.util.ThrottledClickListener
    public void onThrottledClick(View view) {
        SpeechVoiceReadPaperLandingActivity speechVoiceReadPaperLandingActivity = this.activity;
        // The read settings are taken from the landing activity's ad detail at click time, so they
        // follow whatever ad the activity holds then.
        AdvertRead advertRead = speechVoiceReadPaperLandingActivity.adDetail.advertRead;
        ReportRepository.reportSimple("read_paper_guide_click");
        SpeechVoiceReadPaperGuideActivity.start2(speechVoiceReadPaperLandingActivity, advertRead, 1);
    }
}
