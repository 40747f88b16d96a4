/*
 * Handles the reply to LahuoDialogActivity.sendToServer. On a successful result it adds the
 * returned amount and voucher count to AppState, posts a TripleInfoBean event of type 9 with both
 * values as strings, then finishes the dialog; on failure or error it only logs.
 */
package com.xq.qyad.ui.dialog;

import android.util.Log;

import app.bean.TripleInfoBean;
import app.ads.ui.LoadingActivityBase;
import app.data.AppState;
import app.data.Logger2;
import org.greenrobot.eventbus.EventBus;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;

public class LahuoRewardCallback extends LoadingActivityBase.LoadingObserver{
    private final LahuoDialogActivity activity;

    public LahuoRewardCallback(LahuoDialogActivity activity) {
        // Qualified superclass call makes the given activity the enclosing LoadingActivityBase
        // instance of this observer.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object baseBean) {
        BaseResultBean<MTaskLXSuccess> bean = (BaseResultBean<MTaskLXSuccess>) baseBean;
        if (bean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉活 成功");
            AppState.getInstance().addTodayReward(bean.getData().getAmount());
            AppState.getInstance().addVouchers(bean.getData().getTxq_num());
            EventBus.getDefault().post(new TripleInfoBean(9, String.valueOf(bean.getData().getAmount()), String.valueOf(bean.getData().getTxq_num())));
            activity.finish();
        } else {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉活 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉活 失败");
    }
}
