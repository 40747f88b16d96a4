/*
 * Applies an animator's current value to both scale axes of one view, so the animator must produce
 * Float values or the cast fails.
 */
package app.voice.page;

import android.animation.ValueAnimator;
import android.view.View;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public ScaleUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        target.setScaleX(value);
        target.setScaleY(value);
    }
}
