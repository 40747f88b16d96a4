/*
 * Fragment-side version of AdReportErrorCallback, used by RewardedVideoListener after a video
 * fails; the report's result is only logged.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;

/**
 * 上报视频加载错误的回调
 */
public class ReportErrorCallback extends LoadingFragment.LoadingFragmentObserver {

    public ReportErrorCallback(TixianFragment activity, boolean errorWithFinish) {
        // errorWithFinish goes unchanged to the base observer; RewardedVideoListener passes false.
        activity.super(errorWithFinish);
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.log(Log.VERBOSE, "TixianFragment", ((BaseResultBean) result).doesSuccess() ? "sendAdReportError 成功" : "sendAdReportError 失败");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianFragment", "sendAdReportError 失败");
    }
}
