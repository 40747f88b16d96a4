/*
 * Observer for the watched-video report. The reply only decides which log line is written, and a
 * transport error goes to the base observer before the failure is logged. Nothing is shown to the
 * user.
 */
package app.dialog.click;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;

/**
 * 上报看视频回调
 */
public class VideoLookedCallback extends LoadingActivityBase.LoadingObserver<BaseResultBean> {

    public VideoLookedCallback(LaxinDialogActivity activity, boolean isShowLoading) {
        activity.super(isShowLoading);
    }

    @Override
    public void onNext(BaseResultBean bean) {
        if (bean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendVideoLooked 成功");
        } else {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendVideoLooked 失败");
    }

}
