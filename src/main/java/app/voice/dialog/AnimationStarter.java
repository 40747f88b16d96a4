/*
 * Runs a two-stage reveal on an ExperienceRewardDialog. After an 800 ms start delay, a 400 ms
 * animator drives TitleSizeAnimator, which is given the reward unit's text size as read here. A
 * second 400 ms animator then drives ProgressHeightUpdater toward the tip layout's measured
 * height, with ShowViewAnimatorListener attached to that stage. The AnimatorSet plays them
 * sequentially, so the height stage begins only after the size stage ends.
 */
package app.voice.dialog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class AnimationStarter implements Runnable {
    public final ExperienceRewardDialog target;

    public AnimationStarter(ExperienceRewardDialog target) {
        this.target = target;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(target);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        float textSize = target.rewardUnitView.getTextSize();
        animator.addUpdateListener(new TitleSizeAnimator(target, textSize));
        animator.setStartDelay(800);

        // The tip layout is measured at its parent's exact width with unbounded height, so the
        // height passed on reflects its wrapped content at that width. The parent must already
        // have been measured, or the width used here is 0.
        ViewGroup parent = (ViewGroup) target.tipLayout.getParent();
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        target.tipLayout.measure(widthMeasure, heightMeasure);

        int height = target.tipLayout.getMeasuredHeight();
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnim.setDuration(400);
        progressAnim.addListener(new ShowViewAnimatorListener(target));
        progressAnim.addUpdateListener(new ProgressHeightUpdater(target, height));

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animator, progressAnim);
        set.start();
    }
}
