/*
 * Animation callback for a NewsPointView's credit text that makes the text visible when the bounce
 * starts and again when it ends, so it stays shown afterwards. Repeats are ignored.
 */
package app.task.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.xq.qyad.ui.task.NewsPointView;

public class PointAnimationListener implements Animation.AnimationListener {
    public final NewsPointView pointView;

    public PointAnimationListener(NewsPointView pointView) {
        this.pointView = pointView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        pointView.creditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pointView.creditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
