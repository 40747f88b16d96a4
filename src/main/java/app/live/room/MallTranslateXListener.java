/*
 * Animator callback that moves the promotion and introduce panels of a MallVideoView horizontally
 * together to the animator's current value.
 */
package app.live.room;

import android.animation.ValueAnimator;

public class MallTranslateXListener implements ValueAnimator.AnimatorUpdateListener {
    public final MallVideoView owner;
    public MallTranslateXListener(MallVideoView owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Values come from a keyframe animator that starts at minus the panel width and overshoots
        // on either side of 0 before settling.
        float v = (float) animation.getAnimatedValue();
        owner.promotionLayout.setTranslationX(v);
        owner.introduceLayout.setTranslationX(v);
    }
}
