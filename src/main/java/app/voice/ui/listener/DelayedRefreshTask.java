/*
 * When run, scrolls the landing activity to the distance it reports and then applies the quit
 * transition at full progress, 1.0.
 */
package app.voice.ui.listener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class DelayedRefreshTask implements Runnable {
    public final SpeechVoiceMultipleRewardLandingActivity target;

    public DelayedRefreshTask(SpeechVoiceMultipleRewardLandingActivity multipleRewardLandingActivity) {
        this.target = multipleRewardLandingActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        SpeechVoiceMultipleRewardLandingActivity multipleRewardLandingActivity = this.target;
        // The distance is read from the activity when the task runs, not when it is created.
        multipleRewardLandingActivity.scrollToOffset(multipleRewardLandingActivity.getScrollDistance());
        this.target.applyQuitTransition(1.0f);
    }
}
