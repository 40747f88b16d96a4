package voice.sdk.login;

import app.net.ApiException;
import app.net.RawApiCallback;
import app.net.ResultCallback;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import org.json.JSONObject;

/**
 * Reads an over-page answer: parses its "data" into an OverPageResult, keeps that JSON as the
 * result's raw data for the web pages, and hands the result on.
 */
public class OverPageCallback extends RawApiCallback {
    private final ResultCallback callback;

    public OverPageCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {
        OverPageResult result;
        try {
            // A missing data field gives an empty string. That, malformed JSON or a null parse all
            // throw inside the try and reach the callback as the network error.
            String data = new JSONObject(body).optString("data");
            result = new Gson().fromJson(data, OverPageResult.class);
            result.setRawData(data);
        } catch (Exception e) {
            callback.onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, e));
            return;
        }
        // This call is outside the try, so an exception from the receiver is not turned into an
        // error answer.
        callback.onSuccess(result);
    }

    @Override
    public void onError(ApiException e) {
        callback.onError(e);
    }
}
