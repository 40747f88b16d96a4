/*
 * Back-button handler for the H5 landing activity. After the throttled base class lets a click
 * through, it passes the activity, its tracker and its ad result, with the flag true, to the
 * shared landing-back routine.
 */
package app.voice.interact;

import android.view.View;

import app.util.AdPageHelper;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractLandingH5Activity;

/**
 * 落地页返回按钮点击
 */
public class LandingClickListener extends ThrottledClickListener {
    
        public final SpeechVoiceInteractLandingH5Activity activity;
    
        public LandingClickListener(SpeechVoiceInteractLandingH5Activity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onThrottledClick(View v) {
            AdPageHelper.handleLandingBack(activity, true, activity.tracker, activity.adResult);
        }
}
