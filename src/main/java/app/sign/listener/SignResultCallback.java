/*
 * Receives the server's answer to a sign-in submission. On success it records the reward on the
 * activity and in the shared app state, then reloads sign info. Unless a stored flag says calendar
 * reminders were already added, it also offers a dialog whose accept button leads to
 * CalendarPermissionListener. On a failed result or a network error it tells the user that signing
 * failed.
 */
package app.sign.listener;

import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;
import app.util.AppUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.ui.sign.SignAdActivity;

public class SignResultCallback extends LoadingActivityBase.LoadingObserver {
    public final SignAdActivity activity;

    public SignResultCallback(SignAdActivity activity) {
        // Qualified super call: LoadingObserver is an inner class of LoadingActivityBase, so it
        // needs the enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResultBean<MSignSuccess> result = (BaseResultBean<MSignSuccess>) response;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "SignActivity", "sendSignSuccess 成功");
            activity.rewardType = result.getData().getType();
            // Type 1 credits today's reward and type 3 credits vouchers; for any other type
            // rewardType is still set but coinText keeps its previous value.
            if (result.getData().getType() == 1) {
                AppState.getInstance().addTodayReward(result.getData().getAmount());
                activity.coinText = String.valueOf(result.getData().getAmount());
            } else if (result.getData().getType() == 3) {
                AppState.getInstance().addVouchers(result.getData().getAmount());
                activity.coinText = String.valueOf(result.getData().getAmount());
            }
            activity.requestSignInfo();
            SignAdActivity signActivity = activity;
            // The stored flag defaults to false, so the prompt keeps appearing until true is saved
            // under that key, and it is shown only when SDK_INT is 24 or higher.
            Object addCalendar = AppUtils.getSharedValue(AppState.getInstance().getContext(), "ay_add_canclder", Boolean.FALSE);
            if (!((Boolean) addCalendar)) {
                if (Build.VERSION.SDK_INT >= 24) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(signActivity);
                    builder.setMessage("强烈建议打开日历提醒，不错过每一天签到，连续签到一年，秒到1000元现金！");
                    builder.setPositiveButton("开启", new CalendarPermissionListener(signActivity));
                    builder.setNeutralButton("取消", null);
                    builder.show();
                }
            }
        } else {
            Logger2.log(Log.VERBOSE, "SignActivity", "sendSignSuccess 失败");
            activity.openRewardDialog("签到失败，请稍后再试", 6);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "SignActivity", "sendSignSuccess 失败");
        ToastUtils.showShort("签到失败，请稍后再试");
    }
}
