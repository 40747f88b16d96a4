package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.FormatUtils;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.EnterAnimEndListener;
import app.voice.ui.listener.ExperienceBaseActivity;
import app.voice.ui.listener.ExperienceQuitListener;
import app.voice.ui.listener.MultipleRewardPresenter;
import app.voice.ui.listener.SingleEnterRewardRunnable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

/**
 * Entry page of an experience ad that gives no reading reward ("data", opened by AdLoader): it
 * raises the offered reward from the first price tier to the task's, speaks the offer and its
 * guide, then hands over to the experience page; "register" does so at once.
 */
public class SpeechVoiceMultipleRewardSingleEnterActivity extends BaseActivity {

    public View mainView;
    public View footerView;
    public View headerView;
    public View rewardView;
    public TextView rewardAmountText;
    public TextView rewardNameText;
    public TextView registerButton;
    public TextView adNameView;
    public ImageView adIconView;
    public View quitView;

    public SingleAdDetailResult adDetail;
    /** The reward of the task, which the count rises to. */
    public AdReward rewardInfo;
    public IAudioStrategy mediaPlayer;
    public AudioGuide audioGuide;
    public MultipleRewardPresenter presenter;
    /** The reward audio failed. */
    public boolean playError;
    /** The reward count has reached the task reward. */
    public boolean animationFinished;

    public static void setPlayError(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean playError) {
        activity.playError = playError;
    }

    public static void setAnimationFinished(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean finished) {
        activity.animationFinished = finished;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_single_enter);
        headerView = findViewById(R.id.xlx_voice_layout_header);
        mainView = findViewById(R.id.xlx_voice_layout_main);
        footerView = findViewById(R.id.xlx_voice_layout_footer);
        rewardView = findViewById(R.id.xlx_voice_layout_reward);
        rewardAmountText = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameText = findViewById(R.id.xlx_voice_tv_reward_name);
        registerButton = findViewById(R.id.xlx_voice_tv_confirm);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        quitView = findViewById(R.id.xlx_voice_iv_close);

        adDetail = getIntent().getParcelableExtra("data");
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // This is the task reward the count rises to. currentRewardInfo reads the starting point
        // from the same map.
        rewardInfo = ExperienceBaseActivity.experienceReward(adDetail.rewardMap, adDetail.icpmTwo, adDetail.icpmOne);
        AdReward current = currentRewardInfo();
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, adIconView);
        adNameView.setText(adDetail.adName);
        rewardNameText.setText(rewardInfo.getRewardName());
        rewardAmountText.setText(FormatUtils.formatNumber(current.getRewardCount()));
        // The button offers the starting count, not the raised one.
        registerButton.setText(String.format("去注册 领%s%s", FormatUtils.formatNumber(current.getRewardCount()), rewardInfo.getRewardName()));
        registerButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("experience_ask_page_click");
                openExperience();
            }
        });
        quitView.setOnClickListener(new ExperienceQuitListener(this));
        ReportRepository.reportSimple("experience_ask_page_view");

        // The header drops in, then the rest fades in and the reward rises.
        rewardView.setVisibility(View.INVISIBLE);
        // Every animated view starts hidden or transparent, so nothing shows in its final place
        // before its animation.
        mainView.setAlpha(0f);
        footerView.setAlpha(0f);
        // The header starts one 100dp dimension above its place and drops in over 400 ms.
        headerView.setTranslationY(-getResources().getDimension(R.dimen.xlx_voice_dp_100));
        headerView.animate().translationY(0f).setDuration(400).setListener(new EnterAnimEndListener(this)).start();
        // After 700 ms the reward starts, which is 300 ms after the header has landed.
        rewardView.postDelayed(new SingleEnterRewardRunnable(this), 700L);

        mediaPlayer = AdLogger.getAudioStrategy();
        // The player is set up before the presenter plays the slogan audio on it.
        mediaPlayer.init(this);
        audioGuide = new AudioGuide(adDetail.startGuideAudio);
        presenter = new MultipleRewardPresenter(this);
        presenter.playRewardAudio(adDetail.sloganAudio);
    }

    /** The reward before the raise: the first price tier. */
    public AdReward currentRewardInfo() {
        // A missing map, or no entry for icpmOne, falls back to the task reward, so the count
        // starts where it ends and does not rise. For example, with an entry of 100 and a task
        // reward of 300, the count starts at 100 and rises to 300.
        AdReward reward = adDetail.rewardMap != null ? adDetail.rewardMap.get(adDetail.icpmOne) : null;
        return reward != null ? reward : rewardInfo;
    }

    /** Hands over to the experience page of this ad. */
    public void openExperience() {
        // After finish() this returns at once, so a second tap or callback opens no second
        // experience page.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", adDetail);
        startActivity(intent);
        finish();
    }

    /**
     * Back does nothing, so the page is left only through the quit view or by handing over.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending guide is cancelled and the listener cleared before release. This keeps a
        // delayed play or a late playEnd from reaching a released player or a destroyed page.
        audioGuide.cancel();
        mediaPlayer.setAudioListener(null);
        mediaPlayer.release(this);
    }

    /** Plays the ad's guide audio on the page's player after a delay, then runs the given task. */
    public static class AudioGuide {
        public final String url;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public Runnable pending;

        public AudioGuide(String url) {
            this.url = url;
        }

        public void start(final IAudioStrategy player, long delayMillis, final Runnable onEnd) {
            // Starting again drops an earlier run that has not fired yet, so at most one guide is
            // pending.
            cancel();
            pending = new Runnable() {
                @Override
                public void run() {
                    // pending is cleared when the run fires, so a later cancel leaves a started
                    // play alone.
                    pending = null;
                    // Without a URL there is nothing to play, and the task runs at once.
                    if (TextUtils.isEmpty(url)) {
                        onEnd.run();
                        return;
                    }
                    player.setAudioListener(new IAudioListener() {
                        @Override
                        public void playReady() {
                        }

                        @Override
                        public void playEnd(int reason) {
                            // The listener is cleared before the task runs, so the task can set a
                            // new listener on the same player without having it wiped. The task
                            // runs whatever the end reason.
                            player.setAudioListener(null);
                            onEnd.run();
                        }
                    });
                    player.play(url);
                }
            };
            // The run is posted on the main looper, so both the play and the task happen on the
            // main thread whichever thread calls start.
            handler.postDelayed(pending, delayMillis);
        }

        public void cancel() {
            if (pending != null) {
                handler.removeCallbacks(pending);
                pending = null;
            }
        }
    }
}
