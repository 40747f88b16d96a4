package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A hand that shows the user what to do: with clickGuide it presses (shrinks and grows), else it
 * slides upwards.
 */
public class GestureGuideView extends FrameLayout {
    public final ImageView guideImage;
    /** Press guide when true, slide guide when false. */
    public boolean clickGuide;
    private Animator animator;

    public GestureGuideView(Context context) {
        this(context, null);
    }

    public GestureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideImage = new ImageView(context);
        addView(guideImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts the guide; repeat keeps it going until stopGuide. */
    public void startGuide(boolean repeat) {
        // Stopping first drops the old animator and resets scale and translation, so a restart
        // never begins from mid-animation values.
        stopGuide();
        // A count of 2 means three runs in all. For the press (REVERSE) that is down, up, down, so
        // a one-off press guide ends shrunk to 0.8 until stopGuide.
        int count = repeat ? ValueAnimator.INFINITE : 2;
        if (clickGuide) {
            ObjectAnimator x = ObjectAnimator.ofFloat(guideImage, "scaleX", 1f, 0.8f);
            ObjectAnimator y = ObjectAnimator.ofFloat(guideImage, "scaleY", 1f, 0.8f);
            for (ObjectAnimator a : new ObjectAnimator[]{x, y}) {
                a.setRepeatMode(ValueAnimator.REVERSE);
                a.setRepeatCount(count);
                a.setDuration(500L);
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(x, y);
            animator = set;
        } else {
            // 80 dp upward, e.g. 240 px at density 3.
            float distance = getResources().getDisplayMetrics().density * 80;
            ObjectAnimator slide = ObjectAnimator.ofFloat(guideImage, "translationY", 0f, -distance);
            // RESTART jumps back to the start on each run. Three one-second slides end with the
            // hand at the top.
            slide.setRepeatMode(ValueAnimator.RESTART);
            slide.setRepeatCount(count);
            slide.setDuration(1000L);
            animator = slide;
        }
        animator.start();
    }

    public void stopGuide() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // cancel leaves the values wherever the animation stopped, so they are put back by hand.
        guideImage.setScaleX(1f);
        guideImage.setScaleY(1f);
        guideImage.setTranslationY(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopGuide();
    }
}
