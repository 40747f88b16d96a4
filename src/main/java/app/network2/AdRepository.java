/*
 * Builds Retrofit calls for the ad backend. Each public method packs its arguments into a map,
 * serialises it to JSON under the data key of the common parameters, and returns the unexecuted
 * Call from the AdApi service. The service is created once per instance in the constructor, with
 * its base address taken from the app.backend system property when that is set. AdRepositoryHolder
 * keeps one shared instance.
 */
package app.network2;

import app.net.RequestParams;
import app.remote.api.AdApi;
import com.meltara.speech.layout.JsonUtil;
import com.meltara.speech.net.ApiClient;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class AdRepository {
    public AdApi adService;

    public AdRepository() {
        adService = ApiClient.ApiClientHolder.INSTANCE.request(System.getProperty("app.backend", "https://api.service.example"), AdApi.class);
    }

    /** 构建请求参数，data 以 JSON 字符串放入 */
    public final Map<String, Object> buildParams(Object data) {
        // Common parameters are built first, then the JSON string is put under data, replacing any
        // earlier data entry. With null data the map is returned without a data key. Example: a
        // map holding logId abc gives data = {"logId":"abc"}.
        RequestParams.Builder saf = RequestParams.buildCommonParams();
        if (data != null) {
            String json = JsonUtil.gson.toJson(data);
            saf.params.put("data", json);
        }
        return saf.params;
    }

    /** 查询直播检测结果 */
    public Call<HttpResponse<LiveCheckResult>> queryLiveCheck(String logId) {
        Map<String, Object> data = new HashMap<>();
        data.put("logId", logId);
        // The returned Call sends nothing until the caller runs execute or enqueue on it.
        return adService.advertExposureSuccess(buildParams(data));
    }

    /** 拉取广告页面配置 */
    public Call<HttpResponse<ExperienceAdvertPageInfo>> fetchAdvertPage(String tagId, String reward, int noRewardModel) {
        Map<String, Object> data = new HashMap<>();
        data.put("tagId", tagId);
        data.put("reward", reward);
        data.put("noRewardModel", noRewardModel);
        return adService.experienceAdvertPage(buildParams(data));
    }

    /** 发送消息 */
    public Call<HttpResponse<Object>> submitComment(String adId, String msg, String nickname) {
        Map<String, Object> data = new HashMap<>();
        data.put("adId", adId);
        data.put("msg", msg);
        data.put("nickname", nickname);
        return adService.sendImMsg(buildParams(data));
    }

    public Call<HttpResponse<Object>> reportInstall(String token, String logId, String tagId, String packageName) {
        Map<String, Object> data = new HashMap<>();
        data.put("logId", logId);
        data.put("tagId", tagId);
        data.put("packageName", packageName);
        // The token is sent with a Bearer prefix, e.g. token t1 becomes Bearer t1, alongside the
        // same three body fields that reportInstallRetry sends.
        return adService.notifyDownloadEnd("Bearer " + token, buildParams(data));
    }

    public Call<HttpResponse<Object>> reportInstallRetry(String token, String logId, String tagId, String packageName) {
        Map<String, Object> data = new HashMap<>();
        data.put("logId", logId);
        data.put("tagId", tagId);
        data.put("packageName", packageName);
        // Same payload and header as reportInstall; only the endpoint differs, notifyInstallStart
        // instead of notifyDownloadEnd.
        return adService.notifyInstallStart("Bearer " + token, buildParams(data));
    }

    public static class AdRepositoryHolder {
        /**
         * Created on first use of the holder class, because Java initialises a nested class only
         * when it is first accessed.
         */
        public static final AdRepository instance = new AdRepository();
    }
}
