/*
 * Uses one view animation to reveal two parts of the read-paper landing screen. The requirement
 * list appears when the animation starts, and the go-read guide image appears and shakes when it
 * ends, if the ad detail asks for it.
 */
package app.voice.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import app.animation.ViewAnimations;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;

public class LandingAnimationListener implements Animation.AnimationListener {
    public final SpeechVoiceReadPaperLandingActivity activity;

    public LandingAnimationListener(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any non-zero flag shows the guide; zero leaves it hidden.
        if (activity.adDetail.advertRead.getIsShowGoReadGuide() != 0) {
            activity.goReadGuideImage.setVisibility(View.VISIBLE);
            ViewAnimations.shake(activity.goReadGuideImage);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.requireList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
