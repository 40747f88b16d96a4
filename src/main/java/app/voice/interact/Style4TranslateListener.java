/*
 * Moves the style 4 activity's ad icon and name by the same vertical pixel offset on each frame,
 * taken from the animator's current value. The animator must produce floats for the cast to hold.
 */
package app.voice.interact;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle4Activity;

public class Style4TranslateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceInteractEnterStyle4Activity activity;

    public Style4TranslateListener(SpeechVoiceInteractEnterStyle4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translation = (float) animation.getAnimatedValue();
        activity.adIcon.setTranslationY(translation);
        activity.adNameView.setTranslationY(translation);
    }
}
