/*
 * Stores an over-page result on the live-video V2 activity and appends a video entry that pairs
 * the advert detail with it, leaving requestTime untouched.
 */
package app.voice.ui.listener;

import app.net.ApiException;
import app.net.ResultCallback;

import com.meltara.speech.voicereadsdk.bean.VideoLiveBean;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

public class LiveVideoV2ResultCallback implements ResultCallback {
    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveVideoV2ResultCallback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OverPageResult overPageResult = (OverPageResult) result;
        activity.overPageResult = overPageResult;
        // The bean is built from the field after assignment, so it carries this response rather
        // than an earlier one.
        activity.addVideo(new VideoLiveBean(activity.advertDetail, activity.overPageResult));
    }

    @Override
    public void onError(ApiException e) {
    }
}
