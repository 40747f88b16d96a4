/*
 * Handles the quit tap on the mission-continue page. It reports the tap and a retained-click event
 * for the advert's tag. While closeTimes is below closeMaxTimes it closes the ad at once. At the
 * limit it shows a give-up dialog: cancel confirms the close on the server behind a loading
 * dialog, and confirm resumes the experience. Any Throwable along the way also closes the ad.
 */
package app.voice.ui.listener;

import android.view.View;

import app.ad.request.DialogDismissCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;
import app.voice.dialog.GiveUpRewardDialog;
import app.voice.dialog.LoadingDialog;
import app.net.SimpleApiCallback;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

import java.util.HashMap;

public class MultipleRewardContinueClick extends ThrottledClickListener {

    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public MultipleRewardContinueClick(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        try {
            ReportRepository.reportSimple("keepexperience_ask_quit_click");

            String tagId = activity.advertDetail.getTagId();
            AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
            HashMap map = new HashMap<>();
            map.put("tagId", tagId);
            // The report is enqueued and the handler continues without waiting for its result.
            adRepository.adService.retainedClickReport(adRepository.buildParams(map)).enqueue(new SimpleApiCallback<>());

            // Example: closeTimes 3 with closeMaxTimes 3 shows the dialog, while 2 with 3 closes
            // the ad directly.
            if (activity.advertDetail.getCloseTimes() >= activity.advertDetail.getCloseMaxTimes()) {
                GiveUpRewardDialog dialog = new GiveUpRewardDialog(activity, activity.rewardData.getRewardInfo());
                // Cancel confirms the quit on the server while a loading dialog is shown.
                // DialogDismissCallback receives that dialog.
                dialog.cancelClickListener = new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // The tag is read again at tap time from advertDetail.
                        String tagId = activity.advertDetail.getTagId();
                        LoadingDialog loadingDialog = new LoadingDialog(activity);
                        loadingDialog.show();
                        DialogDismissCallback loadingCallback = new DialogDismissCallback(loadingDialog);
                        AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
                        HashMap map = new HashMap<>();
                        map.put("tagId", tagId);
                        adRepository.adService.experienceClose(adRepository.buildParams(map)).enqueue(loadingCallback);
                    }
                };
                // The title is set after the dialog is constructed, so titleView must exist once
                // the constructor returns.
                String closeTips = activity.advertDetail.getCloseTips();
                dialog.titleView.setText(closeTips);
                dialog.confirmClickListener = new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        SpeechVoiceMultipleRewardMissionContinueActivity.continueExperience(activity);
                    }
                };
                // On a finishing activity the dialog is not shown, and nothing further happens on
                // this tap.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        } catch (Throwable e) {
            // Any Throwable thrown above falls back to closing the ad, the same outcome as the
            // below-limit branch.
            ActivityStackManager.Holder.INSTANCE.closeAd();
        }
    }
}
