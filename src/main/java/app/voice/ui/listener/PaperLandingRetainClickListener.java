package app.voice.ui.listener;

import android.view.View;

import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.dialog.CloseClickListener;
import app.voice.dialog.GiveUpRewardDialog;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertRead;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;

import java.util.Collections;
import java.util.List;

/**
 * Close button of the read-paper landing. Once the reward is verified the ad closes; before that
 * a retain dialog offers to go on reading (go read) or to give the reward up.
 */
public class PaperLandingRetainClickListener extends ThrottledClickListener {

    public final SpeechVoiceReadPaperLandingActivity activity;

    public PaperLandingRetainClickListener(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Once the reward is verified there is nothing to keep the user for, so the ad closes at
        // once.
        if (activity.rewardVerified) {
            ActivityStackManager.Holder.INSTANCE.closeAd();
            return;
        }
        AdvertRead advertRead = activity.adDetail.advertRead;
        GiveUpRewardDialog dialog = new GiveUpRewardDialog(activity, activity.adReward.getRewardInfo());
        List<String> highlights = advertRead.getRetentionTipHighlights();
        // A null tip becomes an empty string, so highlightKeywords always gets text.
        String tip = advertRead.getRetentionTip() == null ? "" : advertRead.getRetentionTip();
        dialog.titleView.setText(AppUtils.highlightKeywords(tip,
                highlights == null ? Collections.<String>emptyList() : highlights,
                "#FFFF1717", activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_18)));
        dialog.confirmView.setText(advertRead.getRetentionButton());
        dialog.confirmClickListener = new ReadPaperGoReadClickListener(activity);
        dialog.cancelClickListener = new ReadPaperGiveUpClickListener();
        dialog.closeClickListener = new RetainCloseListener();
        dialog.closeView.setOnClickListener(new CloseClickListener(dialog));
        // Kept on the activity even when the page is finishing and the dialog is not shown.
        activity.tipDialog = dialog;
        // Showing a dialog on a finishing activity can fail for want of a window, so it is only
        // stored.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
