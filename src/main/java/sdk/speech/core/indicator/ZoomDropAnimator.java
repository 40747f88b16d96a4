package sdk.speech.core.indicator;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Range3;

/**
 * Like the scale animation, the other way round: the selected dot shrinks from radius to radius
 * times scaleFactor while the old one grows back (reported as a Range3).
 */
public class ZoomDropAnimator extends ScaleAnimator {

    public ZoomDropAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public ZoomDropAnimator configure(int itemWidth, int itemHeight, int radius, float scaleFactor) {
        this.startValue = itemWidth;
        this.endValue = itemHeight;
        this.radius = radius;
        this.scaleFactor = scaleFactor;
        int small = (int) (radius * scaleFactor);
        PropertyValuesHolder scale = PropertyValuesHolder.ofInt(SCALE, radius, small);
        PropertyValuesHolder scaleReverse = PropertyValuesHolder.ofInt(SCALE_REVERSE, small, radius);
        scale.setEvaluator(new IntEvaluator());
        scaleReverse.setEvaluator(new IntEvaluator());
        ((ValueAnimator) animation).setValues(createHolder(false), createHolder(true), scale, scaleReverse);
        return this;
    }

    @Override
    protected void onUpdate(ValueAnimator animation) {
        Range3 value = new Range3();
        value.from = (int) animation.getAnimatedValue(VALUE);
        value.to = (int) animation.getAnimatedValue(VALUE_REVERSE);
        value.step = (int) animation.getAnimatedValue(SCALE);
        report(value);
    }
}
