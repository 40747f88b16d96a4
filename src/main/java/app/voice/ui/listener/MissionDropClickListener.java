/*
 * When the user drops the mission on the continue screen, it reports the click, builds a give-up
 * tip and requests a new ad with that tip.
 */
package app.voice.ui.listener;

import android.view.View;

import app.ad.request.AdRequester;
import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

public class MissionDropClickListener extends ThrottledClickListener {
    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public MissionDropClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        ReportRepository.reportSimple("keepexperience_ask_drop_click");
        ExperienceAdvertPageInfo advertPageInfo = activity.pageInfo;

        // Uses the page's own give-up tip when page info is loaded, else a built-in fallback;
        // either may hold the ${rewardName} placeholder.
        String quitTip = advertPageInfo != null
                ? advertPageInfo.getGiveUpQuitTip()
                : "${rewardName}已被您放弃，正在重新获取语音红包";

        // 替换奖励
        quitTip = quitTip.replace("${rewardName}", activity.rewardData.getRewardInfo());

        // The tag id comes from the activity's advert detail, so that detail must be set before
        // this click.
        AdRequester.Holder.instance.requestAd(
                activity, activity.advertDetail.getTagId(),
                quitTip, null
        );
    }
}
