/*
 * Runs when an enter animation finishes and fades the single-enter activity's main view and footer
 * view to full opacity, each over 300 ms.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class EnterAnimEndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public EnterAnimEndListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both fades start together so the footer appears in step with the main view; a view
        // already at alpha 1 shows no visible change.
        ViewPropertyAnimator viewPropertyAnimator = activity.mainView.animate();
        viewPropertyAnimator.alpha(1)
                .setDuration(300)
                .start();
        activity.footerView.animate().alpha(1)
                .setDuration(300)
                .start();
    }
}
