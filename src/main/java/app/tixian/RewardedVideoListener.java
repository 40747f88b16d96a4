/*
 * Reacts to rewarded-video events for TixianFragment. A reward sets the fragment's skipLoad and
 * needsSync, stores the ad's eCPM in AppState and reports the award to the server. When the video
 * closes, the progress views show done or not done according to needsSync, and the withdrawal is
 * submitted only if needsSync is set. The loading view is dismissed when play starts or the video
 * fails, and failures are reported to the server.
 */
package app.tixian;

import android.widget.TextView;

import app.ad.RewardVideoManager;
import app.data.AppState;
import app.net2.ApiService;
import app.net2.RetrofitClient;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.task.CAdreportError;

public class RewardedVideoListener implements RewardVideoManager.RewardVideoListener {
    public final TixianFragment owner;

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        owner.dismissLoading();
    }

    @Override
    public void onReward(ATAdInfo entity) {
        // Reward and click events go through the same static helper with codes 1 and 2.
        TixianFragment.reportAdReward(owner, 1);
        owner.skipLoad = true;
        // needsSync is read again on close to choose the completed state and to start the
        // withdrawal.
        owner.needsSync = true;
        String ecpm = String.valueOf(entity.getEcpm());
        AppState.getInstance().extraText = String.valueOf(entity.getEcpm());
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // VideoLookedCallback only logs the result, and errorWithFinish is false.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.awardZpAd(owner.createRequestBody(new CTaskSceneBean(19, ecpm))), new VideoLookedCallback(owner, false));
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        TixianFragment.reportAdReward(owner, 2);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        boolean clickable = false;
        TextView textView;
        // Example: after a reward, the bar shows 100 and "1/1" and the button can't be clicked; if
        // the video closes without a reward, the bar shows 0 and "0/1" and the button stays
        // clickable.
        if (owner.needsSync) {
            owner.binding.progressBar.setProgress(100);
            owner.binding.progressText.setText("1/1");
            owner.binding.actionButton.setText("已完成");
            textView = owner.binding.actionButton;
        } else {
            owner.binding.progressBar.setProgress(0);
            owner.binding.progressText.setText("0/1");
            owner.binding.actionButton.setText("去完成");
            textView = owner.binding.actionButton;
            clickable = true;
        }
        textView.setClickable(clickable);
        if (owner.needsSync) {
            owner.submitWithdraw();
        }
        RewardVideoManager.getInstance().removeCallback();
    }

    @Override
    public void onRewardVideoFailed(int errorCode, String errorMsg, String requestId) {
        owner.dismissLoading();
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // The failure's message and request id go into the error report; the report's own outcome
        // is only logged.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.sendAdReportError(owner.createRequestBody(new CAdreportError(errorMsg, 9, requestId))), new ReportErrorCallback(owner, false));
    }

    public RewardedVideoListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
