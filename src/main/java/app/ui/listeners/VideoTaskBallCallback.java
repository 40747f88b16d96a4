/*
 * Handles the response to a float-ball task request made for VideoActivity. A successful
 * BaseResultBean stores its MTaskBall in the activity's pendingBall and shows it through
 * showPointView. A failed result, or an error passed first to the base observer, is only logged.
 */
package app.ui.listeners;

import android.util.Log;

import app.data.Logger2;
import app.ads.ui.LoadingActivityBase;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.bd.VideoActivity;

/**
 * 初始化任务悬浮球数据回调
 */
public class VideoTaskBallCallback extends LoadingActivityBase.LoadingObserver {
    public final VideoActivity activity;

    public VideoTaskBallCallback(VideoActivity activity) {
        // LoadingObserver is an inner class of LoadingActivityBase, so the activity is given as
        // the enclosing instance of the superclass.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The payload is cast without a check, so the request must yield a BaseResultBean whose
        // data is an MTaskBall.
        BaseResultBean result = (BaseResultBean) o;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "VideoFragment", "getTaskFloatBall \u6210\u529f");
            activity.pendingBall = (MTaskBall) result.getData();
            activity.showPointView(activity.pendingBall);
        } else {
            Logger2.log(Log.VERBOSE, "VideoFragment", "getTaskFloatBall \u5931\u8d25");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "VideoFragment", "getTaskFloatBall \u5931\u8d25");
    }
}
