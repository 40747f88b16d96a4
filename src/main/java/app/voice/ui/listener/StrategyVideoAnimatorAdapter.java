/*
 * Shows the activity's strategy layout as soon as an animation it listens to begins, so the layout
 * is visible for the whole animation rather than appearing only at its end.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;

public class StrategyVideoAnimatorAdapter extends AnimatorListenerAdapter {
    public final InteractiveStrategyVideoActivity activity;

    public StrategyVideoAnimatorAdapter(InteractiveStrategyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.activity.strategyLayout.setVisibility(View.VISIBLE);
    }
}
