/*
 * Ends the transparent pause in the guide loop: it hides the guide image again and calls the
 * adapter's startGuideAnimation, which begins a new cycle only while a guide image is set and
 * guide animation is on.
 */
package app.voice.data;

import android.view.View;
import android.view.animation.Animation;

public class GuideRestartListener implements Animation.AnimationListener {

    public final InteractAnswerAdapter page;
    public GuideRestartListener(InteractAnswerAdapter page) {
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.guideImage.setVisibility(View.INVISIBLE);
        page.startGuideAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
