/*
 * Handles the live-check reply after a video ends. When the result is true, it tells the SDK ad
 * listener, if one is registered, that the reward is verified. It passes the ad's openLogId and
 * icpmOne with the fixed values 1 and false; a false result does nothing.
 */
package app.voice.interact;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

import app.ad.request.AdLoader;

/**
 * 校验通过时通知奖励验证
 */
public class RewardVerifyCallback extends ApiCallback {
    
        public final VideoInteractActivity activity;
    
        public RewardVerifyCallback(VideoInteractActivity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onSuccess(Object data) {
            // The cast assumes the reply body is a LiveCheckResult.
            LiveCheckResult result = (LiveCheckResult) data;
            if (result.isResult()) {
                LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
                if (adListener != null) {
                    adListener.onRewardVerify(
                            activity.adDetail.openLogId,
                            activity.adDetail.icpmOne,
                            1,
                            false
                    );
                }
            }
        }
}
