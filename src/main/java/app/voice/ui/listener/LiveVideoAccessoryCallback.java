package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

/**
 * The goods for the live page's bottom strip ("bottom" list) have arrived: the strip shows them.
 */
public class LiveVideoAccessoryCallback extends ApiCallback<LiveVideoAccessory> {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveVideoAccessoryCallback(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveVideoAccessory accessory) {
        // The answer can come after the live page has closed, and showing it then would touch the
        // views of a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.showAccessory(accessory);
    }
}
