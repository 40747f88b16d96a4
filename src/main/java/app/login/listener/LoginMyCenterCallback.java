/*
 * Observer for the login screen's user-center request. On a successful result it copies today's
 * reward, total reward, welfare status, voucher count and fragment value into the shared AppState
 * singleton, posts a LoginSuccessEvent on the default EventBus and finishes the login activity. An
 * unsuccessful result or an error is only logged, so the login screen stays open.
 */
package app.login.listener;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.bean.LoginSuccessEvent;
import app.data.AppState;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.login.LoginActivity;

public class LoginMyCenterCallback extends LoadingActivityBase.LoadingObserver {
    public final LoginActivity loginActivity;
    public LoginMyCenterCallback(LoginActivity loginActivity) {
        // LoadingObserver is an inner class, bound to the activity
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast: the payload must be a BaseResultBean of MMyCenter, or a
        // ClassCastException is thrown here.
        BaseResultBean<MMyCenter> resultBean = (BaseResultBean<MMyCenter>) o;
        if (resultBean.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "LoginActivity", "getMyCenter 成功");
            AppState.getInstance().setTodayReward(resultBean.getData().getTodaycoin());
            AppState.getInstance().setTotalReward(resultBean.getData().getCredits());
            AppState.getInstance().status = resultBean.getData().getWelfare();
            AppState.getInstance().vouchers = resultBean.getData().getTxq_num();
            AppState.getInstance().phoneFragments = resultBean.getData().getFragment();
            // Posted only after every AppState field is set, so subscribers handling the event
            // already see the new values.
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
            loginActivity.finish();
        } else {
            Logger2.log(Log.VERBOSE, "LoginActivity", "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs first, then the failure is logged.
        super.onError(e);
        Logger2.log(Log.VERBOSE, "LoginActivity", "getMyCenter 失败");
    }
}
