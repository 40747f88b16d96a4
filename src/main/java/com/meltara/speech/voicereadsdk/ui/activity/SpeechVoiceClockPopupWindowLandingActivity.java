package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ViewAnimations;
import app.base.BaseActivity;
import app.common.AdLogger;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.AppUtils;
import app.util.ProgressTextBinder;
import app.util.ThrottledClickListener;
import app.voice.data.ProgressItem;
import app.voice.ui.listener.ClockPopupDataCallback;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Clock-in popup over the ad's poster (mode 7 ads): the app, its reward steps and a button to the
 * ad's landing page.
 */
public class SpeechVoiceClockPopupWindowLandingActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AdDownloader downloader;
    public ProgressTextBinder downloadBinder;

    public ImageView iconView;
    public TextView nameView;
    public TextView introduceView;
    public TextView tipView;
    public TextView downloadButton;
    public ProgressItem progressItem = new ProgressItem();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_clock_popup_landing);
        // Registers this page with ActivityStackManager as a shown ad page.
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        // Here "data" carries the over page and "single_detail" the ad detail, the reverse of the
        // clock landing. The ad detail must be present.
        overPageResult = getIntent().getParcelableExtra("data");
        adDetail = getIntent().getParcelableExtra("single_detail");
        String posterBg = getIntent().getStringExtra("poster_bg");
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);

        iconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = findViewById(R.id.xlx_voice_tv_ad_introduce);
        tipView = findViewById(R.id.xlx_voice_tv_ad_tip);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        RecyclerView progressList = findViewById(R.id.xlx_voice_rv_progress);
        progressList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        progressList.setAdapter(progressItem);

        // The poster is optional. Without it the background stays as the layout has it.
        if (!TextUtils.isEmpty(posterBg)) {
            AdLogger.getImageLoader().loadImage(this, posterBg, (ImageView) findViewById(R.id.xlx_voice_iv_bg));
        }
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, iconView);
        nameView.setText(adDetail.adName);
        introduceView.setText(adDetail.adContent);

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AdPageHelper.handleLandingBack(SpeechVoiceClockPopupWindowLandingActivity.this, false, downloader, adDetail);
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        // The popup first shows the ad detail's icon, name and content. An over page, passed in or
        // fetched by log id, replaces them.
        if (overPageResult == null) {
            AdPageHelper.requestOverPage(adDetail.logId, new ClockPopupDataCallback(this));
        } else {
            bindOverPage();
        }
    }

    /** Fills the popup from the over page. */
    public void bindOverPage() {
        AdLogger.getImageLoader().loadImage(this, overPageResult.getSponsorLogo(), iconView);
        nameView.setText(overPageResult.getAdName());
        introduceView.setText(overPageResult.getAdvertIntroduce());
        tipView.setText(overPageResult.getAdvertTip());
        progressItem.setItems(overPageResult.getRewardList());
        // Only one binder is made and added to the downloader, however often this runs. onDestroy
        // removes exactly that one.
        if (downloadBinder == null) {
            downloadBinder = new ProgressTextBinder(this, downloadButton, downloader, overPageResult.getButtonMsg(),
                    overPageResult, adDetail, ViewAnimations.startWobble(downloadButton));
            downloader.addCallback(downloadBinder);
        }
        // After a failed download the button offers to continue instead of the over page's text.
        downloadButton.setText(downloader.isDownloadFailed() ? "继续下载" : overPageResult.getButtonMsg());
    }

    /**
     * Only the close button leaves, after the landing back is handed to AdPageHelper.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the binder from the downloader and stops its wobble, so neither outlives the
        // page.
        if (downloadBinder != null) {
            downloader.removeCallback(downloadBinder);
            if (downloadBinder.animation != null) {
                downloadBinder.animation.cancel();
            }
        }
    }
}
