/*
 * Posted task that hides a view on the live page, either with a 200 ms fade or with a 400 ms fade
 * combined with a slide right by the view's width.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final LiveVideoView page;
    public final boolean hide;
    public final View view;

    @Override
    public final void run() {
        // Clears the page's autoHideRunnable reference because this task has now run.
        page.autoHideRunnable = null;
        if (hide) {
            view.animate().alpha(0).setDuration(200).start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            // Width is read when the task runs, so a view that has not been measured (width 0)
            // fades without sliding.
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationX", 0f, view.getWidth());
            set.setDuration(400);
            set.playTogether(anim, anim2);
            set.start();
        }
    }

    public HideViewRunnable(LiveVideoView page, boolean hide, View view) {
        this.page = page;
        this.hide = hide;
        this.view = view;
    }
}
