/*
 * Finishes a two-step card flip: when the first, outgoing rotation ends, it hides the old view and
 * rotates the next view in from edge-on to face-on. The next view must already be measured,
 * because its pivot comes from its measured size.
 */
package app.live.room;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

public class FlipAnimationListener implements Animation.AnimationListener {
    public final Rotate3DView rotateView;
    public final View hiddenView;
    public final View nextView;

    public FlipAnimationListener(Rotate3DView rotateView, View hiddenView, View nextView) {
        this.rotateView = rotateView;
        this.hiddenView = hiddenView;
        this.nextView = nextView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the next view
        // does not shift while it turns in.
        hiddenView.setVisibility(View.INVISIBLE);
        // 以下一个视图中心为轴，从 -90 度翻转回正面
        float centerX = nextView.getMeasuredWidth() / 2.0F;
        float centerY = nextView.getMeasuredHeight() / 2.0F;
        // Rotates from -90 to 0 degrees around the view's centre; a view measured at 300 by 200
        // pivots at (150, 100). With reverse false, the depth of 1 shrinks to 0, so the view moves
        // toward the viewer as it turns face-on.
        Animation flipIn = new Rotate3DAnimation(rotateView.getContext(), -90.0F, 0.0F, centerX, centerY, 1.0F, false);
        flipIn.setDuration(600L);
        flipIn.setFillAfter(true);
        flipIn.setInterpolator(new DecelerateInterpolator());
        flipIn.setAnimationListener(new FlipInEndListener(nextView));
        nextView.startAnimation(flipIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
