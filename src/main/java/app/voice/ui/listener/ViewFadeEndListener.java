/*
 * Holds a live-video base activity and a view from construction. When a fade animation ends, it
 * hands that view to the activity's hideAfterDelay with true as the second argument, so the hide
 * is scheduled only after the animation has finished.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewFadeEndListener extends AnimatorListenerAdapter {
    public final LiveVideoBaseActivity landingActivity;
    public final View view;

    public ViewFadeEndListener(LiveVideoBaseActivity landingActivity, View view, boolean gone) {
        this.landingActivity = landingActivity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        landingActivity.hideAfterDelay(view, true);
    }
}
