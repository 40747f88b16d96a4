/*
 * Reading callback for the open page. When reading starts, and unless the activity says to skip,
 * an ad with a link task opens the web landing page and marks the link as opened and handled. When
 * reading ends, the step chain's state is finished only if the link was opened.
 */
package app.ui.activity;

import app.step.Step;
import app.step.StepChain;
import app.voice.model.ReadCallback;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

public class OpenPageCallback implements ReadCallback {

    public final SpeechVoiceOpenActivity activity;

    public OpenPageCallback(SpeechVoiceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart() {
        if (activity.skipLinkTask) {
            return;
        }
        if (activity.adDetail.hasLinkTask == 1) {
            // When there is no over-page result, an empty string is passed in place of its raw
            // data.
            SpeechWebLocationActivity.start(activity, AdLogger.getLandingUrl(), activity.adDetail, activity.overPageResult != null ? activity.overPageResult.getRawData() : "", false);
            SpeechVoiceOpenActivity.setLinkOpened(activity, true);
            SpeechVoiceOpenActivity.setLinkTaskHandled(activity, true);
        }
    }

    @Override
    public void onReadEnd(Step.StepListener listener) {
        // The listener must be a StepChain; any other listener type throws ClassCastException
        // here.
        StepChain s = (StepChain) listener;
        s.state.isFinished = activity.linkOpened;
    }
}
