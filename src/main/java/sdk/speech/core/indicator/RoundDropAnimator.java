package sdk.speech.core.indicator;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Bounds4;

/**
 * The two-value animation with the dot's radius and ring width animating along (the selected dot
 * fills, the old one empties to a ring); reports a Bounds4 (left/right: value and reverse value,
 * top: radius, bottom: ring width).
 */
public class RoundDropAnimator extends TwoValueAnimator {
    static final String RADIUS = "ANIMATION_RADIUS";
    static final String RADIUS_REVERSE = "ANIMATION_RADIUS_REVERSE";
    static final String STROKE = "ANIMATION_STROKE";
    static final String STROKE_REVERSE = "ANIMATION_STROKE_REVERSE";

    public int radius;
    public int stroke;

    public RoundDropAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    /** Radius from its half to full (reverse: back to half). */
    public PropertyValuesHolder createRadiusHolder(boolean reverse) {
        // Integer half: radius 9 gives 4, so the radius runs from 4 to 9.
        int half = radius / 2;
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt(RADIUS_REVERSE, radius, half)
                : PropertyValuesHolder.ofInt(RADIUS, half, radius);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    /** Ring width from the whole radius (a full dot) to the set stroke (reverse: the other way). */
    public PropertyValuesHolder createStrokeHolder(boolean reverse) {
        // Forward starts at the whole radius, which draws a full dot, and thins to the ring.
        // Example: radius 9, stroke 2 runs from 9 to 2.
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt(STROKE_REVERSE, stroke, radius)
                : PropertyValuesHolder.ofInt(STROKE, radius, stroke);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    @Override
    protected void onUpdate(ValueAnimator animation) {
        // Expects six holders: both values plus forward and reverse radius and stroke. Only the
        // forward radius and stroke are reported. With fewer holders the frame is skipped.
        if (animation.getValues() == null || animation.getValues().length < 6) {
            return;
        }
        Bounds4 value = new Bounds4();
        value.left = (int) animation.getAnimatedValue(VALUE);
        value.right = (int) animation.getAnimatedValue(VALUE_REVERSE);
        value.top = (int) animation.getAnimatedValue(RADIUS);
        value.bottom = (int) animation.getAnimatedValue(STROKE);
        report(value);
    }
}
