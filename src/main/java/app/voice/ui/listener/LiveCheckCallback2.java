/*
 * Handles the server's live-check answer for the live ad page. A positive result notifies the SDK
 * reward listener, stops the animation and swaps the page for the success dialog activity. A
 * negative result rewrites the hint with the seconds still needed and shakes it sideways.
 */
package app.voice.ui.listener;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.animation.CycleInterpolator;

import app.ad.request.AdLoader;
import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

public class LiveCheckCallback2 extends ApiCallback<LiveCheckResult> {
    public final SpeechVoiceLiveAdActivity activity;

    public LiveCheckCallback2(SpeechVoiceLiveAdActivity speechVoiceLiveAdActivity) {
        this.activity = speechVoiceLiveAdActivity;
    }

    @Override // app.net.ApiCallback
    public void onSuccess(LiveCheckResult liveCheckResult) {
        LiveCheckResult liveCheckResult2 = liveCheckResult;
        if (liveCheckResult2.isResult()) {
            SpeechVoiceLiveAdActivity speechVoiceLiveAdActivity = this.activity;
            LormeTecListener lormeTecListener = AdLoader.InstanceHolder.INSTANCE.adListener;
            // The listener is optional; when none is registered the success screen is still shown.
            if (lormeTecListener != null) {
                // openLogId is turned into a String by concatenating an empty string.
                lormeTecListener.onRewardVerify(speechVoiceLiveAdActivity.adDetail.openLogId + "", speechVoiceLiveAdActivity.adDetail.icpmOne, 1, speechVoiceLiveAdActivity.adDetail.isMultipleReward());
            }
            speechVoiceLiveAdActivity.animView.clearAnimation();
            // setVisibility(4) is View.INVISIBLE, so the animation view keeps its space in the
            // layout.
            speechVoiceLiveAdActivity.animView.setVisibility(4);
            SingleAdDetailResult singleAdDetailResult = speechVoiceLiveAdActivity.adDetail;
            Intent intent = new Intent(speechVoiceLiveAdActivity, LiveAdSuccessDialog.class);
            // The whole ad detail travels under the extra key data, so SingleAdDetailResult must
            // be Serializable or Parcelable for this putExtra call to compile.
            intent.putExtra("data", singleAdDetailResult);
            speechVoiceLiveAdActivity.startActivity(intent);
            // The live activity is finished after launching the dialog, so it is not left beneath
            // it.
            speechVoiceLiveAdActivity.finish();
            speechVoiceLiveAdActivity.overridePendingTransition(17432576, 17432577);
            return;
        }
        SpeechVoiceLiveAdActivity speechVoiceLiveAdActivity2 = this.activity;
        final int needSecond = liveCheckResult2.getNeedSecond();
        // Every ${duration} placeholder in the template is replaced, e.g. needSecond 8 turns
        // ${duration} into 8.
        String replace = speechVoiceLiveAdActivity2.hintTemplate.replace("${duration}", needSecond + "");
        speechVoiceLiveAdActivity2.hintText.setText(replace);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(speechVoiceLiveAdActivity2.hintText, "translationX", 0.0f, 10.0f);
        // CycleInterpolator(2) swings 0 to 10 px and back twice per run. With one repeat and 1000
        // ms per run, the shake lasts about 2 s.
        ofFloat.setInterpolator(new CycleInterpolator(2.0f));
        ofFloat.setRepeatCount(1);
        ofFloat.setDuration(1000L);
        ofFloat.start();
    }
}
