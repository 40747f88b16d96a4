/*
 * Animates the reward figure on the multiple-reward landing page over 800 ms, from the ad's reward
 * count to the current reward count. ValueTextUpdater handles each frame, and ExitAnimatorListener
 * is attached for the animation's end.
 */
package app.voice.ui.listener;

import android.animation.ValueAnimator;

import app.util.FormatUtils;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public final /* synthetic */ class RewardAnimRunnable implements Runnable {
    public final /* synthetic */ SpeechVoiceMultipleRewardLandingActivity presenter;

    @Override
    public final void run() {
        int i = SpeechVoiceMultipleRewardLandingActivity.DEFAULT_INDEX;
        float startValue = presenter.getRewardForAd().getRewardCount();
        float endValue = presenter.getCurrentReward().getRewardCount();
        // Integer display is chosen only when both ends are whole: 10 to 20 animates as integers,
        // while 10 to 20.5 keeps decimals on every frame.
        boolean isIntegerNumber = FormatUtils.isWholeNumber(startValue) && FormatUtils.isWholeNumber(endValue);
        ValueAnimator countAnim = ValueAnimator.ofFloat(startValue, endValue);
        countAnim.setDuration(800);
        countAnim.addUpdateListener(
                new ValueTextUpdater(presenter, isIntegerNumber));
        countAnim.start();
        countAnim.addListener(
                new ExitAnimatorListener(presenter));
    }

    public RewardAnimRunnable(SpeechVoiceMultipleRewardLandingActivity presenter) {
        this.presenter = presenter;
    }

}
