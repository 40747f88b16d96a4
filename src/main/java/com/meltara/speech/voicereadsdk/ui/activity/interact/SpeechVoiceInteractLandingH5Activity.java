/*
 * Shows an ad's landing web page in a WebView over a blurred background image, with a tappable
 * close countdown text. onCreate reads the ad detail, the over-page result and the background file
 * path from the intent. It then wires up the web clients, a JavaScript bridge, a download listener
 * and a download tracker, and loads the over-page ad URL. The tracker callback added in onCreate
 * is removed in onDestroy, so those two steps must stay paired. Back presses are ignored.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AppDownloadListener;
import app.util.AppUtils;
import app.voice.interact.LandingClickListener;
import app.voice.interact.LandingWebChromeClient;
import app.voice.interact.LandingWebViewClient;
import app.voice.interact.LayoutAspectRunnable;
import app.webbridge.SpeechJsBridge;
import c.i.a.webdownload.WebDownloadCallback;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 互动视频H5落地页：模糊背景图上加载广告网页，并提供倒计时关闭按钮。
 */
public class SpeechVoiceInteractLandingH5Activity extends BaseActivity {

    public SingleAdDetailResult adResult;
    public OverPageResult overPageResult;
    public String backgroundFile;

    public ImageView backgroundImage;
    public WebView webView;
    public TextView closeCountDownText;

    /**
     * Created in onCreate and read again in onDestroy to detach trackerListener.
     */
    public AdDownloader tracker;
    public AdDownloader.DownloadCallback trackerListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.xlx_voice_activity_interact_video_landing_h5);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        adResult = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");

        webView = findViewById(R.id.xlx_voice_web_view);
        // A transparent WebView background lets the views beneath it show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        backgroundImage = findViewById(R.id.xlx_voice_iv_bg);
        closeCountDownText = findViewById(R.id.xlx_voice_tv_count_down_close);

        AdLogger.setupWebView(webView);
        webView.setWebViewClient(new LandingWebViewClient(this));
        webView.setWebChromeClient(new LandingWebChromeClient(overPageResult.getAdUrl()));

        AdLogger.getImageLoader().loadBlurImage(this, backgroundFile, 10, backgroundImage);

        closeCountDownText.setOnClickListener(new LandingClickListener(this));

        // View.post queues the runnable on the UI thread, so it runs after onCreate returns rather
        // than inside it.
        webView.post(new LayoutAspectRunnable(this));

        String packageName;
        // Falls back to the H5 package name only when the ad's own name is null or "" and an
        // over-page result exists. With an ad packageName of "", the over-page H5 name is used.
        // Without an over-page result, the empty ad name is kept.
        if (TextUtils.isEmpty(adResult.packageName) && overPageResult != null) {
            packageName = overPageResult.getH5PackageName();
        } else {
            packageName = adResult.packageName;
        }

        // 下载追踪
        tracker = AdDownloader.getInstance(this, adResult.adId, adResult.logId, packageName);
        // The same resolved packageName goes to the tracker, this callback and the download
        // listener, so all three refer to one app.
        trackerListener = new WebDownloadCallback(webView, adResult.adName, packageName);
        tracker.addCallback(trackerListener);

        // Exposed to page scripts as "android". The over-page raw data is passed, or null when
        // there is no over-page result.
        webView.addJavascriptInterface(new SpeechJsBridge(this, adResult, overPageResult != null ? overPageResult.getRawData() : null, tracker, webView), "android");
        webView.setDownloadListener(new AppDownloadListener(this, adResult.logId, adResult.tagId,
                adResult.adId, packageName, false));

        // Loads last, so the clients, the bridge and the download listener are already in place
        // for the first page.
        webView.loadUrl(overPageResult.getAdUrl());

    }

    @Override
    public void onBackPressed() {
        // 禁止按返回键退出
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same listener instance that onCreate registered.
        tracker.removeCallback(trackerListener);
    }
}
