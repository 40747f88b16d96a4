/*
 * Turns each animated value into display text for the multiple reward landing screen, either as a
 * whole number or through FormatUtils, and passes it to onAdMessage.
 */
package app.voice.ui.listener;

import android.animation.ValueAnimator;

import app.util.FormatUtils;

import java.math.BigDecimal;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class ValueTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final boolean formatAsInteger;

    public final SpeechVoiceMultipleRewardLandingActivity target;

    public ValueTextUpdater(SpeechVoiceMultipleRewardLandingActivity target, boolean formatAsInteger) {
        this.target = target;
        this.formatAsInteger = formatAsInteger;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Going through toString lets the animated value be any number type the animator produces.
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        String text;

        if (formatAsInteger) {
            // intValue drops the fraction, so an animated value of 3.7 shows as 3.
            text = String.valueOf(value.intValue());
        } else {
            text = FormatUtils.formatNumber(value.floatValue());
        }
        target.onAdMessage(text);
    }
}
