/*
 * Handles taps on the read-paper landing page. While pendingOpen is false, a tap reports app info
 * for the ad with from-page "3" and sets pendingOpen. Every tap reports read_paper_click and hides
 * the guide image. The novice guide page then opens if the ad asks for it and rewardDialogShown is
 * still false; otherwise reading starts through uploadReadStart.
 */
package app.voice.ui.listener;

import android.view.View;

import app.common.AdLogger;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertRead;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperLandingActivity;

public class ReadPaperLandingClick extends ThrottledClickListener {
    public final SpeechVoiceReadPaperLandingActivity activity;

    public ReadPaperLandingClick(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (!activity.pendingOpen) {
            BaseAppInfo baseAppInfo = new BaseAppInfo();
            baseAppInfo.setAdId(activity.adDetail.adId);
            baseAppInfo.setLogId(activity.adDetail.logId);
            baseAppInfo.setTagId(activity.adDetail.tagId);
            baseAppInfo.setFromPage("3");
            AdLogger.reportAppInfo(baseAppInfo);
            // pendingOpen guards the app-info report, so repeated taps send it only until the flag
            // is cleared.
            SpeechVoiceReadPaperLandingActivity.setPendingOpen(activity, true);
        }
        ReportRepository.reportSimple("read_paper_click");
        activity.goReadGuideImage.setVisibility(View.GONE);
        if (activity.adDetail.advertRead.getIsClickShowGuide() == 1 && !activity.rewardDialogShown) {
            // The flag is set before the guide starts, so a later tap takes the upload branch
            // instead.
            SpeechVoiceReadPaperLandingActivity.setRewardDialogShown(activity, true);
            AdvertRead advertRead = activity.adDetail.advertRead;
            ReportRepository.reportSimple("read_paper_novice_guide_view");
            SpeechVoiceReadPaperGuideActivity.start2(activity, advertRead, 0);
        } else {
            // Both fields are set before uploadReadStart runs, so it sees startExperienceState 1
            // and guideRequested false.
            activity.startExperienceState = 1;
            activity.guideRequested = false;
            activity.uploadReadStart();
        }
    }
}
