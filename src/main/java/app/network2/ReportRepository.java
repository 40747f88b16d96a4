/*
 * Sends analytics events to a log backend. postReport copies tracking fields from a
 * ReportDependData into a ReportInfo, serialises it into the data entry of the common parameters,
 * and enqueues the call with a bearer token and a callback that ignores the result. The static
 * helpers go through one shared instance from ReportRepositoryHolder. reportSimple and
 * reportWithData use that instance's dependData field, so they send nothing while it is null.
 */
package app.network2;

import app.net.RequestParams;
import app.remote.api.BehaviorApi;
import com.meltara.speech.layout.JsonUtil;
import com.meltara.speech.net.ApiClient;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.req.ReportInfo;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;

/**
 * 数据上报 Repository。
 */
public class ReportRepository {
    public ReportDependData dependData;
    public BehaviorApi logService;

    public ReportRepository() {
        logService = ApiClient.ApiClientHolder.INSTANCE.request(System.getProperty("app.backend", "https://log.service.example"), BehaviorApi.class);
    }

    /** 使用传入的 ReportDependData 上报事件，为空时不上报 */
    public final void postReport(ReportDependData data, String eventId, String privateParams) {
        if (data == null) { return; }
        ReportInfo info = new ReportInfo();
        info.setTrackId(data.getTrackId());
        info.setEventId(eventId);
        info.setFromPlatform("1");
        info.setVersion(SDKConstant.SDK_VERSION_NAME);
        // Seconds since the epoch, as a string. Integer division drops the milliseconds, e.g.
        // 12345678 ms becomes 12345.
        info.setEventTime(String.valueOf(System.currentTimeMillis() / 1000L));
        info.setPrivateParams(privateParams);
        info.setAdId(data.getAdId());
        info.setSloganId(data.getSloganId());
        info.setVoiceId(data.getVoiceId());

        RequestParams.Builder saf = RequestParams.buildCommonParams();
        String json = JsonUtil.gson.toJson(info);
        saf.params.put("data", json);
        RequestParams req = saf.params;

        // enqueue runs asynchronously, so postReport returns before the request completes and
        // gives no outcome to its caller.
        logService.reportEvent(new StringBuilder("Bearer ").append(data.getToken()).toString(), req)
                .enqueue(new ReportCallback());
    }

    public static class ReportRepositoryHolder {
        public static final ReportRepository instance = new ReportRepository();
    }

    /** 事件 + 带 params 对象的上报 */
    public static void reportEvent(ReportDependData reportData, String eventId, Object params) {
        try {
            // Any exception, including one from serialising params, is caught and discarded here.
            // The two helpers below have no such guard, so their exceptions reach the caller.
            ReportRepository.ReportRepositoryHolder.instance.postReport(reportData, eventId, JsonUtil.gson.toJson(params));
        } catch (Throwable ignored) {
        }
    }

    /** 仅事件 ID，无扩展参数 */
    public static void reportSimple(String eventId) {
        ReportRepository.ReportRepositoryHolder.instance.postReport(ReportRepository.ReportRepositoryHolder.instance.dependData, eventId, "");
    }

    /** 仅事件 ID + 带 params 对象 */
    public static void reportWithData(String eventId, Object params) {
        ReportRepository.ReportRepositoryHolder.instance.postReport(ReportRepository.ReportRepositoryHolder.instance.dependData, eventId, JsonUtil.gson.toJson(params));
    }
}
