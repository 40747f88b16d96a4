/*
 * Abstract landing page shown after a video ad; subclasses supply only the layout id. onCreate
 * reads the ad detail, the optional over-page data and a background path from the intent. It then
 * joins the downloader for this ad and registers a download-complete receiver. When the over-page
 * data is absent it requests it from the ad service; otherwise it binds it at once. Download
 * events come back through the DownloadCallback methods and the receiver, and they rewrite the
 * button text and badge. onDestroy undoes both registrations.
 */
package app.voice.interact;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import c.i.a.drawable.DownloadedBadgeDrawable;

import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.AppUtils;
import app.util.TextAnimationTask;
import app.util.ThrottledClickListener;
import app.ad.request.AdLoader;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import voice.sdk.login.OverPageCallback;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频广告落地页
 */
public abstract class AdOverPageActivity extends BaseActivity implements AdDownloader.DownloadCallback {

    public TextView countDownCloseView;
    public ImageView adIconView;
    public TextView adNameView;
    public TextView introduceView;
    public TextView downloadButton;
    public TextView appInfoView;
    public ImageView backgroundView;
    public ViewGroup flagLayout;
    public TextView appInVideoTipView;

    public AdDownloader downloadHelper;
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;

    public String backgroundFile;

    public DownloadedBadgeDrawable downloadButtonStyle;
    public BroadcastReceiver downloadReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views must be found before any binding or download callback, since every later step
        // writes to these fields.
        findViews();
        // The ad detail is required: its adId, logId and packageName are read a few lines below
        // without a null check.
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");
        // The callback added here is removed in onDestroy, so the downloader stops calling into
        // this activity after it is gone.
        downloadHelper = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadHelper.addCallback(this);
        // The receiver calls onReset on each download-complete broadcast, whatever the intent
        // holds.
        downloadReceiver = new DownloadCompleteReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltara.speech.download_complete");
        registerReceiver(downloadReceiver, intentFilter);
        // Without over-page data the page is fetched with logId and fromPage 3, and binding waits
        // for the reply. Until then the views keep their layout defaults and getTrackParams
        // returns an empty map.
        if (overPageResult == null) {
            String logId = adDetail.logId;
            AdDetailResultCallback listener = new AdDetailResultCallback(this);
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> params = new HashMap<>();
            params.put("logId", logId);
            params.put("fromPage", 3);
            repository.adService.overPage(repository.buildParams(params)).enqueue(new OverPageCallback(listener));
        } else {
            bindOverPage(overPageResult);
        }
    }

    public abstract int getLayoutId();

    /**
     * Builds a new map on each call, so callers may add keys. page_type and video_id are present
     * only once overPageResult is known.
     */
    public Map<String, Object> getTrackParams() {
        HashMap<String, Object> map = new HashMap<>();
        if (overPageResult != null) {
            map.put("page_type", overPageResult.getPageType());
            map.put("video_id", overPageResult.getVideoId());
        }
        return map;
    }

    public void findViews() {
        countDownCloseView = findViewById(R.id.xlx_voice_tv_count_down_close);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = findViewById(R.id.xlx_voice_tv_ad_introduce);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        appInfoView = findViewById(R.id.xlx_voice_tv_advert_app_info);
        backgroundView = findViewById(R.id.xlx_voice_iv_bg);
        flagLayout = findViewById(R.id.xlx_voice_layout_flag);
        appInVideoTipView = findViewById(R.id.xlx_voice_tv_app_in_video);

        // The status bar is transparent, so the flag row is pushed below it. For example, a 72 px
        // status bar plus a 36 px dimension gives a 108 px top margin.
        AdLogger.setTopMargin(flagLayout, AppUtils.getStatusBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_12));
    }

    public void bindOverPage(OverPageResult overPageResult) {
        adNameView.setText(overPageResult.getAdName());
        introduceView.setText(overPageResult.getAdvertIntroduce());

        // A failed earlier download shows "继续下载" instead of the server's button text.
        downloadButton.setText(downloadHelper.isDownloadFailed() ? "继续下载" : overPageResult.getAdvertButton());
        AdLogger.getImageLoader().loadImage(this, overPageResult.getSponsorLogo(), adIconView);
        // The background is a blur, radius 10, of the file path passed in the intent.
        AdLogger.getImageLoader().loadBlurImage(this, backgroundFile, 10.0F, backgroundView);

        AdvertAppInfo appInfo = overPageResult.getAdvertAppInfo();
        // The app info line appears only when the info exists, is marked present and appInfoIsShow
        // is exactly 1. LinkMovementMethod makes its spans clickable, and the transparent
        // highlight hides the tap tint.
        if (appInfo != null && appInfo.hasAdvertAppInfo && appInfo.appInfoIsShow == 1) {
            appInfoView.setVisibility(View.VISIBLE);
            appInfoView.setMovementMethod(LinkMovementMethod.getInstance());
            appInfoView.setHighlightColor(Color.TRANSPARENT);
            appInfoView.setText(AppUtils.buildAppInfoText(this, adDetail, appInfo));
        }

        countDownCloseView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AdPageHelper.handleLandingBack(AdOverPageActivity.this, true, downloadHelper, adDetail);
                // the close ends the ad (its video page too), as the clock landing's does
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // A click reports the event and notifies the SDK listener if one is set. It then
                // opens the ad link with the overPageResult field as read at click time.
                ReportRepository.reportWithData("interact_video_introduce_download_click", getTrackParams());
                LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
                if (adListener != null) {
                    adListener.onAdVideoBarClick();
                }
                AdPageHelper.openAdLink(AdOverPageActivity.this, downloadHelper, AdOverPageActivity.this.overPageResult, adDetail);
            }
        });

        // The badge may come back null, and every later badge write checks for that. The flag
        // tells the builder whether advertType is "11".
        downloadButtonStyle = AdLogger.createButtonBadge(downloadButton, overPageResult.getButtonStyleConfig(), "11".equals(adDetail.advertType));
        OverPageResult.ButtonStyleConfig buttonStyleConfig = overPageResult.getButtonStyleConfig();
        if (buttonStyleConfig != null) {
            // The text animation starts after animationShowTime seconds, e.g. 3 gives a 3000 ms
            // delay.
            downloadButton.postDelayed(new TextAnimationTask(downloadButton, buttonStyleConfig), buttonStyleConfig.getAnimationShowTime() * 1000L);
        }

        ReportRepository.reportWithData("interact_video_introduce_page_view", getTrackParams());

        // Installed takes precedence over downloaded. When neither holds, the badge is hidden.
        if (downloadButtonStyle != null) {
            if (downloadHelper.isInstalled()) {
                downloadButtonStyle.setBadgeText("已安装");
            } else if (downloadHelper.isReadyToInstall()) {
                downloadButtonStyle.setBadgeText("已下载");
            } else {
                downloadButtonStyle.showDowndloadedBadge = false;
            }
        }

        // This reads the field, not the parameter. onCreate only calls bindOverPage when that
        // field is already set.
        appInVideoTipView.setText(this.overPageResult.getAppInVideoTip());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        // Unregisters in the reverse order of onCreate: first the receiver, then the download
        // callback.
        downloadHelper.removeCallback(this);
    }

    /**
     * Back presses are swallowed because super is not called. The page is left through the close
     * view.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onProgress(int progress) {
        // Each progress tick paints the fill and shows the percent, e.g. 42 becomes "42%". The
        // downloaded badge stays hidden while bytes arrive.
        AdLogger.setProgressBackground(downloadButton, progress);
        downloadButton.setText(progress + "%");
        if (downloadButtonStyle != null) {
            downloadButtonStyle.showDowndloadedBadge = false;
        }
    }

    @Override
    public void onFinish() {
        // The label matches the one shown for a failed download at bind time.
        downloadButton.setText("继续下载");
    }

    @Override
    public void onReset() {
        // Also reached through DownloadCompleteReceiver. "下 载" is the fallback label while no
        // over-page data has arrived.
        AdLogger.resetProgressBackground(downloadButton);
        downloadButton.setText(overPageResult != null ? overPageResult.getAdvertButton() : "下 载");
        if (downloadButtonStyle != null) {
            downloadButtonStyle.setBadgeText("已下载");
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        // The package name is not compared, so any package-added event marks the badge installed.
        if (downloadButtonStyle != null) {
            downloadButtonStyle.setBadgeText("已安装");
        }
    }
}
