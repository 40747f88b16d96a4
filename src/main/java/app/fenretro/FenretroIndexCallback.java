/*
 * Decides what the activity shows after the index request. A successful response with time left is
 * stored as indexBean and drawn through refreshPage. With no time left, zero cash starts a new
 * round, and positive cash stops the timer and shows the cash panel. Failures are only logged.
 */
package app.fenretro;

import android.util.Log;
import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.Fenretro.MFenretroIndexBean;
import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

import app.ads.ui.LoadingActivityBase.LoadingObserver;
import app.data.Logger2;

public class FenretroIndexCallback extends LoadingObserver {

    public final FenretroIndexActivity activity;

    @Override
    public void onSuccess(Object t) {
        BaseResultBean r = (BaseResultBean) t;
        if (r.doesSuccess()) {
            // Example: sy_time 0 with cash_money 5 shows the cash panel, and sy_time 0 with
            // cash_money 0 calls startFenretro. Neither of these branches changes indexBean.
            if (((MFenretroIndexBean) r.getData()).getSy_time() <= 0) {
                if (((MFenretroIndexBean) r.getData()).getCash_money() <= 0) {
                    activity.startFenretro();
                } else {
                    activity.cancelTimer();
                    activity.binding.cashPanel.setVisibility(View.VISIBLE);
                }
            } else {
                activity.indexBean = (MFenretroIndexBean) r.getData();
                FenretroIndexActivity.refreshPage(activity);
            }
        } else {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getFenretroIndex 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getFenretroIndex 失败");
    }

    /**
     * The activity is passed as the enclosing instance that the inner LoadingObserver class needs.
     */
    public FenretroIndexCallback(FenretroIndexActivity activity, boolean b) {
        activity.super(b);
        this.activity = activity;
    }
}
