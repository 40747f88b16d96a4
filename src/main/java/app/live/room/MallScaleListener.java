/*
 * Animator callback that scales the third introduce panel of a MallVideoView uniformly on both
 * axes to the animator's current value.
 */
package app.live.room;

import android.animation.ValueAnimator;

public class MallScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final MallVideoView owner;
    public MallScaleListener(MallVideoView owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The driving animator is built with ofFloat(0f, 1f), so the panel grows from nothing to
        // full size.
        float v = (float) animation.getAnimatedValue();
        owner.introduceLayout3.setScaleX(v);
        owner.introduceLayout3.setScaleY(v);
    }
}
