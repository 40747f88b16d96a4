/*
 * Declares the HTTP endpoints the SDK calls for ads, task progress, verification, live rooms,
 * device checks and login, as a Retrofit service interface with no logic of its own. Retrofit
 * builds the implementation at runtime. Each method only returns an unsent Call, which the caller
 * must run with execute or enqueue. Almost every request is a form-encoded POST whose fields come
 * from a map the caller builds, while two methods send a RequestBody the caller builds instead.
 * Only six methods take an Authorization header, so the token is passed on each call rather than
 * held as shared state here.
 */
package app.remote.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadReadStartResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Callers must unwrap the reply types differently. Most calls wrap a typed payload in
 * HttpResponse. allowMicStatus uses the raw HttpResponse type, so its payload is untyped.
 * advertDistribute and overPage return a bare ResponseBody that bypasses the converter, so the
 * caller parses the bytes itself and must close the body. Several endpoints share one bean type,
 * BrowseCheckResult or LiveCheckResult for example, so changing a shared bean affects every call
 * that returns it.
 */
public interface AdApi {

    /**
     * Each entry of params becomes one form field, with its value turned into text by default
     * through toString, so numbers and booleans arrive as text. Retrofit throws
     * IllegalArgumentException while building the request if the map, any key or any value is
     * null, so absent fields must be left out rather than set to null. This call sends no
     * Authorization header, unlike the download-end and install notifications below.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-start")
    Call<HttpResponse<Object>> notifyDownloadStart(@FieldMap Map<String, Object> params);

    /**
     * The Object type argument leaves the payload untyped, so any data the reply holds is not
     * mapped to a bean and callers must inspect it themselves if they need it. Like
     * notifyDownloadStart, this request carries no token, and its fields alone describe the click
     * to the server.
     */
    @FormUrlEncoded
    @POST("/v1/ad/click-up")
    Call<HttpResponse<Object>> clickUp(@FieldMap Map<String, Object> params);

    /**
     * This method and the five other token-taking methods send the token as the Authorization
     * header exactly as given, so any scheme prefix must already be in the string. If token is
     * null, Retrofit leaves the header out and the request still goes out. Nothing in the
     * interface ties notifyDownloadStart, notifyDownloadEnd, notifyInstallStart and
     * notifyInstallSuccess together. The order in which they reach the server depends only on when
     * callers run them, and separate enqueued calls can complete in any order.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-end")
    Call<HttpResponse<Object>> notifyDownloadEnd(@Header("Authorization") String token, @FieldMap Map<String, Object> params);

    /**
     * The install notifications reuse the same pattern: a token header plus form fields, with the
     * reply wrapped as HttpResponse<Object>. Each Call object can be executed only once. A retry
     * after a failure must call clone() and run the copy, because executing the same instance
     * twice throws IllegalStateException.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-install-start")
    Call<HttpResponse<Object>> notifyInstallStart(@Header("Authorization") String token, @FieldMap Map<String, Object> params);

    /**
     * A network failure surfaces as an IOException from execute, or as onFailure when using
     * enqueue. An HTTP error status still yields a Response, whose body is null and whose
     * errorBody holds the raw reply, so callers must check isSuccessful before reading the
     * HttpResponse. The same applies to every method here. That includes checkTaskSuccessImage,
     * which posts a RequestBody the caller builds to the same path as experienceTaskSuccessCheck,
     * so that path receives either form fields or that body depending on which method is used.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-install-success")
    Call<HttpResponse<Object>> notifyInstallSuccess(@Header("Authorization") String token, @FieldMap Map<String, Object> params);

    /**
     * 广告校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-check")
    Call<HttpResponse<AdCheck>> advertCheck(@FieldMap Map<String, Object> params);

    /**
     * 请求广告
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-distribute")
    Call<ResponseBody> advertDistribute(@Header("Authorization") String token, @FieldMap Map<String, Object> params);

    /**
     * 商品类型获取广告
     */
    @FormUrlEncoded
    @POST("/v1/ad/get-advert-type-goods")
    Call<HttpResponse<SingleAdDetailResult>> getAdvertTypeGoods(@FieldMap Map<String, Object> params);

    /**
     * 直播类型获取广告
     */
    @FormUrlEncoded
    @POST("/v1/ad/get-advert-type-live")
    Call<HttpResponse<SingleAdDetailResult>> getAdvertTypeLive(@FieldMap Map<String, Object> params);

    /**
     * 获取需检测的包名
     */
    @FormUrlEncoded
    @POST("/v1/device/get-check-package-name")
    Call<HttpResponse<CheckPackageName>> getCheckPackageName(@Header("Authorization") String token, @FieldMap Map<String, Object> params);

    /**
     * 详情页配置
     */
    @FormUrlEncoded
    @POST("/v1/ad/page-config")
    Call<HttpResponse<PageConfig>> pageConfig(@FieldMap Map<String, Object> params);

