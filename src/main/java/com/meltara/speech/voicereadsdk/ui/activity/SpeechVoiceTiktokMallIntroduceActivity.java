package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.live.room.MallVideoView;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.DebounceHandler;

import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;

/**
 * Goods ad (advert type 2): the goods' intro video with its timed overlay (MallVideoView); at its
 * end the goods landing opens, from which the user may come back to watch it again.
 */
public class SpeechVoiceTiktokMallIntroduceActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public IVideoPlayer videoPlayer;
    /** Drives MallVideoView's per-tick update. */
    public DebounceHandler debounceHandler = new DebounceHandler(200);
    public MallVideoView mallVideoView;
    /** True once the user came back from the landing to watch again. */
    public boolean fromReplay = false;
    /** Milliseconds of the video already watched before the current run. */
    public long extraPlayTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        adDetail = getIntent().getParcelableExtra("data");

        videoPlayer = VideoPlayerFactory.create(this);
        videoPlayer.setMediaUrl(adDetail.videoPath);

        // Built in code rather than inflated. adDetail is set before the view becomes the content.
        mallVideoView = new MallVideoView(this);
        mallVideoView.adDetail = adDetail;
        setContentView(mallVideoView);

        AdvertGoodsInfo goods = adDetail.advertGoods;
        // The one goods picture fills the poster and both logo slots.
        AdLogger.getImageLoader().loadImage(this, goods.getGoodPic(), mallVideoView.posterView);
        AdLogger.getImageLoader().loadImage(this, goods.getGoodPic(), mallVideoView.goodsLogoView);
        AdLogger.getImageLoader().loadImage(this, goods.getGoodPic(), mallVideoView.goodsLogoView3);
        mallVideoView.goodsNameView.setText(goods.getGoodsName());
        mallVideoView.goodsNameView2.setText(goods.getGoodsName());
        mallVideoView.goodsNameView3.setText(goods.getGoodsName());
        mallVideoView.goodsDescView.setText(goods.getSubtitle());
        mallVideoView.promotionView.setText(goods.getSubtitle());
        mallVideoView.introduceView.setText(goods.getGoodsIntroduction());
        mallVideoView.introduceView3.setText(goods.getGoodsIntroduction());
        mallVideoView.buyView.setText(goods.getBuyButton());
        mallVideoView.buyView3.setText(goods.getBuyButton());

        // The surface and ratio frame are attached before play, so the first frame has somewhere
        // to draw.
        videoPlayer.setVideoTextureView(mallVideoView.textureView);
        videoPlayer.attachRatioFrameLayout(mallVideoView.ratioFrame);
        videoPlayer.play();
        // Overlay timing starts with playback, here and again on replay.
        mallVideoView.startPlay();
    }

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public DebounceHandler getDebounceHandler() {
        return debounceHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landing's replay button: the video runs again, counting what was already watched
        if (requestCode == 976 && resultCode == Activity.RESULT_OK) {
            fromReplay = true;
            // Read the position before seekTo(0) resets it. For example, 15000 ms watched before
            // replay leaves extraPlayTime at 15000, and a second replay adds that run's position.
            extraPlayTime += videoPlayer.getCurrentPosition();
            mallVideoView.showAll();
            videoPlayer.seekTo(0);
            videoPlayer.play();
            mallVideoView.startPlay();
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the overlay ticks before releasing the player, so no tick reaches a released
        // player.
        debounceHandler.cancel();
        videoPlayer.release();
    }
}
