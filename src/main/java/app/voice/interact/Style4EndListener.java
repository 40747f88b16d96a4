/*
 * Starts the style 4 activity's loading animation when the watched animation ends. Android also
 * calls onAnimationEnd after a cancel, so a cancelled animation starts it too.
 */
package app.voice.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle4Activity;

public class Style4EndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceInteractEnterStyle4Activity activity;

    public Style4EndListener(SpeechVoiceInteractEnterStyle4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.startLoadingAnimation();
    }
}
