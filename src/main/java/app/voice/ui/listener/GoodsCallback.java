package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveMallListActivity;

/**
 * The full goods list ("normal" list) of a live ad has arrived: the mall list shows it.
 */
public class GoodsCallback extends ApiCallback<LiveVideoAccessory> {

    public final SpeechVoiceLiveMallListActivity activity;

    public GoodsCallback(SpeechVoiceLiveMallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveVideoAccessory accessory) {
        // The answer can come after the mall list has closed, and showing it then would touch the
        // views of a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.showAccessory(accessory);
    }
}
