/*
 * Animator callback that moves the promotion and introduce panels of a MallVideoView vertically
 * together to the animator's current value.
 */
package app.live.room;

import android.animation.ValueAnimator;

public class MallTranslateYListener implements ValueAnimator.AnimatorUpdateListener {
    public final MallVideoView owner;
    public MallTranslateYListener(MallVideoView owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The driving animator runs from -300 to 0, so both panels slide down into their laid-out
        // position.
        float v = (float) animation.getAnimatedValue();
        owner.promotionLayout.setTranslationY(v);
        owner.introduceLayout.setTranslationY(v);
    }
}
