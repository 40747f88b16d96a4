/*
 * A step that, when started, opens the ad landing page for the activity's ad and finishes the
 * activity. It never reports back to the step listener it is given.
 */
package app.slogan;

import app.step.NoOpStep;
import app.step.Step;
import app.voice.page.AdLandingRouter;

import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;

public class SloganEnterListener extends NoOpStep {

    public final SpeechVoiceEnterSloganActivity activity;

    public SloganEnterListener(SpeechVoiceEnterSloganActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start(Step.StepListener listener) {
        AdLandingRouter.startPage(activity, activity.adDetail, null, null, null, 0);
        activity.finish();
    }
}
