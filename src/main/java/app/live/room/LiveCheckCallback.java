/*
 * Handles the reply to the reward check that is sent once enough of the live stream has been
 * watched. A positive result notifies the registered ad listener that the reward is verified. For
 * non-interactive ad types whose reply asks for a popup, it also shows the reward dialog with a 3
 * second countdown.
 */
package app.live.room;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.voice.dialog.LiveVideoCountDownTimer;
import app.voice.dialog.LiveVideoRewardDialog;
import app.webbridge.RewardCache;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

/**
 * 直播状态检查回调。服务器返回后，若命中奖励条件则触发奖励回调；如需显示奖励弹窗则提示用户领取奖励
 */
public class LiveCheckCallback extends ApiCallback {
    public final LiveVideoView page;
    /**
     * True when the ad type is in the interactive modes, as set by updateCountDown; such ads never
     * get the popup.
     */
    public final boolean isSpecialAdType;

    public LiveCheckCallback(LiveVideoView page, boolean isSpecialAdType) {
        this.page = page;
        this.isSpecialAdType = isSpecialAdType;
    }

    @Override
    public void onSuccess(Object data) {
        LiveCheckResult result = (LiveCheckResult) data;
        // 命中奖励条件
        if (result.isResult()) {
            // 回调接入方广告完成
            LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
            // The listener call is skipped when none is registered, but the popup below depends
            // only on the reply and the ad type.
            if (listener != null) {
                listener.onRewardVerify(
                        page.adDetail.openLogId,
                        page.adDetail.icpmOne,
                        1,
                        page.adDetail.isMultipleReward()
                );
            }

            if (!isSpecialAdType && result.getShowPopup() == 1) {
                // 展示奖励弹窗
                LiveVideoRewardDialog dialog = new LiveVideoRewardDialog(page.activity);
                // The reward text comes from RewardCache, using the ad's reward map, reward config
                // and icpm value with a fixed count of 1.
                AdReward reward = RewardCache.getReward(
                        page.adDetail.rewardMap,
                        page.adDetail.rewardConfig,
                        page.adDetail.icpmOne,
                        1,
                        page.adDetail.isMultipleReward());
                dialog.rewardView.setText(reward.getRewardInfo());
                // 3000 ms in total with 1000 ms ticks. The timer is assigned before show and
                // started only after the dialog is shown.
                dialog.countDownTimer = new LiveVideoCountDownTimer(dialog, 3000L, 1000L);
                dialog.show();
                dialog.countDownTimer.start();
            }
        }
    }
}
