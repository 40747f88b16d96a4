/*
 * Shows the reward view on the single-enter page and animates its count over 800 ms, from the
 * current reward info's count to rewardInfo's count. SingleEnterValueUpdater updates each frame,
 * and SingleEnterAnimatorListener is attached before the animation starts.
 */
package app.voice.ui.listener;

import android.animation.ValueAnimator;
import android.view.View;

import app.util.FormatUtils;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public final /* synthetic */ class SingleEnterRewardRunnable implements Runnable {
    public final /* synthetic */ SpeechVoiceMultipleRewardSingleEnterActivity activity;

    @Override
    public final void run() {
        activity.rewardView.setVisibility(View.VISIBLE);
        float newCount = activity.rewardInfo.getRewardCount();
        // Only the target value decides the number format, so an end of 5.5 keeps decimals even
        // when the start is whole.
        boolean isWholeNumber = FormatUtils.isWholeNumber(newCount);
        ValueAnimator rewardCountAnim = ValueAnimator.ofFloat(activity.currentRewardInfo().getRewardCount(), newCount);
        rewardCountAnim.setDuration(800);
        rewardCountAnim.addUpdateListener(
                new SingleEnterValueUpdater(activity, isWholeNumber));
        rewardCountAnim.addListener(
                new SingleEnterAnimatorListener(activity));
        rewardCountAnim.start();
    }

    public SingleEnterRewardRunnable(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

}
