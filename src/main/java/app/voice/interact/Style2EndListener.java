/*
 * Starts the style 2 activity's loading animation when the watched animation ends. Android also
 * calls onAnimationEnd after a cancel, so a cancelled animation starts it too.
 */
package app.voice.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle2Activity;

public class Style2EndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceInteractEnterStyle2Activity activity;

    public Style2EndListener(SpeechVoiceInteractEnterStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.startLoadingAnimation();
    }
}
