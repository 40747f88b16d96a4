/*
 * Handles the answer to a sign cash request. On success it opens the full-screen reward page with
 * the returned money under scene 6, then reloads the sign info so the day cells update. On failure
 * it shows the server's message in the reward dialog.
 */
package com.xq.qyad.ui.sign;

import android.content.Intent;
import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MSignRPBean;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

public class SignRewardCallback extends LoadingActivityBase.LoadingObserver {
    public final SignAdActivity owner;

    public SignRewardCallback(SignAdActivity activity) {
        // LoadingObserver is an inner class of the base activity
        activity.super();
        owner = activity;
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger2.log(Log.VERBOSE, "SignActivity", "sendFinish 失败");
    }

    @Override
    public void onSuccess(Object data) {
        BaseResultBean responseBody = (BaseResultBean) data;
        if (responseBody.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "SignActivity", "sendFinish 成功");
            MSignRPBean output = (MSignRPBean) responseBody.getData();
            Intent intent = new Intent();
            intent.setClass(owner, RewardAdFullActivity.class);
            intent.putExtra("rp", output.getMoney());
            intent.putExtra("scene", 6);
            // Uses the same request code as the activity's other reward screens.
            owner.startActivityForResult(intent, 10086);
            owner.requestSignInfo();
        } else {
            Logger2.log(Log.VERBOSE, "SignActivity", "sendFinish 失败");
            owner.openRewardDialog(responseBody.getMsg(), 6);
        }
    }
}
