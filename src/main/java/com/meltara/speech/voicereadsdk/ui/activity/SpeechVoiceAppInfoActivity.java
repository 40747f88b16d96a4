package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.AppInfoCloseListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * App info page of a download ad: a panel over a mask with the app's name, developer, version,
 * permission and privacy links and its download button; the page under it shows the ad.
 */
public class SpeechVoiceAppInfoActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    /** Closing the panel closes the page too. */
    public boolean finishOnClose;

    public View maskView;
    public View appInfoView;
    public TextView appInfoText;
    public ImageView iconView;
    public TextView nameView;
    public TextView downloadButton;
    public Animation buttonAnimation;
    /**
     * Runs animations only and keeps no state, so one per page is enough.
     */
    public final ViewSwitcher viewSwitcher = new ViewSwitcher();

    public AdDownloader downloader;
    /**
     * Kept so that onDestroy removes exactly this callback from the downloader.
     */
    public AdDownloader.DownloadCallback downloadCallback;

    public static void start(Context context, SingleAdDetailResult adDetailResult, OverPageResult pageResult, boolean isFinish) {
        Intent intent = new Intent(context, SpeechVoiceAppInfoActivity.class);
        intent.putExtra("data", adDetailResult);
        intent.putExtra("extra_over_page", pageResult);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId so a subclass can give its own.
        setContentView(getLayoutId());
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("extra_over_page");
        finishOnClose = getIntent().getBooleanExtra("isFinish", false);
        // initView must run first; initData fills the views it finds.
        initView();
        initData();
    }

    public int getLayoutId() {
        return R.layout.xlx_voice_activity_app_info;
    }

    public void initView() {
        maskView = findViewById(R.id.xlx_voice_mask);
        appInfoView = findViewById(R.id.xlx_voice_layout_app_info);
        appInfoText = findViewById(R.id.xlx_voice_tv_app_info);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
        nameView = findViewById(R.id.xlx_voice_tv_app_name);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);

        // The close button and the mask share one listener, so a tap outside the panel closes it
        // too.
        AppInfoCloseListener closeListener = new AppInfoCloseListener(this);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(closeListener);
        maskView.setOnClickListener(closeListener);
        // The permission and privacy parts of the info text are links.
        appInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // downloader is set in initData, which runs in the same onCreate, before any click
                // can arrive.
                downloader.handleDownloadClick(adDetail, true);
            }
        });
    }

    public void initData() {
        // The over-page's app info wins when present, else the ad's own is used; with neither, the
        // info text and button keep their layout defaults.
        AdvertAppInfo appInfo = overPageResult != null && overPageResult.getAdvertAppInfo() != null
                ? overPageResult.getAdvertAppInfo() : adDetail.advertAppInfo;
        if (appInfo != null) {
            appInfoText.setText(AppUtils.buildAppInfoText(this, adDetail, appInfo));
            if (!TextUtils.isEmpty(appInfo.downloadButtonText)) {
                downloadButton.setText(appInfo.downloadButtonText);
            }
        }
        // The name and icon follow the same order, but an empty over-page value also falls back to
        // the ad's.
        String name = overPageResult != null && !TextUtils.isEmpty(overPageResult.getAppName()) ? overPageResult.getAppName() : adDetail.adName;
        nameView.setText(name);
        String icon = overPageResult != null && !TextUtils.isEmpty(overPageResult.getAppIcon()) ? overPageResult.getAppIcon() : adDetail.iconUrl;
        // No image is loaded for an empty icon, so the layout's default stays.
        if (!TextUtils.isEmpty(icon)) {
            AdLogger.getImageLoader().loadImage(this, icon, iconView);
        }

        // The downloader is taken by the ad's ids and package name; the callback below mirrors its
        // state on the button.
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadCallback = new AdDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                AdLogger.setProgressBackground(downloadButton, progress);
                // Progress is shown as a percentage: 42 gives "42%".
                downloadButton.setText(progress + "%");
            }

            @Override
            public void onPackageAdded(String packageName) {
                downloadButton.setText(R.string.xlx_voice_open_app);
            }

            @Override
            public void onFinish() {
                downloadButton.setText(R.string.xlx_voice_continue_download);
            }

            @Override
            public void onReset() {
                AdLogger.resetProgressBackground(downloadButton);
                downloadButton.setText(R.string.xlx_voice_install_now);
            }
        };
        // Removed again in onDestroy, so a finished page gets no more updates.
        downloader.addCallback(downloadCallback);

        viewSwitcher.setShown(appInfoView, true);
        // The panel and the mask show together.
        maskView.setVisibility(View.VISIBLE);
        // The download button pulses while the panel shows.
        buttonAnimation = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        buttonAnimation.setDuration(600);
        buttonAnimation.setRepeatMode(Animation.REVERSE);
        buttonAnimation.setRepeatCount(Animation.INFINITE);
        downloadButton.startAnimation(buttonAnimation);
    }

    @Override
    public void onDestroy() {
        // downloader is still null when the page ends before initData ran.
        if (downloader != null) {
            downloader.removeCallback(downloadCallback);
        }
        super.onDestroy();
    }

    /** Slides a bottom panel in (shown) or out (hidden). */
    public static class ViewSwitcher {
        public void setShown(View panel, boolean shown) {
            // Moves by whole panel heights: shown slides from one height below up to its place;
            // hidden slides from its place to one height below.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, shown ? 1 : 0, Animation.RELATIVE_TO_SELF, shown ? 0 : 1);
            animation.setDuration(300);
            // The visibility changes at once, when the animation starts, not when it ends.
            panel.setVisibility(shown ? View.VISIBLE : View.GONE);
            panel.startAnimation(animation);
        }
    }
}
