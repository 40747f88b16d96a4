/*
 * Hides the activity's app-info panel and mask on a throttled click and cancels any running button
 * animation, leaving the activity open unless told otherwise.
 */
package app.voice.ui.listener;

import android.view.View;

import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

public class AppInfoCloseListener extends ThrottledClickListener {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoCloseListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        activity.viewSwitcher.setShown(activity.appInfoView, false);
        activity.maskView.setVisibility(View.INVISIBLE);
        if (activity.buttonAnimation != null) {
            activity.buttonAnimation.cancel();
        }
        // This flag decides whether closing the panel also ends the whole activity.
        if (activity.finishOnClose) {
            activity.finish();
        }
    }
}
