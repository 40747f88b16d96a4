/*
 * Starts the style 3 activity's loading animation when the watched animation ends. Android also
 * calls onAnimationEnd after a cancel, so a cancelled animation starts it too.
 */
package app.voice.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle3Activity;

public class Style3EndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceInteractEnterStyle3Activity activity;

    public Style3EndListener(SpeechVoiceInteractEnterStyle3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.startLoadingAnimation();
    }
}
