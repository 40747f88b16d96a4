package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.net.ApiCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.voice.ui.listener.ExperienceBaseActivity;
import app.voice.ui.listener.KeepExperienceClickListener;
import app.voice.ui.listener.MissionDropClickListener;
import app.voice.ui.listener.MultipleRewardContinueClick;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

/**
 * Asks the user who started an experience task earlier ("EXTRA_MULTIPLE_REWARD", opened by
 * AdLoader) whether he keeps on with it, gives it up for another ad, or quits.
 */
public class SpeechVoiceMultipleRewardMissionContinueActivity extends BaseActivity {

    public MultipleRewardAdResult advertDetail;
    public AdReward rewardData;
    public ExperienceAdvertPageInfo pageInfo;

    public TextView dialogTitleView;
    public TextView titleView;
    public XzVoiceRoundImageView adIconView;
    public TextView rewardView;
    public TextView adNameView;
    public TextView confirmView;
    public TextView giveUpView;
    public TextView closeView;

    /** Goes on with the task on the experience page. */
    public static void continueExperience(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        // The multiple-reward result is turned into the single-ad detail that the experience page
        // reads as "data". This page then finishes, so going back does not return to it.
        intent.putExtra("data", new MultipleRewardAdDataProxy(activity.advertDetail).convertSingleAdDetail());
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_mission_continue);
        dialogTitleView = findViewById(R.id.xz_voice_dialog_title);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        adNameView = findViewById(R.id.xlx_vice_tv_ad_name);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        giveUpView = findViewById(R.id.xlx_voice_tv_give_up);
        closeView = findViewById(R.id.xlx_voice_tv_close);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched on again after
        // the underline is set.
        giveUpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        giveUpView.getPaint().setAntiAlias(true);

        // The intent must carry EXTRA_MULTIPLE_REWARD, because the lines below read its fields
        // without a null check.
        advertDetail = (MultipleRewardAdResult) getIntent().getSerializableExtra("EXTRA_MULTIPLE_REWARD");
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // The reward is worked out here because the reward text and the page request below both
        // use it.
        rewardData = ExperienceBaseActivity.experienceReward(advertDetail.rewardMap, advertDetail.getIcpmTwo(), advertDetail.getIcpmOne());

        dialogTitleView.setText("继续体验");
        // A null tip is shown as empty text.
        titleView.setText(Html.fromHtml(advertDetail.getTipsThree() != null ? advertDetail.getTipsThree() : ""));
        AdLogger.getImageLoader().loadImage(this, advertDetail.getIconUrl(), adIconView);
        rewardView.setText(rewardData.getRewardInfo());
        adNameView.setText(advertDetail.getAdTitle());
        confirmView.setText("继续体验领奖励");
        giveUpView.setText("换个任务");
        confirmView.setOnClickListener(new KeepExperienceClickListener(this));
        giveUpView.setOnClickListener(new MissionDropClickListener(this));
        closeView.setOnClickListener(new MultipleRewardContinueClick(this));
        // The back arrow acts as the close view, as the system back key does, so every way out
        // goes through one listener.
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView.performClick();
            }
        });
        ReportRepository.reportSimple("keepexperience_ask_page_view");

        // pageInfo is set only when this request succeeds. Until then, and after a failure, it
        // stays null.
        AdRepository.AdRepositoryHolder.instance.fetchAdvertPage(advertDetail.getTagId(), rewardData.getRewardInfo(), 0)
                .enqueue(new ApiCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo data) {
                        pageInfo = data;
                    }
                });
    }

    /**
     * Back goes through the close view's listener instead of simply finishing the page.
     */
    @Override
    public void onBackPressed() {
        closeView.performClick();
    }
}
