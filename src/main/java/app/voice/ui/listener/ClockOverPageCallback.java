/*
 * Handles a successful over-page request for the clock landing screen: the result is stored on the
 * activity, copied into its intent under EXTRA_OVER_PAGE, and the over page is then shown.
 */
package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;

public class ClockOverPageCallback extends ApiCallback {
    public final SpeechVoiceClockLandingActivity activity;

    public ClockOverPageCallback(SpeechVoiceClockLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        OverPageResult result = (OverPageResult) data;
        this.activity.overPageResult = result;
        this.activity.getIntent().putExtra("EXTRA_OVER_PAGE", result);
        this.activity.showOverPage();
    }
}
