package voice.sdk.login;

import app.net.ApiCallback;
import app.net.ApiException;
import app.net.ResultCallback;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** Hands an ad detail from the voice-ad API on to a ResultCallback. */
public class SingleAdDetailCallback extends ApiCallback<SingleAdDetailResult> {
    private final ResultCallback<SingleAdDetailResult> callback;

    public SingleAdDetailCallback(ResultCallback<SingleAdDetailResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(SingleAdDetailResult data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(ApiException e) {
        callback.onError(e);
    }
}
