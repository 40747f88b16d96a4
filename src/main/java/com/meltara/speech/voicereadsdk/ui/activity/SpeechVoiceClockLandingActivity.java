package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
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
import app.voice.data.ClockProgressItem;
import app.voice.data.KeywordItem;
import app.voice.data.ResetFlagTask;
import app.voice.data.ResetFlagTask2;
import app.voice.ui.listener.ClockOverPageCallback;
import c.i.a.drawable.TouchInterceptListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Clock-in landing (mode 1 ads): the ad's keywords and its reward steps; once shown, the keywords
 * flip and the steps light up one time, and the button leads to the ad's landing page.
 */
public class SpeechVoiceClockLandingActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AdDownloader downloader;
    public ProgressTextBinder downloadBinder;

    public ImageView backgroundView;
    public ImageView iconView;
    public TextView nameView;
    public TextView introduceView;
    public TextView tipView;
    public RecyclerView keywordList;
    public RecyclerView progressList;
    public TextView downloadButton;
    public KeywordItem keywordItem = new KeywordItem();
    public ClockProgressItem progressItem = new ClockProgressItem();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar and the keep-screen-on flag are set on the window before super.onCreate
        // and the layout.
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_clock_landing);
        // Registers this page with ActivityStackManager as a shown ad page.
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        // The intent must carry "data". Its fields are read at once, so a missing ad detail fails
        // here.
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);

        backgroundView = findViewById(R.id.xlx_voice_iv_bg);
        iconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = findViewById(R.id.xlx_voice_tv_ad_introduce);
        tipView = findViewById(R.id.xlx_voice_tv_ad_tip);
        keywordList = findViewById(R.id.xlx_voice_rv_keyword);
        progressList = findViewById(R.id.xlx_voice_rv_progress);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);

        // The keywords only show; they take no touch
        keywordList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        keywordList.addOnItemTouchListener(new TouchInterceptListener());
        keywordList.setAdapter(keywordItem);
        progressList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        progressList.setAdapter(progressItem);

        // The blurred icon, radius 10, is the background. Unlike the icon, name and text, the over
        // page does not replace it.
        AdLogger.getImageLoader().loadBlurImage(this, adDetail.iconUrl, 10.0F, backgroundView);
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, iconView);
        nameView.setText(adDetail.adName);
        introduceView.setText(adDetail.adContent);

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AdPageHelper.handleLandingBack(SpeechVoiceClockLandingActivity.this, false, downloader, adDetail);
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        // Until an over page arrives, either from the intent or fetched by log id, the page shows
        // the ad detail's own icon, name and content.
        if (overPageResult == null) {
            AdPageHelper.requestOverPage(adDetail.logId, new ClockOverPageCallback(this));
        } else {
            showOverPage();
        }
    }

    /** Fills the page from the over page and plays the keyword flip and the step highlight once. */
    public void showOverPage() {
        // Over page values replace what onCreate set from the ad detail.
        AdLogger.getImageLoader().loadImage(this, overPageResult.getSponsorLogo(), iconView);
        nameView.setText(overPageResult.getAdName());
        introduceView.setText(overPageResult.getAdvertIntroduce());
        tipView.setText(overPageResult.getAdvertTip());
        keywordItem.setItems(overPageResult.getAdvertTags());
        progressItem.setItems(overPageResult.getRewardList());

        // However often this runs, only one binder is made and added to the downloader. onDestroy
        // removes exactly that one.
        if (downloadBinder == null) {
            downloadBinder = new ProgressTextBinder(this, downloadButton, downloader, overPageResult.getButtonMsg(),
                    overPageResult, adDetail, ViewAnimations.startWobble(downloadButton));
            downloader.addCallback(downloadBinder);
        }
        // After a failed download the button offers to continue ("继续下载") instead of the over
        // page's button text.
        downloadButton.setText(downloader.isDownloadFailed() ? "继续下载" : overPageResult.getButtonMsg());

        // Both flags are set 1000 ms after the page is filled. The notify calls make both lists
        // rebind with them.
        keywordList.postDelayed(new Runnable() {
            @Override
            public void run() {
                keywordItem.flipEnabled = true;
                keywordItem.notifyDataSetChanged();
                progressItem.highlighted = true;
                progressItem.notifyDataSetChanged();
                // Later rebinds show the end state without playing the animations again
                keywordList.postDelayed(new ResetFlagTask(keywordItem), 1000);
                progressList.postDelayed(new ResetFlagTask2(progressItem), 1000);
            }
        }, 1000);
    }

    /**
     * Only the close button leaves. It hands the landing back to AdPageHelper and then closes the
     * ad.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder exists only once an over page was shown. Removing it stops the downloader
        // from updating this page's button, and cancelling stops the wobble started with it.
        if (downloadBinder != null) {
            downloader.removeCallback(downloadBinder);
            if (downloadBinder.animation != null) {
                downloadBinder.animation.cancel();
            }
        }
    }
}
