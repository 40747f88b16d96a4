/*
 * Fire-and-forget callback for report calls. Retrofit calls onResponse for any HTTP reply,
 * including error codes, and onFailure for network errors, and both are ignored here.
 */
package app.network2;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上报回调。
 */
public class ReportCallback implements Callback<HttpResponse> {
    @Override
    public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
        // 上报结果无需处理。
    }

    @Override
    public void onFailure(Call<HttpResponse> call, Throwable t) {
        // 上报失败时忽略。
    }
}
