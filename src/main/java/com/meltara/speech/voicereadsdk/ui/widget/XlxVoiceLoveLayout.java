package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/** Hearts that float up from the bottom of a live room and fade, as viewers like it. */
public class XlxVoiceLoveLayout extends FrameLayout {
    /**
     * ARGB colours; each heart picks one at random.
     */
    private static final int[] COLORS = {0xFFFF4D6A, 0xFFFF8A3D, 0xFFB36BFF, 0xFF3DB8FF};
    private final Random random = new Random();

    public XlxVoiceLoveLayout(Context context) {
        super(context);
    }

    public XlxVoiceLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One heart floats up. */
    public void addLoveView() {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(shape);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // Before layout the height is 0, so eight heart sizes are used instead: 24 dp at density 3
        // is 72 px, giving 576 px.
        float height = getHeight() > 0 ? getHeight() : size * 8;
        // The drift stays within 1.5 heart sizes either way, e.g. -108 to +108 px at density 3.
        float drift = (random.nextFloat() - 0.5f) * size * 3;
        AnimatorSet set = new AnimatorSet();
        // A heart starts at the bottom and rises until its top reaches the layout's top, not
        // counting scale.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -(height - size)),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f));
        // Durations run from 2000 to 2799 ms, so hearts in a burst do not move in step.
        set.setDuration(2000L + random.nextInt(800));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself when done, so views do not pile up.
                removeView(heart);
            }
        });
        set.start();
    }

    /** A burst of hearts, for a double tap on the live room. */
    public void playLoveAnimation() {
        for (int i = 0; i < 5; i++) {
            // Five hearts start 120 ms apart, from 0 to 480 ms.
            postDelayed(this::addLoveView, i * 120L);
        }
    }
}