    /**
     * 广告详情展示上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-detail-show")
    Call<HttpResponse<Boolean>> advertDetailShow(@FieldMap Map<String, Object> params);

    /**
     * 视频号任务提交昵称
     */
    @FormUrlEncoded
    @POST("/v1/ad/submit-nickname")
    Call<HttpResponse<Boolean>> submitNickname(@FieldMap Map<String, Object> params);

    /**
     * 上报页面浏览数据
     */
    @FormUrlEncoded
    @POST("/v1/ad/page-view-report")
    Call<HttpResponse<Object>> pageViewReport(@FieldMap Map<String, Object> params);

    /**
     * 开始阅读上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/read-start")
    Call<HttpResponse<UploadReadStartResult>> readStart(@FieldMap Map<String, Object> params);

    /**
     * 任务进度+1
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-time-incr")
    Call<HttpResponse<Object>> taskTimeIncr(@FieldMap Map<String, Object> params);

    /**
     * 点击立即打开-成功打开
     */
    @FormUrlEncoded
    @POST("v1/ad/click-open-success")
    Call<HttpResponse<Object>> clickOpenSuccess(@FieldMap Map<String, Object> params);

    /**
     * 落地页打开成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/landing-success")
    Call<HttpResponse<LandingSuccess>> landingSuccess(@FieldMap Map<String, Object> params);

    /**
     * 互动成功上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/interact-success")
    Call<HttpResponse<InteractCheckResult>> interactSuccess(@FieldMap Map<String, Object> params);

    /**
     * 结束页
     */
    @FormUrlEncoded
    @POST("/v1/ad/over-page")
    Call<ResponseBody> overPage(@FieldMap Map<String, Object> params);

    /**
     * 点击立即打开-未成功调起应用
     */
    @FormUrlEncoded
    @POST("/v1/device/advert-open-failed")
    Call<HttpResponse<Object>> advertOpenFailed(@FieldMap Map<String, Object> params);

    /**
     * 放弃当前广告
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-give-up")
    Call<HttpResponse<Boolean>> taskGiveUp(@FieldMap Map<String, Object> params);

    /**
     * 校验是否已安装
     */
    @FormUrlEncoded
    @POST("/v1/ad/check-has-install")
    Call<HttpResponse<Boolean>> checkHasInstall(@FieldMap Map<String, Object> params);

    /**
     * 体验任务完成校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-success-check")
    Call<HttpResponse<ExperienceCheckResult>> experienceTaskSuccessCheck(@FieldMap Map<String, Object> params);

    /**
     * 广告曝光成功
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-exposure-success")
    Call<HttpResponse<LiveCheckResult>> advertExposureSuccess(@FieldMap Map<String, Object> params);

    /**
     * 体验页浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-view-report")
    Call<HttpResponse<Boolean>> experienceViewReport(@FieldMap Map<String, Object> params);

    /**
     * 体验广告页信息
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-advert-page")
    Call<HttpResponse<ExperienceAdvertPageInfo>> experienceAdvertPage(@FieldMap Map<String, Object> params);

    /**
     * 卖点浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/selling-point-view")
    Call<HttpResponse<BrowseCheckResult>> sellingPointView(@FieldMap Map<String, Object> params);

    /**
     * 开始体验上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-start")
    Call<HttpResponse<Object>> experienceStart(@FieldMap Map<String, Object> params);

    /**
     * 当前任务退出
     */
    @FormUrlEncoded
    @POST("/v1/ad/experience-close")
    Call<HttpResponse<Boolean>> experienceClose(@FieldMap Map<String, Object> params);

    /**
     * 介绍页浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/introduce-view-report")
    Call<HttpResponse<Boolean>> introduceViewReport(@FieldMap Map<String, Object> params);

    /**
     * 介绍完成上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/introduce-finish")
    Call<HttpResponse<Object>> introduceFinish(@FieldMap Map<String, Object> params);

    /**
     * 重新安装
     */
    @FormUrlEncoded
    @POST("/v1/ad/install-again")
    Call<HttpResponse<RetryInstallResult>> installAgain(@FieldMap Map<String, Object> params);

    /**
     * 阅读页浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/reading-page-view-report")
    Call<HttpResponse<Boolean>> readingPageViewReport(@FieldMap Map<String, Object> params);

    /**
     * 语音校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/voice-check")
    Call<HttpResponse<MatchContentResultBean>> voiceCheck(@FieldMap Map<String, Object> params);

    /**
     * 阅读校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/read-success-check")
    Call<HttpResponse<ReadCheckResult>> readSuccessCheck(@FieldMap Map<String, Object> params);

    /**
     * 视频广告-答题情况上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-question-result")
    Call<HttpResponse<BrowseCheckResult>> videoQuestionResult(@FieldMap Map<String, Object> params);

    /**
     * 视频播放-进度上报接口
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-play-report")
    Call<HttpResponse<BrowseCheckResult>> videoPlayReport(@FieldMap Map<String, Object> params);

    /**
     * 视频-播放跳过
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-jump")
    Call<HttpResponse<BrowseCheckResult>> videoJump(@FieldMap Map<String, Object> params);

    /**
     * 视频-播放结束
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-finish")
    Call<HttpResponse<BrowseCheckResult>> videoFinish(@FieldMap Map<String, Object> params);

    /**
     * 视频-播放退出
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-exit")
    Call<HttpResponse<BrowseCheckResult>> videoExit(@FieldMap Map<String, Object> params);

    /**
     * 广告浏览成功校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/browse-success-check")
    Call<HttpResponse<BrowseCheckResult>> browseSuccessCheck(@FieldMap Map<String, Object> params);

    /**
     * 直播组件配置
     */
    @FormUrlEncoded
    @POST("/v1/live/get-data")
    Call<HttpResponse<LiveVideoDataInfo>> getLiveData(@FieldMap Map<String, Object> params);

