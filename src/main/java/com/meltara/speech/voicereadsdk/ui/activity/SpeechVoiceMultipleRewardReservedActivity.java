package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.request.AdLoader;
import app.base.BaseActivity;
import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;
import app.voice.dialog.ReservedCompleteDialog;
import app.voice.ui.listener.ExperienceBaseActivity;
import app.voice.ui.listener.ReservedProceedClickListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

/**
 * A reservation task ("EXTRA_MULTIPLE_REWARD" with task type 2, opened by AdLoader): reserving the
 * advertised app earns the reward once the server has taken the reservation.
 */
public class SpeechVoiceMultipleRewardReservedActivity extends BaseActivity {

    public MultipleRewardAdResult reserveInfo;
    public AdReward reward;
    /** The server has taken the reservation. */
    public boolean reserved;

    public ImageView adIconView;
    public TextView adNameView;
    public TextView introduceView;
    public TextView rewardView;
    public TextView reserveButton;
    public View closeView;

    /** Records the reservation; the first time it is taken, the app grants the reward. */
    public static void setReserved(SpeechVoiceMultipleRewardReservedActivity activity, boolean reserved) {
        // Only a change from not reserved to reserved grants the reward. A second true grants
        // nothing, but true after false grants again.
        boolean first = reserved && !activity.reserved;
        activity.reserved = reserved;
        if (first) {
            // With no listener the reservation is still recorded, and no reward is reported.
            LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
            if (listener != null) {
                listener.onRewardVerify(activity.reserveInfo.getTagId(), activity.reserveInfo.getIcpmOne(), 1, activity.reserveInfo.isMultipleReward());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_reserved);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        reserveButton = findViewById(R.id.xlx_voice_tv_confirm);
        closeView = findViewById(R.id.xlx_voice_iv_close);

        reserveInfo = (MultipleRewardAdResult) getIntent().getSerializableExtra("EXTRA_MULTIPLE_REWARD");
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        reward = ExperienceBaseActivity.experienceReward(reserveInfo.rewardMap, reserveInfo.getIcpmOne(), reserveInfo.getIcpmTwo());
        AdLogger.getImageLoader().loadImage(this, reserveInfo.getIconUrl(), adIconView);
        adNameView.setText(reserveInfo.getAdTitle());
        introduceView.setText(Html.fromHtml(reserveInfo.getTipsThree() != null ? reserveInfo.getTipsThree() : ""));
        rewardView.setText(String.format("预约领%s", reward.getRewardInfo()));
        reserveButton.setOnClickListener(new ReservedProceedClickListener(this));
        // Closing reports the quit and then closes the whole ad through the stack manager, not
        // just this page.
        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("preserve_quit_click");
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });
        ReportRepository.reportSimple("preserve_page_view");
    }

    /**
     * Shows that the reservation is made; with a positive count the dialog closes the ad when it
     * runs out, else the user closes it.
     */
    public void proceed(int countdownSeconds) {
        // proceed may arrive after the page has started closing, and showing a dialog on a
        // finishing activity can fail for want of a valid window.
        if (isFinishing()) {
            return;
        }
        ReservedCompleteDialog dialog = new ReservedCompleteDialog(this, reserveInfo);
        dialog.rewardView.setText(reward.getRewardInfo());
        dialog.confirmView.setText(reserveInfo.getBtnText());
        dialog.show();
        dialog.startCountdown(countdownSeconds);
    }

    /**
     * Back does nothing, so the page is left only through the close view or the completion dialog.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
