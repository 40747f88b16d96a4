package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.FormatUtils;
import app.voice.dialog.MultipleRewardContinueDialog;
import app.voice.ui.listener.ExperienceBaseActivity;
import app.voice.ui.listener.ExperienceQuitClick;
import app.voice.ui.listener.MissionRetainQuitClickListener;
import app.voice.ui.listener.MultipleRewardSingleClick;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The experience task of one ad ("data"): try the app for the given seconds to get the reward.
 * Opened by AdLandingRouter for ads that give no reading reward, and by the mission-continue page
 * when the user keeps on with a task he started.
 */
public class SpeechVoiceMultipleRewardSingleActivity extends ExperienceBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public ImageView adIconView;
    public TextView adNameView;
    public TextView rewardCountView;
    public TextView rewardNameView;
    public TextView tipView;
    public TextView actionButton;
    public View quitView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_single);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        rewardCountView = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameView = findViewById(R.id.xlx_voice_tv_reward_name);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        actionButton = findViewById(R.id.xlx_voice_tv_confirm);
        quitView = findViewById(R.id.xlx_voice_iv_close);

        SingleAdDetailResult detail = getIntent().getParcelableExtra("data");
        initExperience(detail);
        AdLogger.getImageLoader().loadImage(this, detail.iconUrl, adIconView);
        adNameView.setText(detail.adName);
        rewardCountView.setText(FormatUtils.formatNumber(rewardInfo.getRewardCount()));
        rewardNameView.setText(rewardInfo.getRewardName());
        actionButton.setOnClickListener(new MultipleRewardSingleClick(this));
        quitView.setOnClickListener(new ExperienceQuitClick(this));
        // This runs only after all views are found, because onExperienceLoaded writes to the tip
        // view and the button.
        loadExperience();
    }

    @Override
    public void onExperienceLoaded(ExperienceAdvertPageInfo info) {
        // The view is reported as a first experience or a continued one, as the page info says.
        ReportRepository.reportSimple(info.isExperience() ? "experience_page_view" : "keepexperience_page_view");
        tipView.setText(Html.fromHtml(info.getExperienceGuide().getGuideTip()));
        refreshState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from installing or opening the app may change the download state, so the
        // button is worked out again. Before the page info arrives there is nothing to show.
        if (experienceInfo != null) {
            refreshState();
        }
    }

    /** The button says what a tap does now: open the app for the seconds left, install or download it. */
    public void refreshState() {
        if (experienceInfo == null) {
            return;
        }
        String text;
        // Installed is checked before ready-to-install, so an installed app always gets the
        // open-for-seconds text.
        if (downloader.isInstalled()) {
            // For example, with 25 seconds left, "${duration}" in the server's button text becomes
            // "25".
            text = experienceInfo.getExperienceGuide().getButton().replace("${duration}", String.valueOf(surplusNeedSeconds));
        } else if (downloader.isReadyToInstall()) {
            text = "立即安装";
        } else {
            text = "立即下载";
        }
        actionButton.setText(text);
    }

    /** The toast shown while another ad is fetched after this task was given up. */
    public String getGiveUpTip() {
        // Before the page info arrives a built-in text is used. Either way "${rewardName}" is
        // replaced by the reward text.
        String tip = experienceInfo != null ? experienceInfo.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包";
        return tip.replace("${rewardName}", rewardInfo.getRewardInfo());
    }

    /** Leaving asks first: keep on with the task, give it up for another ad, or quit. */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key never leaves the page directly and the dialog
        // decides. With 20 seconds left, the 20 is shown in red inside the sentence.
        String html = String.format("再体验<font color='#FF295B'>%d</font>秒即可领取", surplusNeedSeconds);
        MultipleRewardContinueDialog dialog = new MultipleRewardContinueDialog(this, adDetail.adName, adDetail.iconUrl, html, rewardInfo.getRewardInfo());
        dialog.isTaskRetain = false;
        dialog.confirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshState();
                performAction();
            }
        };
        dialog.giveUpView.setText("换个任务");
        dialog.giveUpView.setOnClickListener(new MissionRetainQuitClickListener(this, dialog));
        dialog.show();
    }
}
