/*
 * Makes the reward dialog's tip layout visible as soon as the animation starts, so a layout hidden
 * beforehand shows for the whole animation.
 */
package app.voice.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    public final ExperienceRewardDialog dialog;

    public ShowViewAnimatorListener(ExperienceRewardDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        dialog.tipLayout.setVisibility(View.VISIBLE);
    }
}
