/*
 * Animator listener that sets every child of the reward view to full opacity when the animation
 * starts, so the children are visible from the first frame.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class ChildAlphaStartListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;

    public ChildAlphaStartListener(XlxVoiceRewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Children are read when the animation starts, so a child added after that point keeps its
        // own alpha.
        for (int i = 0; i < rewardView.getChildCount(); i++) {
            View v = rewardView.getChildAt(i);
            v.setAlpha(1.0f);
        }
    }
}
