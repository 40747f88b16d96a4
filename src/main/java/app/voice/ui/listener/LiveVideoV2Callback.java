/*
 * Receives the over-page result for the live-video V2 page, stores it and its request time on the
 * activity, and then adds a video entry built from the advert detail and that result.
 */
package app.voice.ui.listener;

import app.net.ApiException;
import app.net.ResultCallback;

import com.meltara.speech.voicereadsdk.bean.VideoLiveBean;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

public class LiveVideoV2Callback implements ResultCallback {
    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveVideoV2Callback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OverPageResult overPageResult = (OverPageResult) result;
        activity.overPageResult = overPageResult;
        // Unlike LiveVideoV2ResultCallback, this callback also copies the request time.
        activity.requestTime = overPageResult.getRequestTime();
        // The bean reads overPageResult from the field just assigned, so the assignment has to
        // come first.
        activity.addVideo(new VideoLiveBean(activity.advertDetail, activity.overPageResult));
    }

    @Override
    public void onError(ApiException e) {
    }
}
