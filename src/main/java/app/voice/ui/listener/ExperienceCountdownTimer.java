/*
 * Counts down the experience guide screen, showing the remaining seconds on each tick and
 * finishing the activity with result code 274 when time runs out.
 */
package app.voice.ui.listener;

import android.os.CountDownTimer;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceCountdownTimer extends CountDownTimer {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceCountdownTimer(SpeechVoiceMultipleRewardExperienceGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setResult(274);
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 1 after the truncating division keeps the shown value above zero: 4300 ms left
        // shows 5, and 300 ms shows 1.
        int time = (int) (millisUntilFinished / 1000) + 1;
        activity.updateCountdown(time);
    }
}
