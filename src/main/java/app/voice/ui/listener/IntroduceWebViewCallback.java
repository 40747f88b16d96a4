/*
 * Handles the result of an interaction check on the introduce web page. On success it records the
 * user's count and then either grants the reward, notifying the global ad listener when one is
 * set, or schedules a retry view after three seconds and restores the action button. Both paths
 * then update the progress bar and point the button at a refresh click. Once rewarded is set,
 * later results are ignored.
 */
package app.voice.ui.listener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.net.ApiException;
import app.util.AppUtils;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

public class IntroduceWebViewCallback extends ApiCallback {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceWebViewCallback(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onSuccess(Object result) {
        InteractCheckResult checkResult = (InteractCheckResult) result;
        // A response arriving after the reward was granted is dropped, so a second success cannot
        // fire onRewardVerify or onRewardSuccess again while the flag stays set.
        if (activity.rewarded) {
            return;
        }
        activity.userTimes = checkResult.getUserTimes();
        // The label is formatted with userTimes + 1, for example 3 when userTimes is 2.
        activity.tipText.setText(String.format("点我抽第%d次", activity.userTimes + 1));
        if (checkResult.isAdvertIsSuccess()) {
            // The flag is set before the listener and onRewardSuccess run.
            activity.rewarded = true;
            LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
            if (adListener != null) {
                SingleAdDetailResult adDetailResult = activity.adDetail;
                adListener.onRewardVerify(adDetailResult.openLogId, adDetailResult.icpmOne, 1, adDetailResult.isMultipleReward());
            }
            activity.onRewardSuccess();
        } else {
            // The retry task is kept in retryRunnable and posted on the activity's handler with a
            // 3 000 ms delay.
            activity.retryRunnable = new ShowViewRunnable(activity);
            activity.handler.postDelayed(activity.retryRunnable, 3_000);

            activity.hintView.setVisibility(View.GONE);
            activity.actionButton.setBackgroundResource(R.drawable.xlx_voice_web_view_introduce_button);
            activity.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            // The counter reads done/needed, for example 2/5 after two of five required draws.
            activity.countText.setText(String.format("%d/%d", activity.userTimes, checkResult.getNeedTimes()));
        }
        activity.progressBar.setProgress(activity.userTimes);
        activity.actionButton.setText("继续抽奖");
        // A new IntroduceRefreshClickListener replaces the button's previous listener on every
        // handled success.
        activity.actionButton.setOnClickListener(new IntroduceRefreshClickListener(activity));
    }

    @Override
    public void onError(ApiException e) {
        // Loading is cleared before the rewarded check, so it stops even when the error is
        // otherwise ignored.
        SpeechVoiceIntroduceWebViewActivity.setLoading(activity, false);
        if (activity.rewarded) {
            return;
        }
        // The error message is shown as a toast only while no reward has been granted.
        AppUtils.showToastMessage(e.message, false);
    }
}
