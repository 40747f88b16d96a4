/*
 * Handles the server reply to a watched-video report for ZixunVideoCountActivity. A successful
 * result increments the activity's watchedNum and calls updateText. A rejected result shows the
 * server's message as a short toast. A transport error goes to the base LoadingObserver and is
 * logged. The count grows only on a confirmed success, never before the reply.
 */
package app.ad.cpu.listener;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.zixun.ZixunVideoCountActivity;

public class ZixunVideoCountSendCallback extends LoadingActivityBase.LoadingObserver {
    public final ZixunVideoCountActivity activity;

    public ZixunVideoCountSendCallback(ZixunVideoCountActivity activity) {
        // The qualified super call supplies the enclosing activity that the inner LoadingObserver
        // class needs.
        activity.super();
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object objectBaseResultBean) {
        BaseResultBean resultBean = (BaseResultBean) objectBaseResultBean;
        if (resultBean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "ZixunVideoCountActivity", "sendFinish 成功");
            ZixunVideoCountActivity zixunVideoCountActivity = activity;
            zixunVideoCountActivity.watchedNum++;
            zixunVideoCountActivity.updateText();
        } else {
            Logger2.log(Log.VERBOSE, "ZixunVideoCountActivity", "sendFinish 失败");
            ToastUtils.showShort(resultBean.getMsg());
        }
    }
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "ZixunVideoCountActivity", "sendFinish 失败");
    }
}
