/*
 * Takes the my-center response for TixianFragment and copies the returned account figures into the
 * AppState singleton, where other code reads them. A rejected response is only logged and leaves
 * AppState unchanged.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;

public class MyCenterCallback extends LoadingFragment.LoadingFragmentObserver {

    public MyCenterCallback(TixianFragment activity) {
        // The fragment is the enclosing instance that the inner LoadingFragmentObserver requires.
        activity.super();
    }

    @Override
    public void onSuccess(Object result) {
        BaseResultBean baseResultBean = (BaseResultBean) result;
        if (baseResultBean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "TixianFragment", "getMyCenter 成功");
            // Each value is read from the same response data object and written to AppState on its
            // own; this method refreshes no views.
            AppState.getInstance().setTodayReward(((MMyCenter) baseResultBean.getData()).getTodaycoin());
            AppState.getInstance().setTotalReward(((MMyCenter) baseResultBean.getData()).getCredits());
            AppState.getInstance().status = ((MMyCenter) baseResultBean.getData()).getWelfare();
            AppState.getInstance().vouchers = ((MMyCenter) baseResultBean.getData()).getTxq_num();
            AppState.getInstance().phoneFragments = ((MMyCenter) baseResultBean.getData()).getFragment();
        } else {
            Logger2.log(Log.VERBOSE, "TixianFragment", "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianFragment", "getSignInfo 失败");
    }
}
