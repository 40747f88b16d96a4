/*
 * Ties the web location screen's guide animation to its voice and timer: the guide view is shown
 * when the animation starts, and at its end a close-voice event is posted, the voice state is
 * updated, timing starts and the page's resetTime JavaScript is called.
 */
package app.voice.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebLocationAnimationListener implements Animation.AnimationListener {
    public final SpeechWebLocationActivity activity;

    public WebLocationAnimationListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Senduobus.getDefault().post(EventBusEntity.createCloseVoice());
        SpeechWebLocationActivity.updateVoiceState(activity, true);
        activity.startTiming();
        activity.callJsMethod("resetTime", null);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.guideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
