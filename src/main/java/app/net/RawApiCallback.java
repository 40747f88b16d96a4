/*
 * Variant of ApiCallback for untyped bodies. It reads the whole response text and parses only its
 * code and msg with org.json. On code 200 it passes the raw string, unparsed, to onSuccess. HTTP
 * errors, non-200 codes, read or parse failures and transport failures all reach onError as an
 * ApiException.
 */
package app.net;

import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求 网络 的回调
 */
public abstract class RawApiCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body().string();
                JSONObject jsonObject = new JSONObject(responseBody);

                // optInt yields 0 when code is absent, so a body with no code is reported as an
                // error with code 0.
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 200) {
                    onSuccess(responseBody);
                } else {
                    onError(new ApiException(code, msg));
                }
            } catch (IOException | JSONException e) {
                // A body that cannot be read or is not a JSON object is reported as a network
                // error, with the exception kept as the cause.
                onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, e));
            }

        } else {
            onError(new ApiException(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, t));
    }


    public abstract void onSuccess(String data);

    public abstract void onError(ApiException e);
}
