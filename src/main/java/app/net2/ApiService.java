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

import h.u.o;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ApiService {
    @o("adreport")
    Observable<BaseResultBean> reportAdData(@h.u.a RequestBody body);

    @o("adreport/daily_active")
    Observable<BaseResultBean> reportDailyActive(@h.u.a RequestBody body);

    @o("adreport/earnings")
    Observable<BaseResultBean> getAdEarnings(@h.u.a RequestBody body);

    @o("Version/config")
    Observable<BaseResultBean<MBaseConfig>> getVersionConfig(@h.u.a RequestBody body);

    @o("version/version_check")
    Observable<BaseResultBean<MVersion>> checkVersion(@h.u.a RequestBody body);

    @o("Taskcenter/award_double")
    Observable<BaseResultBean<MAdDoubleSuccess>> awardDouble(@h.u.a RequestBody body);

    @o("Taskcenter/get_double_config")
    Observable<BaseResultBean<MDoubleConfig>> getDoubleConfig(@h.u.a RequestBody body);

    @o("taskcenter/send_award")
    Observable<BaseResultBean<MTaskSuccess>> sendTaskAward(@h.u.a RequestBody body);

    @o("taskcenter/sign_award")
    Observable<BaseResultBean<MSignSuccess>> awardSign(@h.u.a RequestBody body);

    @o("/taskcenter/send_fragment")
    Observable<BaseResultBean<MPhoneSendData>> getPhoneSendData(@h.u.a RequestBody body);

    @o("/taskcenter/fragment")
    Observable<BaseResultBean<MPhoneData>> getPhoneData(@h.u.a RequestBody body);

    @o("taskcenter/lx_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> sendLxAward(@h.u.a RequestBody body);

    @o("taskcenter/lh_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> sendLhAward(@h.u.a RequestBody body);

    @o("taskcenter/tips")
    Observable<BaseResultBean<MTXTips>> getTaskTips(@h.u.a RequestBody body);

    @o("taskcenter/voice_red_award")
    Observable<BaseResultBean<MTaskSuccess>> awardVoiceRed(@h.u.a RequestBody body);

    @o("Taskcenter/xs_award_send")
    Observable<BaseResultBean<MXinshowAward>> sendXinshowAward(@h.u.a RequestBody body);

    @o("Taskfloatball/index")
    Observable<BaseResultBean<MTaskBall>> getFloatBall(@h.u.a RequestBody body);

    @o("Taskfloatball/ball_award")
    Observable<BaseResultBean<MTaskBall>> awardFloatBall(@h.u.a RequestBody body);

    @o("Taskfloatball/ball_upgrade")
    Observable<BaseResultBean<MTaskBall>> upgradeFloatBall(@h.u.a RequestBody body);

    @o("taskfloatball/ball_sub")
    Observable<BaseResultBean<MKanzhuanData>> subtractFloatBall(@h.u.a RequestBody body);

    @o("taskfloatball/ball_sub_send")
    Observable<BaseResultBean<MTaskSuccess>> sendFloatBallSub(@h.u.a RequestBody body);

    @o("taskfloatball/ball_times")
    Observable<BaseResultBean> getFloatBallTimesInfo(@h.u.a RequestBody body);

    @o("taskfloatball/ball_times_num")
    Observable<BaseResultBean> getFloatBallTimes(@h.u.a RequestBody body);

    @o("cashinfo/cashout103")
    Observable<BaseResultBean> cashOut(@h.u.a RequestBody body);

    @o("CashInfo/signOutCash")
    Observable<BaseResultBean<MSignRPBean>> signOutCash(@h.u.a RequestBody body);

    @o("Taskinfo/task_index")
    Observable<BaseResultBean<MTaskListData>> getTaskList(@h.u.a RequestBody body);

    @o("Taskinfo/get_award")
    Observable<BaseResultBean> getTaskAward(@h.u.a RequestBody body);

    @o("taskinfo/task_sign_info")
    Observable<BaseResultBean<MSignData>> getTaskSignInfo(@h.u.a RequestBody body);

    @o("MyCenter/mycenter")
    Observable<BaseResultBean<MMyCenter>> getMyCenter(@h.u.a RequestBody body);

    @o("prevention/black_app")
    Observable<BaseResultBean<MBlackApp>> getBlackApp(@h.u.a RequestBody body);

    @o("prevention/ad_report")
    Observable<BaseResultBean> reportPreventionAd(@h.u.a RequestBody body);

    @o("selvelio/qp_index")
    Observable<BaseResultBean<MZPBean>> getZpIndex(@h.u.a RequestBody body);

    @o("zp/ad_reward")
    Observable<BaseResultBean<MAdSuccess>> awardZpAd(@h.u.a RequestBody body);

    @o("Taskbubble/index")
    Observable<BaseResultBean<MTaskBubbleData>> getTaskBubbles(@h.u.a RequestBody body);

    @o("/fenretro/index")
    Observable<BaseResultBean<MFenretroIndexBean>> getFenretroIndex(@h.u.a RequestBody body);

    @o("/fenretro/start_million_red")
    Observable<BaseResultBean<MFenretroIndexBean>> startFenreTro(@h.u.a RequestBody body);

    @o("/fenretro/award")
    Observable<BaseResultBean<MFenretroSuccessBean>> awardFenretro(@h.u.a RequestBody body);

    @o("/fenretro/cash_log")
    Observable<BaseResultBean<List<MFenretroCashLog>>> getFenretroCashLog(@h.u.a RequestBody body);

    @o("/fenretro/mem_log")
    Observable<BaseResultBean<List<MFenretroMemLog>>> getFenretroMemLog(@h.u.a RequestBody body);

    @o("/redrain/index")
    Observable<BaseResultBean<CRedrainDataBean>> getRedrainIndex(@h.u.a RequestBody body);

    @o("/redrain/award")
    Observable<BaseResultBean<MRedrainSuccessBean>> awardRedrain(@h.u.a RequestBody body);

    @o("cashinfo/home103")
    Observable<BaseResultBean<MTXData>> getCashHome(@h.u.a RequestBody body);
}
