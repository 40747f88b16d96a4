package voice.sdk.login;

import app.net.ApiCallback;
import app.net.ApiException;
import app.net.ResultCallback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;

/** Hands the live goods list from the voice-ad API on to a ResultCallback. */
public class LiveAccessoryCallback extends ApiCallback<LiveVideoAccessory> {
    private final ResultCallback<LiveVideoAccessory> callback;

    /**
     * Both outcomes go on unchanged. The callback must not be null, since every answer calls it.
     */
    public LiveAccessoryCallback(ResultCallback<LiveVideoAccessory> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LiveVideoAccessory data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(ApiException e) {
        callback.onError(e);
    }
}
