package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.StrategyVideoAnimatorAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * Strategy video of an interactive ad: the video plays, and when it ends the strategy panel slides
 * up from the bottom.
 */
public class InteractiveStrategyVideoActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public IVideoPlayer videoPlayer;
    /** Hidden until the video ends; StrategyVideoAnimatorAdapter shows it as the slide starts. */
    public View strategyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window is set up before super.onCreate and the content view, and the screen stays on
        // while this page shows.
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_interactive_strategy_video);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // The page needs the "data" extra and has no fallback when it is missing.
        adDetail = getIntent().getParcelableExtra("data");

        strategyLayout = findViewById(R.id.xlx_voice_layout_strategy);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_introduce)).setText(adDetail.adContent);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Close hands over to the stack manager instead of finishing only this page.
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        videoPlayer = VideoPlayerFactory.create(this);
        videoPlayer.setVideoTextureView((TextureView) findViewById(R.id.xlx_voice_player_view));
        videoPlayer.attachRatioFrameLayout((AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame));
        videoPlayer.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int reason) {
                // Any end shows the strategy panel, whether at the end of the video or on an
                // error; the reason is not checked.
                showStrategy();
            }
        });
        videoPlayer.setMediaUrl(adDetail.videoPath);
        videoPlayer.play();
    }

    /** Slides the strategy panel up from below the screen. */
    public void showStrategy() {
        // A second call is ignored once the panel is visible, which the adapter sets as the slide
        // starts.
        if (strategyLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Starts one panel height below its place: a 600 px panel slides from 600 to 0 over 400
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(strategyLayout, "translationY", strategyLayout.getHeight(), 0f);
        animator.setDuration(400);
        animator.addListener(new StrategyVideoAnimatorAdapter(this));
        animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player lives only as long as this page.
        videoPlayer.release();
    }
}
