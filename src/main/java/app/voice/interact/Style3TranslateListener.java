/*
 * Moves the style 3 activity's ad icon and name by the same vertical pixel offset on each frame,
 * taken from the animator's current value. The animator must produce floats for the cast to hold.
 */
package app.voice.interact;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle3Activity;

public class Style3TranslateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceInteractEnterStyle3Activity activity;

    public Style3TranslateListener(SpeechVoiceInteractEnterStyle3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translation = (float) animation.getAnimatedValue();
        activity.adIcon.setTranslationY(translation);
        activity.adNameView.setTranslationY(translation);
    }
}
