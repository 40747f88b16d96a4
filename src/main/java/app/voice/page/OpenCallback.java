/*
 * Handles the server reply to the open request sent by OpenClickListener. On success it starts the
 * reading countdown, updates the close tip, and either plays the opening voice through
 * PageAudioListener or finishes after one second when there is no voice URL. On error it resets
 * the voice image and shows a failure tip and a toast.
 */
package app.voice.page;

import android.text.TextUtils;
import android.view.View;

import app.net.ApiCallback;
import app.net.ApiException;
import app.step.Step;
import app.util.AppUtils;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

public class OpenCallback extends ApiCallback<Object> {
    public final OpenClickListener clickListener;

    public OpenCallback(OpenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 开红包请求成功
    @Override
    public void onSuccess(Object resp) {
        VoicePageController page = this.clickListener.page;
        final Step.StepListener listener = this.clickListener.listener;
        final String url = page.adResult.advertOpen.getVoiceUrl();

        if(page.countdown != null) {
            page.countdown.onReadStart();
        }

        // When the ad opens automatically or rewards on close, the close tip stays visible but
        // stops taking clicks, and its text changes only when readingNoReward is 0; otherwise the
        // tip is hidden.
        if(page.adResult.hasAutomaticOpen == 1 || page.adResult.hasCloseGetReward == 1) {
            if(page.adResult.readingNoReward == 0) {
                page.closeTipView.setText(page.adResult.readingTips.getCloseTipsTwo());
            }

            page.closeTipView.setClickable(false);
        } else {
            page.closeTipView.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(url)) {
            // 没有声音
            page.handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    page.finishSuccess(listener);
                }
            }, 1000);
        } else {
            // 播放声音
            page.audioStrategy = AdLogger.getAudioStrategy();
            page.audioStrategy.setAudioListener(new PageAudioListener(page, listener));
            page.audioStrategy.play(url);
        }
    }

    @Override
    public void onError(ApiException e) {
        VoicePageController page = this.clickListener.page;
        page.voiceImage.resetState();
        // The tip key depends on whether the error code equals the network error code.
        AdLogger.showTip(page.tipText, page.adResult, e.code == VoiceConstant.NET_ERROR_CODE ? "tip_no_net" : "tip_failed");
        AppUtils.showToast(e.message);
    }
}
