/*
 * Callback for the voice-reading reward SDK used by the task fragment. It tells the SDK what
 * reward to display for an ad and reports each verified reward to the server, with
 * VoiceRewardCallback handling the reply. It restarts the flow on error code 8011 and reports
 * reward 13 to the fragment when the ad closes.
 */
package app.task.fragment;

import android.content.Context;
import android.util.Log;

import app.data.AppState;
import app.data.Logger2;
import app.net2.ApiService;
import app.net2.RetrofitClient;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.SimpleLormeTecListener;
import com.xq.qyad.bean.task.CTaskVoiceAward;

public class TaskLormeTecListener extends SimpleLormeTecListener {
    public final TaskFragment fragment;

    public TaskLormeTecListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AdReward getRewardInfo(float iCPM, AdReward adReward, int stepNum, boolean isMultipleReward) {
        Logger2.log(Log.VERBOSE, "TaskFragment", "getRewardInfo: iCPM = " + iCPM + ", stepNum = " + stepNum);
        // v is iCPM times 10 and the displayed count is half of v. For example, iCPM 20 gives v
        // 200, a reward count of 100 and a voucher part of (int)(200 * 0.5 * 0.1) = 10, truncated
        // toward zero.
        float v = iCPM / 1000.0f * 10000.0f;
        AppState appState = AppState.getInstance();
        // The base config is reloaded before is_txq is read, and that value chooses whether the
        // reward name mentions vouchers.
        appState.loadBaseConfig();
        String rewardName = appState.baseConfig.getIs_txq() == 1
                ? "金币+" + (int)(v * 0.5f * 0.1) + "提现券" : "金币";
        adReward.setRewardName(rewardName);
        adReward.setRewardCount(v * 0.5f);
        return adReward;
    }

    @Override
    public void onRewardVerify(String tagId, float iCPM, int stepNum, boolean isMultipleReward) {
        super.onRewardVerify(tagId, iCPM, stepNum, isMultipleReward);
        Logger2.log(Log.VERBOSE, "TaskFragment", "onRewardVerify: tagId = " + tagId + ", iCPM = " + iCPM + ", stepNum = " + stepNum + ", isMultipleReward = " + isMultipleReward);
        TaskFragment taskFragment = fragment;
        Logger2.log(Log.VERBOSE, "TaskFragment", "sendVoiceReward == > tagId = " + tagId + ",iCPM = " + iCPM + ",stepNum = " + stepNum);
        // The server receives iCPM divided by 100 as text, so iCPM 250 is sent as "2.5".
        float ecpm = iCPM / 100.0f;
        Logger2.log(Log.VERBOSE, "TaskFragment", "sendVoiceReward == > tagId = " + tagId + ",ecpm = " + ecpm + ",stepNum = " + stepNum);
        Context context = RetrofitClient.appContext;
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                apiService.awardVoiceRed(taskFragment.createRequestBody(new CTaskVoiceAward(String.valueOf(ecpm), tagId, stepNum))),
                new VoiceRewardCallback(taskFragment, false)
        );
    }

    @Override
    public void onAdError(int errorCode) {
        Logger2.log(Log.VERBOSE, "TaskFragment", "onAdError: errorCode = " + errorCode);
        super.onAdError(errorCode);
        if (errorCode == 8011) {
            fragment.startLormeTec();
        }
    }

    @Override
    public void onAdClose() {
        Logger2.log(Log.VERBOSE, "TaskFragment", "onAdClose");
        super.onAdClose();
        // 13 is the same number as the scene that starts this SDK flow in TaskRewardClickListener.
        fragment.reportReward(13);
    }
}
