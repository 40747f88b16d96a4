package sdk.speech.core.indicator;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Range3;

/**
 * The selected dot grows from radius times scaleFactor to radius while the old one shrinks back;
 * reports a Range3 (from/to: forward and reverse value, step: the growing radius).
 */
public class ScaleAnimator extends TwoValueAnimator {
    static final String SCALE = "ANIMATION_SCALE";
    static final String SCALE_REVERSE = "ANIMATION_SCALE_REVERSE";

    public int radius;
    public float scaleFactor;

    public ScaleAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    /** Sets the values to animate: item size, dot radius and how far unselected dots shrink. */
    public ScaleAnimator configure(int itemWidth, int itemHeight, int radius, float scaleFactor) {
        // Width and height become the forward start and end value. They must be set before
        // setScale, which reads them through createHolder.
        this.startValue = itemWidth;
        this.endValue = itemHeight;
        this.radius = radius;
        this.scaleFactor = scaleFactor;
        // The cast truncates: radius 10, scaleFactor 0.7 runs from 7 to 10.
        setScale((int) (radius * scaleFactor), radius);
        return this;
    }

    /** The selected dot's radius runs from `from` to `to`, the old dot's the other way. */
    protected void setScale(int from, int to) {
        // The call below replaces every holder of the animator, so the value holders are rebuilt
        // from the current startValue and endValue.
        PropertyValuesHolder scale = PropertyValuesHolder.ofInt(SCALE, from, to);
        PropertyValuesHolder scaleReverse = PropertyValuesHolder.ofInt(SCALE_REVERSE, to, from);
        scale.setEvaluator(new IntEvaluator());
        scaleReverse.setEvaluator(new IntEvaluator());
        ((ValueAnimator) animation).setValues(createHolder(false), createHolder(true), scale, scaleReverse);
    }

    @Override
    protected void onUpdate(ValueAnimator animation) {
        // There is no guard here: configure must have run, since all three names are read.
        Range3 value = new Range3();
        value.from = (int) animation.getAnimatedValue(VALUE);
        value.to = (int) animation.getAnimatedValue(VALUE_REVERSE);
        value.step = (int) animation.getAnimatedValue(SCALE);
        report(value);
    }
}