    /**
     * 直播点击上报
     */
    @FormUrlEncoded
    @POST("/v1/live/up-click")
    Call<HttpResponse<Object>> liveUpClick(@FieldMap Map<String, Object> params);

    /**
     * 直播组件列表
     */
    @FormUrlEncoded
    @POST("/v1/live/accessory-list")
    Call<HttpResponse<LiveVideoAccessory>> liveAccessoryList(@FieldMap Map<String, Object> params);

    /**
     * 进入直播间上报
     */
    @FormUrlEncoded
    @POST("/v1/live/user-get-into")
    Call<HttpResponse<Object>> userGetIn(@FieldMap Map<String, Object> params);

    /**
     * 直播间下载上报
     */
    @FormUrlEncoded
    @POST("/v1/live/user-last-download")
    Call<HttpResponse<Object>> userLastDownload(@FieldMap Map<String, Object> params);

    /**
     * 直播间语音校验成功
     */
    @FormUrlEncoded
    @POST("/v1/live/live-in-voice-success")
    Call<HttpResponse<LiveCheckResult>> liveInVoiceSuccess(@FieldMap Map<String, Object> params);

    /**
     * 领取奖励上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/reward-report")
    Call<HttpResponse<Object>> rewardReport(@FieldMap Map<String, Object> params);

    /**
     * 上传录音
     * @param body 请求体
     * @return Call
     */
    @POST("v1/ad/upload-new")
    Call<HttpResponse<UploadVoice>> uploadNew(@Body RequestBody body);

    /**
     * 麦克风允许状态上报
     */
    @FormUrlEncoded
    @POST("/v1/user/allow-mic-status")
    Call<HttpResponse> allowMicStatus(@FieldMap Map<String, Object> params);

    /**
     * 无法安装上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/can-not-install")
    Call<HttpResponse<Object>> canNotInstall(@FieldMap Map<String, Object> params);

    /**
     * 未阅读退出上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/unread-exit")
    Call<HttpResponse<Object>> unreadExit(@FieldMap Map<String, Object> params);

    /**
     * 直播开始上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-start")
    Call<HttpResponse<Object>> liveStart(@FieldMap Map<String, Object> params);

    /**
     * 直播完成校验
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-success-check")
    Call<HttpResponse<LiveCheckResult>> liveSuccessCheck(@FieldMap Map<String, Object> params);

    /**
     * 发送IM消息
     */
    @FormUrlEncoded
    @POST("/v1/live/send-im-msg")
    Call<HttpResponse<Object>> sendImMsg(@FieldMap Map<String, Object> params);

    /**
     * 奖励加码过期上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/increase-reward-overdue")
    Call<HttpResponse<BrowseCheckResult>> increaseRewardOverdue(@FieldMap Map<String, Object> params);

    /**
     * 留存页面点击上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/retained-click-report")
    Call<HttpResponse<Object>> retainedClickReport(@FieldMap Map<String, Object> params);

    /**
     * 排重问题回答
     */
    @FormUrlEncoded
    @POST("/v1/ad/exclude-question-answer")
    Call<HttpResponse<Object>> submitExcludeAnswer(@FieldMap Map<String, Object> params);

    /**
     * 预约
     */
    @FormUrlEncoded
    @POST("/v1/ad/reserve")
    Call<HttpResponse<Object>> reserveTag(@FieldMap Map<String, Object> params);

    /**
     * 留存页面浏览上报
     */
    @FormUrlEncoded
    @POST("/v1/ad/retained-view-report")
    Call<HttpResponse<Boolean>> retainedViewReport(@FieldMap Map<String, Object> params);

    /**
     * 截图审核校验
     */
    @POST("/v1/ad/task-success-check")
    Call<HttpResponse<ScreenshotVerify>> checkTaskSuccessImage(@Body RequestBody body);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/v1/user/login")
    Call<HttpResponse<LoginResult>> login(@FieldMap Map<String, Object> map);

    /**
     * 检测结果上报
     */
    @FormUrlEncoded
    @POST("/v1/device/check-result-report")
    Call<HttpResponse<Object>> checkResultReport(@Header("Authorization") String token, @FieldMap Map<String, Object> params);

    /**
     * 上报错误
     */
    @FormUrlEncoded
    @POST("/v1/device/error")
    Call<HttpResponse<Object>> reportDeviceError(@FieldMap Map<String, Object> params);

}
