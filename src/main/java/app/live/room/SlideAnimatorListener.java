/*
 * Once a slide-in animation ends, restarts the page's auto-hide timer with the same view and
 * direction, so the view stays visible for 3 seconds after arriving.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 滑入动画结束回调：在动画完成后安排视图的隐藏
 */
public class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final LiveVideoView page;
    public final View target;
    public final boolean fromRight;

    public SlideAnimatorListener(LiveVideoView page, View target, boolean fromRight) {
        this.page = page;
        this.target = target;
        this.fromRight = fromRight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Calls the adapter's version first, then hands off to scheduleSlideHide.
        super.onAnimationEnd(animation);
        page.scheduleSlideHide(target, fromRight);
    }
}
