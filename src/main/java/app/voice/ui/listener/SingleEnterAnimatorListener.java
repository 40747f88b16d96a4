/*
 * Marks the single-enter reward activity's animation as finished once the animator ends.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class SingleEnterAnimatorListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public SingleEnterAnimatorListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Animator also calls onAnimationEnd after a cancel, so the flag becomes true in that case
        // too.
        SpeechVoiceMultipleRewardSingleEnterActivity.setAnimationFinished(activity, true);
    }
}
