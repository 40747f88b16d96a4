/*
 * Handles the server reply to the reading-task completion report sent by ZixunCountDownTimer. A
 * successful result increments the activity's readCount and refreshes its progress text. A
 * rejected result shows the server's message as a short toast. A transport error is passed to the
 * base LoadingObserver and then logged.
 */
package app.ad.cpu.listener;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.zixun.ZixunActivity;

public class ZixunSendFinishCallback extends LoadingActivityBase.LoadingObserver {
    public final ZixunActivity activity;

    public ZixunSendFinishCallback(ZixunActivity zixunActivity) {
        // LoadingObserver is an inner class of LoadingActivityBase, so the enclosing activity
        // instance must be supplied through the qualified super call.
        zixunActivity.super();
        this.activity = zixunActivity;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResultBean resultBean = (BaseResultBean) o;
        if (resultBean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "ZixunActivity", "sendFinish 成功");
            activity.readCount++;
            activity.refreshProgressText();
        } else {
            Logger2.log(Log.VERBOSE, "ZixunActivity", "sendFinish 失败");
            ToastUtils.showShort(resultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "ZixunActivity", "sendFinish 失败");
    }
}
