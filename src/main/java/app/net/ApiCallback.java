package app.net;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import h.o;

/**
 * 请求网络的回调
 */
public abstract class ApiCallback<T> implements h.d_2<HttpResponse<T>>, ResultCallback<T> {

    @Override
    public void onResponse(h.b_2<HttpResponse<T>> call, o<HttpResponse<T>> response) {
        // Only a successful HTTP status leads to the body check; others become errors with the
        // HTTP code and message.
        if (response.c()) {
            HttpResponse<T> body = response.b;
            // The body code 200 marks business success; any other code goes to onError with the
            // server message.
            if (body.getCode() == 200) {
                onSuccess(body.getData());
            } else {
                onError(new ApiException(body.getCode(), body.getMsg()));
            }
        } else {
            onError(new ApiException(response.a(), response.d()));
        }
    }

    @Override
    public void onFailure(h.b_2<HttpResponse<T>> call, Throwable t) {
        t.printStackTrace();
        // Transport failures all map to the same network error code and message.
        onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, t));
    }

    @Override
    public void onError(ApiException e) {
        //默认不处理
    }
}
