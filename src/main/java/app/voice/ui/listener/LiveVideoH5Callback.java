/*
 * Receives the live video accessory data for the H5 page. It stores the response on the activity's
 * accessory field and shows the size of its accessory list as the goods count, e.g. three
 * accessories display 3.
 */
package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class LiveVideoH5Callback extends ApiCallback<LiveVideoAccessory> {
    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveVideoH5Callback(SpeechVoiceLiveVideoH5Activity speechVoiceLiveVideoH5Activity) {
        this.activity = speechVoiceLiveVideoH5Activity;
    }

    @Override // app.net.ApiCallback
    public void onSuccess(LiveVideoAccessory liveVideoAccessory) {
        LiveVideoAccessory liveVideoAccessory2 = liveVideoAccessory;
        SpeechVoiceLiveVideoH5Activity speechVoiceLiveVideoH5Activity = this.activity;
        // Stored before the label is set, so the field and the count come from the same response.
        speechVoiceLiveVideoH5Activity.accessory = liveVideoAccessory2;
        speechVoiceLiveVideoH5Activity.goodsCountView.setText(String.valueOf(liveVideoAccessory2.getAccessoryList().size()));
    }
}
