/*
 * Applies the animator's current float value as the alpha of the style 2 activity's watch tip text
 * and reward list, so both fade together. The animator must produce floats for the cast to hold.
 */
package app.voice.interact;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractEnterStyle2Activity;

public class Style2AlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceInteractEnterStyle2Activity activity;

    public Style2AlphaListener(SpeechVoiceInteractEnterStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        activity.watchTipText.setAlpha(value);
        activity.rewardList.setAlpha(value);
    }
}
