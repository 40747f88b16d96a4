/*
 * Declares one form-encoded POST for event reports. It sends the caller's token as the
 * Authorization header and the map entries as fields, and its reply type is the raw HttpResponse.
 */
package app.remote.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.Map;

public interface BehaviorApi {

    /**
     * 数据上报接口
     */
    @FormUrlEncoded
    @POST("/v1/behavior/event-report")
    Call<HttpResponse> reportEvent(@Header("Authorization") String token, @FieldMap Map<String, Object> params);
}
