/*
 * Handles the server reply to a browse check for the web view activity. A true result reports the
 * reward to the shared ad listener, sets checkState to 3 and refreshes the screen. A false result
 * or a failed call sets checkState to 2 and shows the retry button, and only a failure also shows
 * a toast.
 */
package app.voice.ui.listener;

import android.view.View;

import app.ad.request.AdLoader;
import app.net.ApiCallback;
import app.net.ApiException;
import app.util.AppUtils;

import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseWebCallback extends ApiCallback {

    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseWebCallback(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        activity.checkState = 2;
        activity.retryButton.setVisibility(View.VISIBLE);
        AppUtils.showToastMessage(e.message, false);
    }

    @Override
    public void onSuccess(Object data) {
        // Assumes the reply is always a BrowseCheckResult; any other type throws
        // ClassCastException here.
        BrowseCheckResult result = (BrowseCheckResult) data;
        if (result.isResult()) {
            // The ad listener may be absent, and checkState still moves to 3 when it is.
            LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
            if (listener != null) {
                SingleAdDetailResult detail = activity.adDetail;
                listener.onRewardVerify(detail.openLogId, detail.icpmOne, 1, detail.isMultipleReward());
            }

            activity.checkState = 3;
            activity.updateState();
        } else {
            activity.checkState = 2;
            activity.retryButton.setVisibility(View.VISIBLE);
        }
    }
}
