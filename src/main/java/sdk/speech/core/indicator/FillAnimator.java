package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Index1;

/** Moves the selected dot from one coordinate to another; reports each coordinate as an Index1. */
public class FillAnimator extends BaseAnimator {
    static final String COORDINATE = "ANIMATION_COORDINATE";

    /**
     * These stay -1 until the caller sets them.
     */
    public int fromCoordinate = -1;
    public int toCoordinate = -1;

    public FillAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public Animator createAnimation() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            // The values must include a holder named COORDINATE. This only skips when no values
            // are set; a missing name still fails the int cast.
            if (a.getValues() == null || a.getValues().length == 0) {
                return;
            }
            Index1 value = new Index1();
            value.index = (int) a.getAnimatedValue(COORDINATE);
            report(value);
        });
        return animator;
    }

    @Override
    public FillAnimator setProgress(float progress) {
        seek(progress);
        return this;
    }
}
