package app.voice.ui.listener;

import android.view.View;

import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

/**
 * Loads the next lottery page of the ad's interact steps, after the last one the first again.
 */
public class ChangeLotteryClickListener extends ThrottledClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public ChangeLotteryClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The ad needs at least one interact step; with zero, the modulo throws
        // ArithmeticException.
        int count = activity.advertInteract.getInteracts().size();
        // With 3 steps, index 2 wraps back to 0.
        activity.interactIndex = (activity.interactIndex + 1) % count;
        activity.reloadPage();
        // The state is updated after the reload, so it reflects the new step.
        activity.stateHelper.update(activity.getPageState());
    }
}
