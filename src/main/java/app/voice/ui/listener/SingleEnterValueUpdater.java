/*
 * On each frame of the single-enter value animation, updates the reward amount text and the
 * register button label. The amount is shown as a whole number or through FormatUtils.
 */
package app.voice.ui.listener;

import android.animation.ValueAnimator;

import app.util.FormatUtils;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import java.math.BigDecimal;

public class SingleEnterValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final boolean integerMode;

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public SingleEnterValueUpdater(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean integerMode) {
        this.activity = activity;
        this.integerMode = integerMode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Parsing through toString accepts either an Integer or a Float animated value; in integer
        // mode intValue truncates, so 2.7 shows as "2".
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        String text = integerMode
                ? String.valueOf(value.intValue())
                : FormatUtils.formatNumber(value.floatValue());

        activity.rewardAmountText.setText(text);
        activity.registerButton.setText(String.format("去注册 领%s%s", text, activity.rewardInfo.getRewardName()));
    }
}
