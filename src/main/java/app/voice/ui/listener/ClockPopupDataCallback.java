/*
 * Stores the over-page data loaded for the clock popup landing activity on that activity, then has
 * the activity bind the data into its views.
 */
package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;

public class ClockPopupDataCallback extends ApiCallback {

    public final SpeechVoiceClockPopupWindowLandingActivity activity;

    public ClockPopupDataCallback(SpeechVoiceClockPopupWindowLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects an OverPageResult as the success payload; any other type throws
        // ClassCastException.
        OverPageResult result = (OverPageResult) data;
        activity.overPageResult = result;
        activity.bindOverPage();
    }
}
