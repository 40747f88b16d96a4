/*
 * End-of-fade handler for one gift image: it fixes the image at alpha 0, and for index 0 only it
 * forwards the end event to the reward view's listener.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

/**
 *礼物消失
 */
public class RewardFadeListener extends AnimatorListenerAdapter {
    public final XlxVoiceRewardView rewardView;
    public final ImageView image;
    public final int index;

    public RewardFadeListener(XlxVoiceRewardView rewardView, ImageView image, int index) {
        this.rewardView = rewardView;
        this.image = image;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Setting alpha 0 here keeps the image hidden even if the animation stopped before its own
        // fade reached 0.
        image.setAlpha(0.0f);
        // Only index 0 forwards the end event, so the reward view's listener is called for that
        // image and not for each one.
        if (index == 0) {
            if (rewardView.animatorListener != null) {
                rewardView.animatorListener.onAnimationEnd(animation);
            }
        }
    }
}
