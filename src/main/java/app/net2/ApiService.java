/*
 * Declares the backend HTTP API as a Retrofit interface: Retrofit generates the implementation,
 * and every method sends one POST to its annotated path with the caller's prebuilt RequestBody,
 * such as a JsonRequestBody, as the raw request body. Each response is read into BaseResultBean,
 * typed with the payload class where one is given and raw otherwise. The return type is an RxJava
 * Observable, so the call runs when it is subscribed to and results or errors reach the
 * subscriber. Callers build and encode the body themselves; the interface adds no fields of its
 * own.
 */
package app.net2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.Fenretro.MFenretroCashLog;
import com.xq.qyad.bean.Fenretro.MFenretroIndexBean;
import com.xq.qyad.bean.Fenretro.MFenretroMemLog;
import com.xq.qyad.bean.Fenretro.MFenretroSuccessBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MBlackApp;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.dt.MSignRPBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.home.CRedrainDataBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.home.MRedrainSuccessBean;
import com.xq.qyad.bean.home.MVersion;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.bean.zp.MZPBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ApiService {
    /**
     * The three ad-report calls return a raw BaseResultBean, so any payload the server sends is
     * not mapped to a typed class.
     */
    @POST("adreport")
    Observable<BaseResultBean> reportAdData(@Body RequestBody body);

    @POST("adreport/daily_active")
    Observable<BaseResultBean> reportDailyActive(@Body RequestBody body);

    @POST("adreport/earnings")
    Observable<BaseResultBean> getAdEarnings(@Body RequestBody body);

    /**
     * Paths are sent exactly as written, including letter case, so Version/config and
     * version/version_check, like the Taskcenter and taskcenter pairs below, must keep their
     * spelling.
     */
    @POST("Version/config")
    Observable<BaseResultBean<MBaseConfig>> getVersionConfig(@Body RequestBody body);

    @POST("version/version_check")
    Observable<BaseResultBean<MVersion>> checkVersion(@Body RequestBody body);

    @POST("Taskcenter/award_double")
    Observable<BaseResultBean<MAdDoubleSuccess>> awardDouble(@Body RequestBody body);

    @POST("Taskcenter/get_double_config")
    Observable<BaseResultBean<MDoubleConfig>> getDoubleConfig(@Body RequestBody body);

    @POST("taskcenter/send_award")
    Observable<BaseResultBean<MTaskSuccess>> sendTaskAward(@Body RequestBody body);

    @POST("taskcenter/sign_award")
    Observable<BaseResultBean<MSignSuccess>> awardSign(@Body RequestBody body);

    /**
     * A leading slash makes Retrofit resolve the path from the host root, discarding any path in
     * the base URL, while paths without it are appended to the base URL; the same holds for the
     * fenretro and redrain paths below.
     */
    @POST("/taskcenter/send_fragment")
    Observable<BaseResultBean<MPhoneSendData>> getPhoneSendData(@Body RequestBody body);

    @POST("/taskcenter/fragment")
    Observable<BaseResultBean<MPhoneData>> getPhoneData(@Body RequestBody body);

    /**
     * The lx and lh award endpoints share MTaskLXSuccess as their payload type, so a change to
     * that class affects both.
     */
    @POST("taskcenter/lx_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> sendLxAward(@Body RequestBody body);

    @POST("taskcenter/lh_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> sendLhAward(@Body RequestBody body);

    @POST("taskcenter/tips")
    Observable<BaseResultBean<MTXTips>> getTaskTips(@Body RequestBody body);

    @POST("taskcenter/voice_red_award")
    Observable<BaseResultBean<MTaskSuccess>> awardVoiceRed(@Body RequestBody body);

    @POST("Taskcenter/xs_award_send")
    Observable<BaseResultBean<MXinshowAward>> sendXinshowAward(@Body RequestBody body);

    /**
     * The index, award and upgrade calls share MTaskBall, so one payload class must fit all three
     * responses, while ball_sub uses MKanzhuanData and the two ball_times calls stay untyped.
     */
    @POST("Taskfloatball/index")
    Observable<BaseResultBean<MTaskBall>> getFloatBall(@Body RequestBody body);

    @POST("Taskfloatball/ball_award")
    Observable<BaseResultBean<MTaskBall>> awardFloatBall(@Body RequestBody body);

    @POST("Taskfloatball/ball_upgrade")
    Observable<BaseResultBean<MTaskBall>> upgradeFloatBall(@Body RequestBody body);

    @POST("taskfloatball/ball_sub")
    Observable<BaseResultBean<MKanzhuanData>> subtractFloatBall(@Body RequestBody body);

    @POST("taskfloatball/ball_sub_send")
    Observable<BaseResultBean<MTaskSuccess>> sendFloatBallSub(@Body RequestBody body);

    @POST("taskfloatball/ball_times")
    Observable<BaseResultBean> getFloatBallTimesInfo(@Body RequestBody body);

    @POST("taskfloatball/ball_times_num")
    Observable<BaseResultBean> getFloatBallTimes(@Body RequestBody body);

    @POST("cashinfo/cashout103")
    Observable<BaseResultBean> cashOut(@Body RequestBody body);

    @POST("CashInfo/signOutCash")
    Observable<BaseResultBean<MSignRPBean>> signOutCash(@Body RequestBody body);

    @POST("Taskinfo/task_index")
    Observable<BaseResultBean<MTaskListData>> getTaskList(@Body RequestBody body);

    @POST("Taskinfo/get_award")
    Observable<BaseResultBean> getTaskAward(@Body RequestBody body);

    @POST("taskinfo/task_sign_info")
    Observable<BaseResultBean<MSignData>> getTaskSignInfo(@Body RequestBody body);

    @POST("MyCenter/mycenter")
    Observable<BaseResultBean<MMyCenter>> getMyCenter(@Body RequestBody body);

    @POST("prevention/black_app")
    Observable<BaseResultBean<MBlackApp>> getBlackApp(@Body RequestBody body);

    @POST("prevention/ad_report")
    Observable<BaseResultBean> reportPreventionAd(@Body RequestBody body);

    /**
     * getZpIndex posts to selvelio/qp_index, while the matching ad reward posts to zp/ad_reward,
     * so the two live under different paths.
     */
    @POST("selvelio/qp_index")
    Observable<BaseResultBean<MZPBean>> getZpIndex(@Body RequestBody body);

    @POST("zp/ad_reward")
    Observable<BaseResultBean<MAdSuccess>> awardZpAd(@Body RequestBody body);

    @POST("Taskbubble/index")
    Observable<BaseResultBean<MTaskBubbleData>> getTaskBubbles(@Body RequestBody body);

    @POST("/fenretro/index")
    Observable<BaseResultBean<MFenretroIndexBean>> getFenretroIndex(@Body RequestBody body);

    /**
     * startFenreTro returns the same MFenretroIndexBean as the index call, so one class describes
     * both responses.
     */
    @POST("/fenretro/start_million_red")
    Observable<BaseResultBean<MFenretroIndexBean>> startFenreTro(@Body RequestBody body);

    @POST("/fenretro/award")
    Observable<BaseResultBean<MFenretroSuccessBean>> awardFenretro(@Body RequestBody body);

    /**
     * The payload is a JSON list, so the type parameter is a List, and the converter reads each
     * element using the full generic type.
     */
    @POST("/fenretro/cash_log")
    Observable<BaseResultBean<List<MFenretroCashLog>>> getFenretroCashLog(@Body RequestBody body);

    @POST("/fenretro/mem_log")
    Observable<BaseResultBean<List<MFenretroMemLog>>> getFenretroMemLog(@Body RequestBody body);

    @POST("/redrain/index")
    Observable<BaseResultBean<CRedrainDataBean>> getRedrainIndex(@Body RequestBody body);

    @POST("/redrain/award")
    Observable<BaseResultBean<MRedrainSuccessBean>> awardRedrain(@Body RequestBody body);

    @POST("cashinfo/home103")
    Observable<BaseResultBean<MTXData>> getCashHome(@Body RequestBody body);

    @POST("adreport/error")
    Observable<BaseResultBean> sendAdReportError(@Body RequestBody body);

    /**
     * The payload class is written fully qualified because it is not among the imports.
     */
    @POST("MyCenter/record_log")
    Observable<BaseResultBean<com.xq.qyad.bean.home.MRecordList>> getRecordLog(@Body RequestBody body);
}
