/*
 * Animated step that brings an icon back to its resting size and position and then fades in a text
 * view. prepare shows the optional button and title along with the icon, while the text stays
 * hidden until the icon's move ends.
 */
package app.voice.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.step.AnimatedStep;

public class ViewRevealAnimation extends AnimatedStep {
    public final View iconView;
    public final View textView;
    public View titleView;
    public View buttonView;

    public ViewRevealAnimation(View iconView, View textView, View titleView, View buttonView) {
        this.iconView = iconView;
        this.textView = textView;
        this.titleView = titleView;
        this.buttonView = buttonView;
    }

    @Override
    public void prepare() {
        if(this.buttonView != null) {
            buttonView.setVisibility(View.VISIBLE);
        }

        if(this.titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }

        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public Animator createAnimator() {
        // 缩放动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(iconView, "scaleX",
                new float[]{iconView.getScaleX(), 1.0f});
        // The icon scales from its current scale to 1 over 300 ms, alongside the Y scale below.
        scaleXAnim.setDuration(300);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(iconView, "scaleY",
                new float[]{iconView.getScaleY(), 1.0f});
        scaleYAnim.setDuration(300);

        // 移动动画
        ObjectAnimator topMoveAnim = ObjectAnimator.ofFloat(iconView, "translationY",
                new float[]{iconView.getTranslationY(), 0});
        topMoveAnim.setDuration(800);
        // The move from the current translationY to 0 waits 200 ms and then lasts 800 ms, so it
        // ends near 1000 ms.
        topMoveAnim.setStartDelay(200);

        topMoveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The text view becomes visible only when the move ends, just as its fade starts.
                textView.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator textAnim = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.0f, 1.0f});
        textAnim.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleXAnim).with(scaleYAnim);
        set.play(topMoveAnim);
        // The fade runs after the move, so it starts near 1000 ms and ends near 1500 ms.
        set.play(textAnim).after(topMoveAnim);
        return set;
    }
}
