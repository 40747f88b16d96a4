package app.voice.ui.listener;

import android.animation.ValueAnimator;

import app.util.FormatUtils;

public final /* synthetic */ class RewardAnimRunnable implements Runnable {
    public final /* synthetic */ MultipleRewardLandingActivity presenter;

    /**
     * Animates from the reward for the ad to the current reward over 800 ms. The listener is added
     * after start(), so it still receives the end event.
     */
    @Override
    public final void run() {
        int i = MultipleRewardLandingActivity.DEFAULT_INDEX;
        float startValue = presenter.getRewardForAd().getRewardCount();
        boolean isIntegerNumber = FormatUtils.isWholeNumber(startValue);
        ValueAnimator countAnim = ValueAnimator.ofFloat(startValue, presenter.getCurrentReward().getRewardCount());
        countAnim.setDuration(800);
        countAnim.addUpdateListener(
                new ValueTextUpdater(presenter, isIntegerNumber));
        countAnim.start();
        countAnim.addListener(
                new ExitAnimatorListener(presenter));
    }

    public RewardAnimRunnable(MultipleRewardLandingActivity presenter) {
        this.presenter = presenter;
    }

}
