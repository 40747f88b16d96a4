package app.voice.ui.listener;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.voice.dialog.LiveVideoCountDownTimer;
import app.voice.dialog.LiveVideoRewardDialog;
import app.webbridge.RewardCache;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

/**
 * The live-video page's reward check (LiveProgressTask): a hit grants the reward and, when the
 * server asks for it and the ad is not interactive, shows the reward popup. The same check of the
 * live-room view is app.live.room.LiveCheckCallback.
 */
public class LiveCheckCallback extends ApiCallback {
    public final LiveVideoBaseActivity page;
    public final boolean isSpecialAdType;

    public LiveCheckCallback(LiveVideoBaseActivity page, boolean isSpecialAdType) {
        this.page = page;
        this.isSpecialAdType = isSpecialAdType;
    }

    @Override
    public void onSuccess(Object data) {
        // The callback is raw, so the data is cast here; any other type throws ClassCastException.
        LiveCheckResult result = (LiveCheckResult) data;
        // A failed check grants nothing and shows no popup.
        if (!result.isResult()) {
            return;
        }
        LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
        // The reward is reported even when no popup follows, and it is skipped when the app has
        // set no listener.
        if (listener != null) {
            listener.onRewardVerify(page.adDetail.openLogId, page.adDetail.icpmOne, 1, page.adDetail.isMultipleReward());
        }
        if (!isSpecialAdType && result.getShowPopup() == 1 && !page.isFinishing()) {
            LiveVideoRewardDialog dialog = new LiveVideoRewardDialog(page);
            AdReward reward = RewardCache.getReward(page.adDetail.rewardMap, page.adDetail.rewardConfig,
                    page.adDetail.icpmOne, 1, page.adDetail.isMultipleReward());
            dialog.rewardView.setText(reward.getRewardInfo());
            // 3000 ms ticking every 1000 ms gives three one-second ticks.
            dialog.countDownTimer = new LiveVideoCountDownTimer(dialog, 3000L, 1000L);
            dialog.show();
            // The timer starts only after show, so the count begins once the dialog is up.
            dialog.countDownTimer.start();
        }
    }
}
