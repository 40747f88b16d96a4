/*
 * Applies the server's reply after a watched video. On success it copies the remaining count,
 * current money, money and remaining time into the activity's indexBean and keeps the award as
 * rewardPacket, and only then redraws through refreshPage. Failures are only logged.
 */
package app.fenretro;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.Fenretro.MFenretroSuccessBean;
import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

import app.ads.ui.LoadingActivityBase.LoadingObserver;
import app.data.Logger2;

public class SendVideoLookedCallback extends LoadingObserver {

    public final FenretroIndexActivity activity;

    @Override
    public void onSuccess(Object t) {
        BaseResultBean r = (BaseResultBean) t;
        if (r.doesSuccess()) {
            // Changes the existing indexBean in place, so indexBean must already be set;
            // FenretroIndexCallback sets it when time remains.
            activity.indexBean.setCan_do_num(((MFenretroSuccessBean) r.getData()).getCan_do_num());
            activity.indexBean.setCurrent_money(((MFenretroSuccessBean) r.getData()).getCurrent_money());
            activity.indexBean.setMoney(((MFenretroSuccessBean) r.getData()).getMoney());
            activity.indexBean.setSy_time(((MFenretroSuccessBean) r.getData()).getSy_time());
            activity.rewardPacket = ((MFenretroSuccessBean) r.getData()).getAward();
            FenretroIndexActivity.refreshPage(activity);
        } else {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "sendVideoLooked 失败");
    }

    public SendVideoLookedCallback(FenretroIndexActivity activity, boolean b) {
        activity.super(b);
        this.activity = activity;
    }
}
