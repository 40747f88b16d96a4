/*
 * Chains animations on the read-paper landing page. The center card becomes visible as the first
 * animation starts. When that animation ends, the requirement list slides in from the left, with a
 * LandingAnimationListener watching the second animation.
 */
package app.voice.ui.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;

public class ReadPaperAnimListener implements Animation.AnimationListener {
    public final SpeechVoiceReadPaperLandingActivity activity;

    public ReadPaperAnimListener(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is set at the start rather than the end so the card can be seen while it
        // animates.
        activity.centerCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation inAnimation = AnimationUtils.loadAnimation(activity, R.anim.xlx_voice_view_slide_in_left);
        inAnimation.setAnimationListener(new LandingAnimationListener(activity));
        activity.requireList.startAnimation(inAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
