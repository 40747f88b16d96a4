/*
 * Turns a Retrofit response wrapped in HttpResponse into the two outcomes of ResultCallback. A
 * reply only counts as success when the HTTP status is successful and the wrapper's own code is
 * 200; then the unwrapped data goes to onSuccess. Any other status or code, and any transport
 * failure, becomes an ApiException for onError.
 */
package app.net;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求网络的回调
 */
public abstract class ApiCallback<T> implements Callback<HttpResponse<T>>, ResultCallback<T> {

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        if (response.isSuccessful()) {
            HttpResponse<T> body = response.body();
            // An HTTP 2xx is not enough: a wrapper code other than 200 is reported with the
            // wrapper's code and msg.
            if (body.getCode() == 200) {
                onSuccess(body.getData());
            } else {
                onError(new ApiException(body.getCode(), body.getMsg()));
            }
        } else {
            onError(new ApiException(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        t.printStackTrace();
        onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, t));
    }

    @Override
    public void onError(ApiException e) {
        //默认不处理
    }
}
