/*
 * Base video over page. It creates a player from the ad's video URL, registers a download
 * listener, fills the app info views, wires the mute checkbox and runs a two-step chain of video
 * playback and then landing routing. Subclasses supply the overlay animation, progress display,
 * button text and play-start behaviour. The over-page result from the inherited loadData becomes
 * the overlay handle that VideoOverListener cancels on download progress. onDestroy removes the
 * listener, detaches the surface and releases the player.
 */
package c.i.a.overpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.animation.ViewAnimations;
import app.voice.page.AdLandingRouter;
import app.step.Step;
import app.step.StepChain;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AppUtils;
import app.video.page.VideoAdPage;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoicePlayTips;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.Collections;

public abstract class VideoOverPageActivity extends OverPageActivity {

    public IVideoPlayer videoPlayer;
    public ImageView appIcon;
    public TextView appName;
    public TextView appDesc;
    public SurfaceView playerView;
    public AspectRatioFrameLayout ratioFrame;
    public CheckBox muteCheckBox;

    public TextView countDown;
    public TextView countDownClose;

    /**
     * Set from createOverlay when the result arrives. It is cleared by the first download progress
     * event after that event cancels it.
     */
    public ViewAnimations.AnimationHandle overlayView;

    public AdDownloader downloadTask;
    /**
     * Kept so that onDestroy can remove the same instance it added.
     */
    public AdDownloader.DownloadCallback downloadListener;

    /**
     * Runs both for a fresh response and for a cached result that loadData replays.
     */
    @Override
    public void onPageResult(OverPageResult result) {
        overlayView = createOverlay(result);
    }

    public abstract ViewAnimations.AnimationHandle createOverlay(OverPageResult result);
    public abstract void updateProgress(int percent);
    public abstract void setButtonText(String text);

    public abstract void onPlayStart();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on for the lifetime of this window while the video plays.
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMedia() {
        videoPlayer = VideoPlayerFactory.create(this);
        // With no video URL the ad is closed instead of loading media, and the download task below
        // is still set up.
        if (!TextUtils.isEmpty(adDetail.advertVideoIntroduce.getVideoUrl())) {
            videoPlayer.setMediaUrl(adDetail.advertVideoIntroduce.getVideoUrl());
        } else {
            ActivityStackManager.Holder.INSTANCE.closeAd();
        }

        // 初始化下载任务
        downloadTask = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadTask.addCallback(downloadListener = new VideoOverListener(this));
    }

    @Override
    public void loadData() {
        // Starts the request for the over-page result, or replays a cached one, before the views
        // are filled.
        super.loadData();

        appName.setText(adDetail.adName);
        appDesc.setText(adDetail.adContent);
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, appIcon);

        // 设置按钮文本
        setButtonText(adDetail.landingBackShow.downloadText);

        muteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoPlayer.setDeviceMuted(isChecked);

                // Reports control_type 1 when sound is turned on, which is the unchecked box, and
                // 0 when it is muted.
                ReportRepository.reportWithData("voice_control_click",
                        Collections.singletonMap("control_type", !isChecked ? 1 : 0));
            }
        });


        VoicePlayTips voicePlayTips = adDetail.voicePlayTips;
        // Missing tips fall back to empty strings for both the plain and the bold line.
        String tips = voicePlayTips != null ? voicePlayTips.getTips() : "";
        String tipsBold = adDetail.voicePlayTips != null ? adDetail.voicePlayTips.getTipsBold() : "";


        // Step order matters: video playback comes first and landing routing second. The chain's
        // steps are replaced before it is advanced.
        ArrayList<Step> steps = new ArrayList<>();
        steps.add(new VideoAdPage(this, adDetail, countDown, countDownClose,
                muteCheckBox, tips, tipsBold, adDetail.playFirstShowClose,
                adDetail.playFirstShowCloseTime, videoPlayer, adDetail.advertVideoIntroduce.getShowType()));

        steps.add(new AdLandingRouter(this, this, adDetail));

        StepChain chain = stepChain;
        chain.steps = steps;
        chain.next();

    }

    @Override
    public void onPageReady() {
        // The player gets its surface and its ratio frame only once the page reports that it is
        // ready.
        videoPlayer.attachSurface(playerView.getHolder());
        videoPlayer.attachRatioFrameLayout(ratioFrame);
    }

    @Override
    public void findViews() {
        appIcon = findViewById(R.id.xlx_voice_bottom_app_icon);
        appName = findViewById(R.id.xlx_voice_tv_bottom_app_name);
        appDesc = findViewById(R.id.xlx_voice_tv_bottom_app_desc);
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        muteCheckBox = findViewById(R.id.xlx_voice_cb_mute);
        countDown = findViewById(R.id.xlx_voice_tv_count_down);
        countDownClose = findViewById(R.id.xlx_voice_tv_count_down_close);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener from the download task and detaches the surface before the player
        // is released.
        downloadTask.removeCallback(downloadListener);
        videoPlayer.detachSurface(playerView.getHolder());
        videoPlayer.release();
    }
}
