package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Position2;

/**
 * Swaps two dots: one slides from the old coordinate to the new while the other slides back;
 * reports a Position2 (x: forward coordinate, y: reverse coordinate).
 */
public class SlideAnimator extends BaseAnimator {
    static final String COORDINATE = "ANIMATION_COORDINATE";
    static final String COORDINATE_REVERSE = "ANIMATION_COORDINATE_REVERSE";

    /**
     * These stay -1 until the caller sets them.
     */
    public int fromCoordinate = -1;
    public int toCoordinate = -1;

    public SlideAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public Animator createAnimation() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            // Both COORDINATE and COORDINATE_REVERSE must be set. With fewer than two holders the
            // frame is skipped.
            if (a.getValues() == null || a.getValues().length < 2) {
                return;
            }
            Position2 value = new Position2();
            value.x = (int) a.getAnimatedValue(COORDINATE);
            value.y = (int) a.getAnimatedValue(COORDINATE_REVERSE);
            report(value);
        });
        return animator;
    }

    /**
     * The name must be COORDINATE or COORDINATE_REVERSE, or the update listener never reads this
     * holder.
     */
    public PropertyValuesHolder createHolder(String name, int from, int to) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(name, from, to);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    @Override
    public SlideAnimator setProgress(float progress) {
        seek(progress);
        return this;
    }
}
