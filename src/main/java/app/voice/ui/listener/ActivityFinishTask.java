package app.voice.ui.listener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * Runs when the single-enter page's audio guide ends: the page hands over to the experience page
 * and finishes. After a failed reward audio the user has heard nothing, so the page waits for his
 * tap instead.
 */
public class ActivityFinishTask implements Runnable {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public ActivityFinishTask(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task may run after the page started finishing; it then does nothing.
        if (activity.isFinishing() || activity.playError) {
            return;
        }
        activity.openExperience();
    }
}
