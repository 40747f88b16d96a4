package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Span2;

/**
 * Animates one value from startValue to endValue and, at the same time, the reverse way; reports
 * both as a Span2 (from: forward value, to: reverse value).
 */
public class TwoValueAnimator extends BaseAnimator {
    static final String VALUE = "ANIMATION_VALUE";
    static final String VALUE_REVERSE = "ANIMATION_VALUE_REVERSE";

    public int startValue;
    public int endValue;

    public TwoValueAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public Animator createAnimation() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // This runs from the base constructor; the holders are set later by the caller.
        animator.addUpdateListener(this::onUpdate);
        return animator;
    }

    /** The holder of the value, forward or reverse. */
    public PropertyValuesHolder createHolder(boolean reverse) {
        // Reads startValue and endValue when called, so set them first. Later changes to them need
        // new holders.
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt(VALUE_REVERSE, endValue, startValue)
                : PropertyValuesHolder.ofInt(VALUE, startValue, endValue);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    /**
     * There is no guard here: VALUE and VALUE_REVERSE must both be set before a frame. Subclasses
     * override this to report more.
     */
    protected void onUpdate(ValueAnimator animation) {
        Span2 value = new Span2();
        value.from = (int) animation.getAnimatedValue(VALUE);
        value.to = (int) animation.getAnimatedValue(VALUE_REVERSE);
        report(value);
    }

    @Override
    public TwoValueAnimator setProgress(float progress) {
        seek(progress);
        return this;
    }
}
