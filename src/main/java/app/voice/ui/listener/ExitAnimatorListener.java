package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

/**
 * When the landing's reward count has reached the task reward, the page moves on to the task
 * guide shortly after (DelayedRefreshTask).
 */
public class ExitAnimatorListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public ExitAnimatorListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation can end after the page began finishing; then nothing is scheduled.
        if (!activity.isFinishing()) {
            // Posting to scrollView runs the refresh on the main thread after 500 ms.
            activity.scrollView.postDelayed(new DelayedRefreshTask(activity), 500L);
        }
    }
}
