package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.common.MapBuilder;
import app.network2.AdRepository;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.LiveAdCloseClickListener;
import app.voice.ui.listener.LiveCheckCallback2;
import app.webbridge.RewardCache;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;
import java.util.List;

/**
 * Live-room ad (advert type 5): sends the user to the live room in its app; back on this page the
 * server checks the time watched and either grants the reward or says how long is still missing.
 */
public class SpeechVoiceLiveAdActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    /** The pulsing go-to-live button; stopped and hidden once the reward is granted. */
    public View animView;
    public TextView hintText;
    /** Hint for a check that fails, with ${duration} for the seconds still to watch. */
    public String hintTemplate;
    /** Set once the user went to the live room, so that coming back runs the check. */
    public boolean liveStarted = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_ad);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        adDetail = getIntent().getParcelableExtra("data");
        // The string holds ${duration}, which is filled with the seconds still missing when a
        // check fails.
        hintTemplate = getString(R.string.xlx_voice_live_ad_hint);

        ImageView iconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, iconView);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_introduce)).setText(adDetail.adContent);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(RewardCache.getReward(adDetail.rewardMap,
                adDetail.rewardConfig, adDetail.icpmOne, 1, adDetail.isMultipleReward()).getRewardInfo());
        hintText = findViewById(R.id.xlx_voice_tv_hint);
        animView = findViewById(R.id.xlx_voice_tv_go_live);

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new LiveAdCloseClickListener());
        animView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                goLive();
            }
        });

        // The button pulses until the reward is granted
        ScaleAnimation pulse = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        animView.startAnimation(pulse);
    }

    /** Reports the start and opens the live room in its app. */
    public void goLive() {
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        // The start is reported without waiting for the answer, before the live room opens.
        MapBuilder.enqueue(repository.adService.liveStart(repository.buildParams(Collections.singletonMap("logId", adDetail.logId))));
        SingleAdDetailResult.AdvertLive live = adDetail.advertLive;
        // Without advertLive, the package names and the uninstall tips are null.
        List<String> packageNames = live != null ? live.getPackageNames() : null;
        String unInstallTips = live != null ? live.getUnInstallTips() : null;
        // Set before the app opens, so the resume on return already runs the check.
        liveStarted = true;
        AdLogger.openBuyUrl(this, adDetail.logId, 1, adDetail.adUrl, packageNames, unInstallTips);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once goLive has run, every resume sends a check by log id. Before it, no resume does.
        if (liveStarted) {
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            repository.adService.liveSuccessCheck(repository.buildParams(Collections.singletonMap("logId", adDetail.logId)))
                    .enqueue(new LiveCheckCallback2(this));
        }
    }

    /**
     * Back does nothing; the close button goes through LiveAdCloseClickListener.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
