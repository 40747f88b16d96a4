package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.animation.ViewAnimations;
import app.base.BaseActivity;
import app.common.AdLogger;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.DownloadButtonStateCallback;
import app.voice.ui.listener.FuzzyLandingClickListener;
import app.voice.ui.listener.PopupOverPageCallback;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.DownloadProgressButton;

/**
 * Popup landing over a blurred poster: the ad's app with its download button and a link to the
 * landing page. Opened by AdLandingRouter for mode 6 ads.
 */
public class SpeechVoicePopupFuzzyLandingActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AdDownloader downloader;
    public AdDownloader.DownloadCallback downloadCallback;

    public ImageView backgroundView;
    public ImageView iconView;
    public TextView nameView;
    public TextView introduceView;
    public TextView tipView;
    public DownloadProgressButton downloadButton;
    /** The button's idle wobble; DownloadButtonStateCallback stops it once the download runs. */
    public ViewAnimations.AnimationHandle buttonAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_popup_fuzzy_landing);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        adDetail = getIntent().getParcelableExtra("data");
        // This extra is optional. When it is absent, the over page is requested below and the
        // popup shows the ad detail until the over page arrives.
        overPageResult = getIntent().getParcelableExtra("over_page_data");

        backgroundView = findViewById(R.id.xlx_voice_iv_bg);
        iconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = findViewById(R.id.xlx_voice_tv_ad_introduce);
        tipView = findViewById(R.id.xlx_voice_tv_ad_tip);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);

        // The downloader is looked up by ad id, log id and package name.
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        // The callback is kept in a field so onDestroy can remove this same instance.
        downloader.addCallback(downloadCallback = new DownloadButtonStateCallback(this));

        // Poster of the ad (its first packet image, else its icon) blurred behind the popup
        String poster = adDetail.packetImgList != null && !adDetail.packetImgList.isEmpty() ? adDetail.packetImgList.get(0) : adDetail.iconUrl;
        AdLogger.getImageLoader().loadBlurImage(this, poster, 10.0F, backgroundView);
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, iconView);
        // This is text from the ad detail, which showOverPage replaces with the over page's text.
        nameView.setText(adDetail.adName);
        introduceView.setText(adDetail.adContent);

        findViewById(R.id.xlx_voice_tv_detail).setOnClickListener(new FuzzyLandingClickListener(this));
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Until the over page has loaded there is no link to follow
                if (overPageResult != null) {
                    AdPageHelper.openAdLink(SpeechVoicePopupFuzzyLandingActivity.this, downloader, overPageResult, adDetail);
                }
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The landing back handling runs before the whole ad is closed.
                AdPageHelper.handleLandingBack(SpeechVoicePopupFuzzyLandingActivity.this, false, downloader, adDetail);
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        // Without over page data, the over page is requested by log id. Otherwise it is shown at
        // once.
        if (overPageResult == null) {
            AdPageHelper.requestOverPage(adDetail.logId, new PopupOverPageCallback(this));
        } else {
            showOverPage();
        }
    }

    /** Fills the popup from the over page and sets the download button going. */
    public void showOverPage() {
        nameView.setText(overPageResult.getAdName());
        introduceView.setText(overPageResult.getAdvertIntroduce());
        tipView.setText(overPageResult.getAdvertTip());
        AdLogger.getImageLoader().loadImage(this, overPageResult.getSponsorLogo(), iconView);
        // After a failed download, the button offers to continue instead of showing the server's
        // text.
        downloadButton.setText(downloader.isDownloadFailed() ? "继续下载" : overPageResult.getButtonMsg());
        // showOverPage may run more than once, and this guard keeps a single wobble going.
        if (buttonAnimation == null) {
            buttonAnimation = ViewAnimations.startWobble(downloadButton);
        }
    }

    /**
     * Back does nothing, so the popup is left only through the close view.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback added in onCreate is removed so that download updates stop reaching this
        // page.
        downloader.removeCallback(downloadCallback);
        if (buttonAnimation != null) {
            buttonAnimation.cancel();
            buttonAnimation = null;
        }
    }
}
