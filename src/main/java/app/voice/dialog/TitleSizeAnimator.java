/*
 * Shrinks the reward dialog's header as the animated fraction runs from 0 to 1. The count text
 * goes from 52dp to 35dp, the unit text from targetTextSize to 26dp, and the reward layout's top
 * margin from 31dp to 20dp.
 */
package app.voice.dialog;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.R;

public class TitleSizeAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceRewardDialog dialog;
    public final float targetTextSize;

    public TitleSizeAnimator(ExperienceRewardDialog owner, float targetTextSize) {
        this.dialog = owner;
        this.targetTextSize = targetTextSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Resources resources = dialog.getContext().getResources();
        float animatedFraction = animation.getAnimatedFraction();

        // Linear in the fraction: with 52dp at 104px and 17dp at 34px, fraction 0.5 gives 104 − 17
        // = 87px.
        float textSize = resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_52) - resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_17) * animatedFraction;
        dialog.rewardCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // If targetTextSize is below 26dp, the unit text grows instead of shrinking.
        float rewardUnitTextSize = targetTextSize - (targetTextSize - resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_26)) * animatedFraction;
        dialog.rewardUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rewardUnitTextSize);

        // The cast needs the reward layout's params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialog.rewardLayout.getLayoutParams();
        // The int cast truncates, so the margin moves in whole pixels.
        layoutParams.topMargin = (int)(resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_31) - resources.getDimensionPixelSize(R.dimen.xlx_voice_dp_11) * animatedFraction);
        dialog.rewardLayout.setLayoutParams(layoutParams);
    }
}
