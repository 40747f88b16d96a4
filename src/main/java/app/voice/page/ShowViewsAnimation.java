/*
 * Animated step that fades two views in together, from transparent to opaque, over 500 ms. Both
 * views become visible when the animator starts, so they can stay hidden until this step runs, and
 * prepare does nothing.
 */
package app.voice.page;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.step.AnimatedStep;

public class ShowViewsAnimation extends AnimatedStep {
    public View primaryView;
    public View secondaryView;

    public ShowViewsAnimation(View primaryView, View secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public void prepare() {
        // no-op
    }

    @Override
    public Animator createAnimator() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.primaryView, "alpha", new float[]{0, 1.0f});
        animator1.setDuration(500);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.secondaryView, "alpha", new float[]{0, 1.0f});
        animator2.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        // with makes both fades start at the same moment.
        set.play(animator1).with(animator2);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set here rather than in prepare, so the views appear only once the
                // fade begins.
                primaryView.setVisibility(View.VISIBLE);
                if(secondaryView != null) {
                    secondaryView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return set;
    }
}
