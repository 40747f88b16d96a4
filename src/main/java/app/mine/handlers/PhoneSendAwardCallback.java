/*
 * Handles the server's reply to a phone award request for PhoneSuipianActivity. On success it adds
 * the returned award, txq count and fragment award to AppState. It then copies the challenge flag
 * and level into the activity's phoneData and redraws the screen. If any amount is positive, it
 * opens RewardAdFullActivity. A reply flagged unsuccessful and a thrown error are both only
 * logged.
 */
package app.mine.handlers;

import android.content.Intent;

import app.ads.ui.LoadingActivityBase;
import app.data.AppState;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.mine.PhoneSuipianActivity;

public class PhoneSendAwardCallback extends LoadingActivityBase.LoadingObserver {

    public final PhoneSuipianActivity activity;

    public PhoneSendAwardCallback(PhoneSuipianActivity activity, boolean showLoading) {
        // LoadingObserver is an inner class of LoadingActivityBase, so the superclass is
        // constructed bound to this activity; showLoading is passed through unchanged.
        activity.super(showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data1) {
        BaseResultBean<MPhoneSendData> data = (BaseResultBean<MPhoneSendData>) data1;
        if (data.doesSuccess()) {
            AppState.getInstance().addTodayReward(data.getData().getAward());
            AppState.getInstance().addVouchers(data.getData().getTxq_num());
            AppState.getInstance().addPhoneFragments(data.getData().getFragment_award());

            // phoneData is updated before refreshUi. That way the redrawn screen and
            // ChallengeClickListener both see the new can_challenge flag and level.
            activity.phoneData.setCan_challenge(data.getData().isCan_challenge());
            activity.phoneData.setCurrent_challenge_level(data.getData().getCurrent_challenge_level());
            PhoneSuipianActivity.refreshUi(activity);


            long rewardMoney = data.getData().getAward();
            activity.coinReward = rewardMoney;
            long rewardCash = data.getData().getTxq_num();
            activity.txqNum = rewardCash;
            long phoneFragmentNum = data.getData().getFragment_award();

            // Example: award 50, txq 0 and fragments 0 still opens the reward screen; only all
            // three at zero skips it. The amounts are sent as strings.
            if (rewardMoney > 0 || rewardCash > 0 || phoneFragmentNum > 0) {
                String reward = String.valueOf(rewardMoney);
                String txq = String.valueOf(rewardCash);
                String phoneRewardNum = String.valueOf(phoneFragmentNum);

                Intent intent = new Intent();
                intent.setClass(activity, RewardAdFullActivity.class);
                intent.putExtra("coin", reward);
                intent.putExtra("txq", txq);
                intent.putExtra("scene", (int) 26);
                intent.putExtra("appName", "");
                intent.putExtra("phoneFragmentNum", phoneRewardNum);
                // Request code 10086 lets the activity recognise this launch when the result comes
                // back.
                activity.startActivityForResult(intent, 10086);
            }
            // coinReward and txqNum are reset to zero right after this step, whether or not the
            // reward screen was opened.
            activity.coinReward = 0;
            activity.txqNum = 0;
        } else {
            Logger2.b(2, "TxqMyActivity", "sendDoubleAward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs first, and logging follows.
        super.onError(e);
        Logger2.b(2, "TxqMyActivity", "sendDoubleAward 失败");
    }
}
